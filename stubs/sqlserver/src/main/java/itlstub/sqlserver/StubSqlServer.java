// Stand-in for Microsoft SQL Server (the SQL Server settings screen and the offline
// movement), used for local runs and tests. It is not SQL Server: a TDS 7.1 listener on localhost
// for the jTDS driver, written from the protocol documentation (MS-TDS), that hands the SQL it
// receives to an embedded H2 database in SQL Server mode, kept in memory.
package itlstub.sqlserver;

/*
 * ITL stub SQL Server: jdbc:jtds:sqlserver://localhost:PORT;databaseName=branovia4;user=sa;password=...
 *
 * Protocol: PRELOGIN (no encryption), LOGIN7 (only the configured login; database branovia4 or none),
 *   SQL batches, the RPCs jTDS sends for prepared statements (sp_prepare, sp_execute, sp_prepexec,
 *   sp_executesql, sp_unprepare) and attention. Replies: COLMETADATA/ROW (INT, BIGINT, NUMERIC,
 *   FLOAT, BIT, NVARCHAR, DATETIME, VARBINARY), DONE with update counts, ERROR tokens.
 * SQL (H2 does the work): database branovia4 with schema dbo (three-part names branovia4.dbo.X);
 *   SET statements are taken and ignored; @@MAX_PRECISION is 38; the T-SQL form
 *   "IF (condition) BEGIN statements END" is run in two steps.
 * Data: Orgao (one row), LinhaInspecao (two lines whose IP camera fields hold the camera URL),
 *   InspecaoMovel and InspecaoMovelFoto (identity keys, filled by the app).
 * Camera: http://localhost:CAMERA_PORT/camera, a live MJPEG stream (multipart/x-mixed-replace, a
 *   still picture ten times a second) as IP cameras serve it.
 *
 * Settings (system property / env var, default): itl.sqlstub.port / ITL_SQLSTUB_PORT (1433),
 *   itl.sqlstub.user / ITL_SQLSTUB_USER (sa), itl.sqlstub.password / ITL_SQLSTUB_PASSWORD (itl-stub),
 *   itl.sqlstub.camera / ITL_SQLSTUB_CAMERA (the camera URL; default: the stream above).
 * Tests: StubSqlServer.start(0), port(), stop(), user(), password(), rows(table), query(sql),
 *   execute(sql), setCameraUrl(url), cameraUrl().
 */

import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubSqlServer {
    public static final String DATABASE = "branovia4";
    /** Latin1_General_CI_AS: LCID 0x0409, flags, sort id 52. */
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private static final LocalDate EPOCH = LocalDate.of(1900, 1, 1);
    private static final int PACKET = 4096;
    private static final Pattern THREE_PART = Pattern.compile("(?i)\\b" + DATABASE + "\\.dbo\\.");
    private static final Pattern PARAM = Pattern.compile("@P(\\d+)\\b");
    private static final Pattern IF = Pattern.compile("(?is)^\\s*IF\\s+(.+?)\\s+BEGIN\\s+(.*?)\\s*END\\s*;?\\s*$");
    private static final Pattern STATEMENT_END = Pattern.compile(
            "(?i);|\\r?\\n(?=\\s*(SELECT|SET|INSERT|UPDATE|DELETE|ALTER|CREATE|DROP)\\b)|\\s(?=SELECT\\s+SCOPE_IDENTITY\\(\\))");
    /**
     * Only these five special procedure ids are known, so any other id, such as those of the
     * sp_cursor procedures, becomes "?" and gets error 2812, where SQL Server would run the
     * procedure.
     */
    private static final Map<Integer, String> PROC_IDS = Map.of(10, "sp_executesql", 11, "sp_prepare",
            12, "sp_execute", 13, "sp_prepexec", 15, "sp_unprepare");
    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final ExecutorService THREADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sqlstub");
        t.setDaemon(true);
        return t;
    });

    private final String user = setting("itl.sqlstub.user", "ITL_SQLSTUB_USER", "sa");
    private final String password = setting("itl.sqlstub.password", "ITL_SQLSTUB_PASSWORD", "itl-stub");
    private final String h2Url = "jdbc:h2:mem:sqlstub" + DATABASES.incrementAndGet()
            + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    private final Map<Integer, String> prepared = new ConcurrentHashMap<>();
    private final AtomicInteger nextHandle = new AtomicInteger(1);
    private final Connection keep;
    private final ServerSocket listener;
    private final HttpServer camera;

    private StubSqlServer(int port) throws IOException, SQLException {
        keep = DriverManager.getConnection(h2Url);
        camera = cameraStream();
        try (Statement s = keep.createStatement()) {
            s.execute("CREATE SCHEMA dbo");
            s.execute("SET SCHEMA dbo");
            s.execute("CREATE TABLE Orgao (CodOrgao INT PRIMARY KEY, NumeroOIASV INT, NomeFantasia NVARCHAR(100), "
                    + "RazaoSocial NVARCHAR(200), CNPJ NVARCHAR(18), CodEmpresa INT)");
            s.execute("INSERT INTO Orgao VALUES (3550, 147, 'ITL Vistorias', 'ITL Inspeções Técnicas Ltda', "
                    + "'12.345.678/0001-90', 1)");
            s.execute("CREATE TABLE LinhaInspecao (CodLinhaInspecao INT PRIMARY KEY, Nome NVARCHAR(100), "
                    + "IPCameraDianteira NVARCHAR(200), IPCameraTraseira NVARCHAR(200), IPCameraPanoramica NVARCHAR(200))");
            s.execute("INSERT INTO LinhaInspecao VALUES (1, 'Linha 1 - Leves', '', '', ''), (2, 'Linha 2 - Pesados', '', '', '')");
            s.execute("CREATE TABLE InspecaoMovel (CodInspecaoMovel INT IDENTITY(1,1) PRIMARY KEY, "
                    + "CodLinhaInspecao INT NOT NULL REFERENCES LinhaInspecao, ProcessouOCR INT, DataHoraAquisicaoLocal DATETIME, "
                    + "Maquina NVARCHAR(50), NumeroPassagem INT, GravouVideo INT, Anexado INT, CodTipoOrgao INT, "
                    + "CodSituacaoInspecaoMovel INT)");
            s.execute("CREATE TABLE InspecaoMovelFoto (CodInspecaoMovelFoto INT IDENTITY(1,1) PRIMARY KEY, "
                    + "CodInspecaoMovel INT NOT NULL REFERENCES InspecaoMovel, CodCategoriaFoto INT, Nome NVARCHAR(50), "
                    + "HashImagem NVARCHAR(32), DataHora DATETIME, image VARBINARY(MAX))");
        }
        setCameraUrl(setting("itl.sqlstub.camera", "ITL_SQLSTUB_CAMERA", cameraUrl()));
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        THREADS.execute(this::accept);
    }

    public static StubSqlServer start(int port) {
        try {
            return new StubSqlServer(port);
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("SQL Server stand-in did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubSqlServer server = start(Integer.parseInt(setting("itl.sqlstub.port", "ITL_SQLSTUB_PORT", "1433")));
        System.out.println("SQL Server stand-in on localhost:" + server.port() + ", database " + DATABASE
                + ", login " + server.user());
        Thread.currentThread().join();
    }

    public int port() { return listener.getLocalPort(); }

    public String user() { return user; }

    public String password() { return password; }

    public void stop() {
        try {
            listener.close();
            camera.stop(0);
            keep.close();
        } catch (IOException | SQLException ignored) {
        }
    }

    /** Every row of a table of dbo, in key order. */
    public List<Map<String, Object>> rows(String table) {
        return query("SELECT * FROM dbo." + table + " ORDER BY 1");
    }

    public synchronized List<Map<String, Object>> query(String sql) {
        try (Statement s = keep.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int execute(String sql) {
        try (Statement s = keep.createStatement()) {
            return s.executeUpdate(sql);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stream every camera of every line points at. */
    public void setCameraUrl(String url) {
        try (PreparedStatement s = keep.prepareStatement(
                "UPDATE LinhaInspecao SET IPCameraDianteira = ?, IPCameraTraseira = ?, IPCameraPanoramica = ?")) {
            for (int i = 1; i <= 3; i++) s.setString(i, url);
            s.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in IP camera's stream URL. */
    public String cameraUrl() {
        return "http://localhost:" + camera.getAddress().getPort() + "/camera";
    }

    /** A live MJPEG stream: the same picture ten times a second until the viewer goes. */
    private static HttpServer cameraStream() throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 90, 140));
        g.fillRect(0, 0, 640, 480);
        g.setColor(Color.WHITE);
        g.fillRect(200, 180, 240, 120);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] frame = jpeg.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/camera", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "multipart/x-mixed-replace; boundary=frame");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                while (true) {
                    out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(frame);
                    out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException gone) {
                // the viewer closed the stream
            }
        });
        server.setExecutor(THREADS);
        server.start();
        return server;
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(env);
        return value == null || value.isEmpty() ? fallback : value;
    }

    // ---- sessions: one thread and one H2 session per client connection ----

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                THREADS.execute(() -> session(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket socket) {
        try (socket; Connection db = DriverManager.getConnection(h2Url)) {
            db.createStatement().execute("SET SCHEMA dbo");
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            boolean loggedIn = false;
            while (true) {
                int type = -1;
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                for (boolean last = false; !last; ) {  // packet header: type, status, length (big-endian), spid, id, window
                    type = in.readUnsignedByte();
                    last = (in.readUnsignedByte() & 0x01) != 0;
                    byte[] body = new byte[in.readUnsignedShort() - 8];
                    in.readInt();
                    in.readFully(body);
                    message.write(body);
                }
                ByteBuffer p = ByteBuffer.wrap(message.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
                Reply r = new Reply();
                if (type == 0x12) preLogin(r);
                else if (type == 0x10) loggedIn = login(p, r);
                else if (!loggedIn) return;
                else if (type == 0x01) batch(db, text(p, p.remaining() / 2), r, List.of(), false);
                else if (type == 0x03) rpc(db, p, r);
                else if (type == 0x06) r.done(0xFD, 0x20, 0);
                // Any other packet type after login, such as a transaction manager request, gets
                // an empty reply packet here; SQL Server would carry out the request.
                r.send(out);
                if (type == 0x10 && !loggedIn) return;
            }
        } catch (EOFException | java.net.SocketException closed) {
            // the client went away
        } catch (IOException | SQLException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Options: VERSION, ENCRYPTION (2 = not supported), INSTOPT, THREADID, each pointing into the data after the list. */
    private static void preLogin(Reply r) {
        int[][] options = {{0x00, 6}, {0x01, 1}, {0x02, 1}, {0x03, 4}};
        int offset = options.length * 5 + 1;
        for (int[] o : options) {
            r.write(o[0]);
            r.u16be(offset);
            r.u16be(o[1]);
            offset += o[1];
        }
        r.write(0xFF);
        r.write(new byte[]{10, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0}, 0, 12);
    }

    /** LOGIN7: the offsets and lengths (in characters) of its strings start at byte 36; the password is scrambled. */
    private boolean login(ByteBuffer p, Reply r) {
        String userName = text(p.position(p.getShort(40) & 0xFFFF), p.getShort(42) & 0xFFFF);
        byte[] scrambled = new byte[(p.getShort(46) & 0xFFFF) * 2];
        p.position(p.getShort(44) & 0xFFFF).get(scrambled);
        for (int i = 0; i < scrambled.length; i++) {
            int b = (scrambled[i] & 0xFF) ^ 0xA5;
            scrambled[i] = (byte) ((b << 4 | b >> 4) & 0xFF);
        }
        String pass = new String(scrambled, StandardCharsets.UTF_16LE);
        String database = text(p.position(p.getShort(68) & 0xFFFF), p.getShort(70) & 0xFFFF);
        if (!user.equals(userName) || !password.equals(pass)) {
            r.error(18456, 14, "Login failed for user '" + userName + "'.");
        } else if (!database.isEmpty() && !database.equalsIgnoreCase(DATABASE)) {
            r.error(4060, 11, "Cannot open database \"" + database + "\" requested by the login. The login failed.");
        } else {
            r.token(0xE3, t -> { t.write(1); t.bVarchar(DATABASE); t.bVarchar("master"); });
            r.token(0xE3, t -> { t.write(7); t.write(COLLATION.length); t.write(COLLATION, 0, COLLATION.length); t.write(0); });
            r.token(0xE3, t -> { t.write(2); t.bVarchar("us_english"); t.bVarchar(""); });
            r.token(0xE3, t -> { t.write(4); t.bVarchar("" + PACKET); t.bVarchar("" + PACKET); });
            r.token(0xAD, t -> {
                t.write(1);                                      // interface: T-SQL
                t.write(new byte[]{0x71, 0x00, 0x00, 0x01}, 0, 4); // TDS 7.1
                t.bVarchar("Microsoft SQL Server");
                t.write(new byte[]{10, 0, 0, 0}, 0, 4);         // program version 10.0
            });
            r.done(0xFD, 0, 0);
            return true;
        }
        r.done(0xFD, 0x02, 0);
        return false;
    }

    /** RPC: procedure name (or 0xFFFF and its id), option flags, then parameters (name, status, type, value). */
    private void rpc(Connection db, ByteBuffer p, Reply r) {
        int nameLength = p.getShort() & 0xFFFF;
        String proc = nameLength == 0xFFFF ? PROC_IDS.getOrDefault(p.getShort() & 0xFFFF, "?") : text(p, nameLength).toLowerCase();
        p.getShort();
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        while (p.hasRemaining()) {
            names.add(text(p, p.get() & 0xFF));
            // The status byte is skipped, so output parameters are read as inputs and their values
            // are never sent back, unlike SQL Server, which returns them in RETURNVALUE tokens.
            p.get();
            values.add(value(p));
        }
        Integer handle = null;
        switch (proc) {
            case "sp_executesql" -> batch(db, (String) values.get(0), r, values.subList(2, values.size()), true);
            case "sp_prepare", "sp_prepexec" -> {
                handle = nextHandle.getAndIncrement();
                // sp_prepare only stores the text under a new handle, so errors in it show up only
                // at sp_execute; SQL Server compiles the statement at sp_prepare and reports them
                // there.
                prepared.put(handle, (String) values.get(2));
                if (proc.equals("sp_prepexec")) batch(db, (String) values.get(2), r, values.subList(3, values.size()), true);
            }
            case "sp_execute" -> batch(db, prepared.get((Integer) values.get(0)), r, values.subList(1, values.size()), true);
            case "sp_unprepare" -> prepared.remove((Integer) values.get(0));
            default -> r.error(2812, 16, "Could not find stored procedure '" + proc + "'.");
        }
        r.write(0x79);
        r.i32(0);
        if (handle != null) {  // RETURNVALUE: ordinal, name, status (output), user type, flags, INTN(4), value
            r.write(0xAC); r.u16(0); r.bVarchar(names.get(0)); r.write(0x01); r.u16(0); r.u16(1);
            r.write(0x26); r.write(4); r.write(4); r.i32(handle);
        }
        r.done(0xFE, 0, 0);
    }

    /** An RPC parameter value: TYPE_INFO then the value, null where its length says so. */
    private static Object value(ByteBuffer p) {
        int type = p.get() & 0xFF;
        switch (type) {
            case 0x26, 0x68, 0x6D, 0x6F -> {                   // INTN, BITN, FLTN, DATETIMN: max length byte
                p.get();
                int length = p.get() & 0xFF;
                if (length == 0) return null;
                if (type == 0x68) return p.get() != 0;
                if (type == 0x6D) return length == 4 ? p.getFloat() : p.getDouble();
                if (type == 0x6F && length == 4) return datetime(p.getShort() & 0xFFFF, (p.getShort() & 0xFFFF) * 60L * 300);
                if (type == 0x6F) return datetime(p.getInt(), p.getInt() & 0xFFFFFFFFL);
                if (length == 8) return p.getLong();
                return length == 1 ? p.get() & 0xFF : length == 2 ? p.getShort() : p.getInt();
            }
            case 0x6A, 0x6C -> {                               // DECIMALN, NUMERICN: max length, precision, scale
                p.get();
                p.get();
                int scale = p.get();
                int length = p.get() & 0xFF;
                if (length == 0) return null;
                boolean positive = p.get() == 1;
                byte[] magnitude = new byte[length - 1];
                for (int i = magnitude.length - 1; i >= 0; i--) magnitude[i] = p.get();
                return new BigDecimal(new BigInteger(positive ? 1 : -1, magnitude), scale);
            }
            case 0xE7, 0xEF, 0xA7, 0xAF, 0xA5, 0xAD -> {       // (N)VARCHAR, (N)CHAR, VARBINARY, BINARY: 2-byte lengths
                p.getShort();
                if (type != 0xA5 && type != 0xAD) p.position(p.position() + 5);
                int length = p.getShort() & 0xFFFF;
                return length == 0xFFFF ? null : bytes(p, length, type);
            }
            case 0x63, 0x23, 0x22 -> {                         // NTEXT, TEXT, IMAGE: 4-byte lengths
                p.getInt();
                if (type != 0x22) p.position(p.position() + 5);
                int length = p.getInt();
                return length == -1 ? null : bytes(p, length, type);
            }
            case 0x38 -> { return p.getInt(); }
            case 0x34 -> { return (int) p.getShort(); }
            case 0x30 -> { return p.get() & 0xFF; }
            case 0x7F -> { return p.getLong(); }
            case 0x32 -> { return p.get() != 0; }
            case 0x3E -> { return p.getDouble(); }
            case 0x3D -> { return datetime(p.getInt(), p.getInt() & 0xFFFFFFFFL); }
            case 0x1F -> { return null; }
            default -> throw new IllegalArgumentException("TDS type 0x" + Integer.toHexString(type));
        }
    }

    private static Object bytes(ByteBuffer p, int length, int type) {
        byte[] b = new byte[length];
        p.get(b);
        if (type == 0xE7 || type == 0xEF || type == 0x63) return new String(b, StandardCharsets.UTF_16LE);
        if (type == 0xA7 || type == 0xAF || type == 0x23) return new String(b, StandardCharsets.ISO_8859_1);
        return b;
    }

    /** DATETIME: days since 1900-01-01 and three-hundredths of a second since midnight. */
    private static Timestamp datetime(int days, long ticks) {
        return Timestamp.valueOf(EPOCH.plusDays(days).atStartOfDay().plusNanos(Math.round(ticks * 10 / 3.0) * 1_000_000L));
    }

    // ---- SQL ----

    /**
     * Runs a batch, statement by statement; each ends with DONE, or inside an RPC with DONEINPROC
     * (always "more": DONEPROC follows). Stops at the first error.
     */
    private void batch(Connection db, String sql, Reply r, List<Object> params, boolean inProc) {
        int done = inProc ? 0xFF : 0xFD;
        try {
            Matcher branch = IF.matcher(sql);
            // No ELSE branch is recognised, and WHILE or other T-SQL control flow goes to H2 as
            // written, whereas SQL Server runs all of them.
            if (branch.matches()) {
                boolean holds;
                try (Statement s = db.createStatement();
                     ResultSet rs = s.executeQuery("SELECT CASE WHEN " + translate(branch.group(1)) + " THEN 1 ELSE 0 END")) {
                    holds = rs.next() && rs.getInt(1) == 1;
                }
                sql = holds ? branch.group(2) : "";
            }
            List<String> statements = new ArrayList<>();
            for (String s : STATEMENT_END.split(sql)) if (!s.isBlank()) statements.add(s.trim());
            if (statements.isEmpty()) r.done(done, inProc ? 0x01 : 0, 0);
            for (int i = 0; i < statements.size(); i++) {
                int more = inProc || i < statements.size() - 1 ? 0x01 : 0;
                if (statements.get(i).regionMatches(true, 0, "SET ", 0, 4)) {
                    r.done(done, more, 0);
                    continue;
                }
                List<Integer> order = new ArrayList<>();
                Matcher m = PARAM.matcher(translate(statements.get(i)));
                StringBuilder h2Sql = new StringBuilder();
                while (m.find()) {
                    order.add(Integer.parseInt(m.group(1)));
                    m.appendReplacement(h2Sql, "?");
                }
                m.appendTail(h2Sql);
                try (PreparedStatement s = db.prepareStatement(h2Sql.toString())) {
                    for (int j = 0; j < order.size(); j++) s.setObject(j + 1, params.get(order.get(j)));
                    int count = s.execute() ? r.resultSet(s.getResultSet()) : s.getUpdateCount();
                    // The count bit 0x10 is set after every statement that runs, even after SET
                    // NOCOUNT ON. SQL Server clears that bit while NOCOUNT is on.
                    r.done(done, more | 0x10, count);
                }
            }
        } catch (SQLException e) {
            // Only H2's table-not-found codes map to a SQL Server number (208, invalid object
            // name). Every other failure goes out as 50000 with H2's own message, where SQL Server
            // would send its own error number and text.
            r.error(e.getErrorCode() == 42102 || e.getErrorCode() == 42104 ? 208 : 50000, 16, e.getMessage());
            r.done(done, inProc ? 0x03 : 0x02, 0);
        }
    }

    private static String translate(String sql) {
        return THREE_PART.matcher(sql).replaceAll("dbo.").replaceAll("(?i)@@MAX_PRECISION", "38");
    }

    private static String text(ByteBuffer p, int chars) {
        byte[] b = new byte[chars * 2];
        p.get(b);
        return new String(b, StandardCharsets.UTF_16LE);
    }

    /** A reply message: tokens in little-endian order, sent in packets of type 4. */
    private static final class Reply extends ByteArrayOutputStream {
        void u16(int v) { write(v); write(v >> 8); }
        void u16be(int v) { write(v >> 8); write(v); }
        void i32(int v) { u16(v); u16(v >> 16); }
        void i64(long v) { i32((int) v); i32((int) (v >> 32)); }
        void chars(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_16LE); write(b, 0, b.length); }
        void bVarchar(String s) { write(s.length()); chars(s); }

        /** A token whose body starts with its length in two bytes. */
        void token(int type, Consumer<Reply> body) {
            Reply t = new Reply();
            body.accept(t);
            write(type);
            u16(t.size());
            write(t.buf, 0, t.size());
        }

        void done(int token, int status, int count) {
            write(token);
            u16(status);
            u16(0);
            i32(count);
        }

        void error(int number, int severity, String message) {
            token(0xAA, t -> {
                t.i32(number);
                t.write(1);
                t.write(severity);
                t.u16(message.length());
                t.chars(message);
                t.bVarchar("itl-sqlstub");
                t.bVarchar("");
                t.u16(1);
            });
        }

        /** COLMETADATA, then a ROW per row; returns the row count. */
        int resultSet(ResultSet rs) throws SQLException {
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            int[] types = new int[n];
            write(0x81);
            u16(n);
            for (int i = 0; i < n; i++) {
                types[i] = md.getColumnType(i + 1);
                u16(0);
                // Flags 1 marks every column as nullable, NOT NULL and identity columns included.
                // SQL Server sets the nullable bit only for nullable columns and also flags
                // identity columns.
                u16(1);
                switch (types[i]) {
                    case Types.INTEGER, Types.SMALLINT, Types.TINYINT -> { write(0x26); write(4); }
                    case Types.BIGINT -> { write(0x26); write(8); }
                    // Every NUMERIC or DECIMAL column is announced as 17 bytes with precision 38,
                    // whatever its declared precision. SQL Server reports the column's own
                    // precision and a length that fits it.
                    case Types.NUMERIC, Types.DECIMAL -> { write(0x6C); write(17); write(38); write(Math.max(0, md.getScale(i + 1))); }
                    case Types.DOUBLE, Types.FLOAT, Types.REAL -> { write(0x6D); write(8); }
                    case Types.BOOLEAN, Types.BIT -> { write(0x68); write(1); }
                    case Types.TIMESTAMP, Types.DATE -> { write(0x6F); write(8); }
                    case Types.BINARY, Types.VARBINARY, Types.BLOB, Types.LONGVARBINARY -> { write(0xA5); u16(8000); }
                    default -> { write(0xE7); u16(8000); write(COLLATION, 0, COLLATION.length); }
                }
                bVarchar(md.getColumnLabel(i + 1));
            }
            int rows = 0;
            for (; rs.next(); rows++) {
                write(0xD1);
                for (int i = 0; i < n; i++) {
                    Object v = rs.getObject(i + 1);
                    switch (types[i]) {
                        case Types.INTEGER, Types.SMALLINT, Types.TINYINT -> { if (v == null) write(0); else { write(4); i32(((Number) v).intValue()); } }
                        case Types.BIGINT -> { if (v == null) write(0); else { write(8); i64(((Number) v).longValue()); } }
                        case Types.NUMERIC, Types.DECIMAL -> {
                            if (v == null) { write(0); continue; }
                            BigInteger unscaled = ((BigDecimal) v).setScale(Math.max(0, md.getScale(i + 1))).unscaledValue();
                            write(17);
                            write(unscaled.signum() < 0 ? 0 : 1);
                            byte[] be = unscaled.abs().toByteArray();
                            for (int k = 0; k < 16; k++) write(k < be.length ? be[be.length - 1 - k] : 0);
                        }
                        case Types.DOUBLE, Types.FLOAT, Types.REAL -> { if (v == null) write(0); else { write(8); i64(Double.doubleToLongBits(((Number) v).doubleValue())); } }
                        case Types.BOOLEAN, Types.BIT -> { if (v == null) write(0); else { write(1); write((Boolean) v ? 1 : 0); } }
                        case Types.TIMESTAMP, Types.DATE -> {
                            if (v == null) { write(0); continue; }
                            LocalDateTime t = rs.getTimestamp(i + 1).toLocalDateTime();
                            write(8);
                            i32((int) ChronoUnit.DAYS.between(EPOCH, t.toLocalDate()));
                            i32((int) Math.round(t.toLocalTime().toNanoOfDay() * 3 / 10_000_000.0));
                        }
                        case Types.BINARY, Types.VARBINARY, Types.BLOB, Types.LONGVARBINARY -> {
                            byte[] b = rs.getBytes(i + 1);
                            if (b == null) u16(0xFFFF); else { u16(b.length); write(b, 0, b.length); }
                        }
                        default -> {
                            if (v == null) { u16(0xFFFF); continue; }
                            byte[] b = v.toString().getBytes(StandardCharsets.UTF_16LE);
                            u16(b.length);
                            write(b, 0, b.length);
                        }
                    }
                }
            }
            return rows;
        }

        void send(OutputStream out) throws IOException {
            int id = 1;
            for (int at = 0; at < count || at == 0; at += PACKET - 8) {
                int length = Math.min(PACKET - 8, count - at);
                boolean last = at + length >= count;
                // The SPID bytes are always 0, where SQL Server puts the session's process id.
                out.write(new byte[]{4, (byte) (last ? 1 : 0), (byte) ((length + 8) >> 8), (byte) (length + 8), 0, 0, (byte) id++, 0});
                out.write(buf, at, length);
                if (last) break;
            }
            out.flush();
        }
    }
}
