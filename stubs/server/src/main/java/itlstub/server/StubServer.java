// Stand-in for the company's server (REST API, update site, facial-registration API), used for local
// runs and tests. It is not the real backend: data comes from seed.json and lives in memory.
package itlstub.server;

/*
 * ITL stub server. Base URL: http://localhost:PORT/ (binds to the loopback address only).
 *
 * REST endpoints (reply = {"Data": string|null, "CodRetorno": int, "MensagemRetorno": string};
 * Data holds the payload serialized as a JSON string; errors use the HTTP code as CodRetorno):
 *   GET  api/Login/IsAlive
 *   POST api/Login/ValidarLoginMobile              {"CypherLogin": base64(iv16 + AES/CBC(cpf#!##!##!##!#senha#!##!##!##!#empresa#!##!##!##!#chave))}
 *   GET  api/Dispositivo/Buscar?id=&versao=&androidSdk=   (404 unknown, 403 "... não está ativada.")
 *   POST api/Dispositivo/Cadastrar                 {"ChaveAcesso", "Modelo", ...}
 *   GET  api/Modalidade/Get?codEmpresa=
 *   GET  api/KitCamera/Get?codEmpresa=
 *   POST api/Vistoria/Post                         VistoriaPostRequest JSON -> Data "1000", "1001", ...
 *   POST api/Vistoria/PostFiles                    multipart: text parts + "file" [+ "file1"]
 *   GET  api/Vistoria/AtualizarEnvioImagensCompleto?id=
 * Facial registration (plain {"Conteudo": ..., "Mensagem": ...}):
 *   GET  api/CadastroFacial/BuscarDados?cpf=
 *   GET  api/CadastroFacial/ConsultarBinario?binarioId=&tipoFotoId=
 * Update site:
 *   GET  stable/publish.htm                        version in the last <td> of tbody row 11 of the first table
 *   GET|HEAD stable/BranoViaITL_stable.apk        small in-memory zip (404 when failApk)
 *
 * Settings (system property / env var, default):  itl.stub.port / ITL_STUB_PORT (8089),
 *   itl.stub.data / ITL_STUB_DATA (new temp dir), itl.stub.publishVersion / ITL_STUB_PUBLISH_VERSION (1.8.1),
 *   itl.stub.failApk / ITL_STUB_FAIL_APK (false), itl.stub.failUpload / ITL_STUB_FAIL_UPLOAD (none).
 * Tests: StubServer.start(0), port(), stop(), setters (setApkPause: the APK in two halves, apart; setFacialPause: BuscarDados late), putModalidade(), putCamera(), uploads(), refusedUploads(), inspecao(), dataDir(),
 *   setReply() (a path answered with a given status and raw body, e.g. a gateway's error page).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    static final String SEP = "#!##!##!##!#";
    static final List<String> TEXT_PARTS = List.of("codInspecaoMovel", "descricao", "hashImagem", "posicao",
            "codCategoriaFoto", "informacaoAdicional", "codFonteCapturaImagem", "aplicavel", "reenvio",
            "numeroAmostra", "nomeArquivo", "Reuso");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final JsonObject seed;
    private final byte[] loginKey;
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> modalidades = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> inspecoes = new ConcurrentHashMap<>();
    private final Map<Integer, List<Map<String, String>>> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger nextInspecao = new AtomicInteger(1000);
    private final AtomicInteger refusedUploads = new AtomicInteger();
    private final AtomicInteger nextDevice = new AtomicInteger(100);
    private HttpServer server;
    private ExecutorService pool;

    private volatile File dataDir;
    private volatile String publishVersion = setting("itl.stub.publishVersion", "ITL_STUB_PUBLISH_VERSION", "1.8.1");
    private volatile boolean failApk = Boolean.parseBoolean(setting("itl.stub.failApk", "ITL_STUB_FAIL_APK", "false"));
    private volatile long apkPause = 0;
    private volatile String failUpload = setting("itl.stub.failUpload", "ITL_STUB_FAIL_UPLOAD", null);
    private volatile long facialPause = 0;
    private final Map<String, Map.Entry<Integer, String>> replies = new ConcurrentHashMap<>();

    static { System.setProperty("java.awt.headless", "true"); }

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/itlstub/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loginKey = Arrays.copyOf(sha256(seed.get("loginKey").getAsString()), 16);
        for (JsonElement d : seed.getAsJsonArray("dispositivos"))
            devices.put(d.getAsJsonObject().get("ChaveAcesso").getAsString(), d.getAsJsonObject().deepCopy());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("modalidades").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(m -> list.add(m.getAsJsonObject().deepCopy()));
            modalidades.put(Integer.parseInt(e.getKey()), list);
        }
        String dir = setting("itl.stub.data", "ITL_STUB_DATA", null);
        dataDir = dir != null ? new File(dir) : Files.createTempDirectory("itl-stub-").toFile();
    }

    // ---------------------------------------------------------------- lifecycle and test API

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.parseInt(setting("itl.stub.port", "ITL_STUB_PORT", "8089")));
        System.out.println("ITL stub server on http://localhost:" + s.port() + "/  data dir: " + s.dataDir());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(8);
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public File dataDir() { return dataDir; }
    public void setDataDir(File dir) { dataDir = dir; }
    public void setPublishVersion(String version) { publishVersion = version; }
    public void setFailApk(boolean fail) { failApk = fail; }
    /** The APK goes out in two halves this many milliseconds apart (0 = at once), so its download shows progress. */
    public void setApkPause(long millis) { apkPause = millis; }
    /** PostFiles answers 500 for parts whose nomeArquivo or descricao contains this text (null = never). */
    public void setFailUpload(String nomeArquivoOrDescricaoSubstring) { failUpload = nomeArquivoOrDescricaoSubstring; }
    /** BuscarDados of the facial registration answers after this many milliseconds (0 = at once). */
    public void setFacialPause(long millis) { facialPause = millis; }
    /** Requests to path (as in the list above, e.g. "api/Login/ValidarLoginMobile") get this status and raw body instead (body null = the normal reply again; status 0 = the connection is dropped with no reply). */
    public void setReply(String path, int status, String body) {
        String key = path.replaceAll("^/+", "").toLowerCase(Locale.ROOT);
        if (body == null) replies.remove(key); else replies.put(key, Map.entry(status, body));
    }

    /** Adds or replaces (by "Codigo") a modalidade of a company; modalidadeJson uses the wire keys. */
    public void putModalidade(int codEmpresa, String modalidadeJson) {
        JsonObject m = JsonParser.parseString(modalidadeJson).getAsJsonObject();
        List<JsonObject> list = modalidades.computeIfAbsent(codEmpresa, k -> new ArrayList<>());
        synchronized (list) {
            list.removeIf(o -> o.get("Codigo").getAsInt() == m.get("Codigo").getAsInt());
            list.add(m);
        }
    }

    public void removeModalidade(int codEmpresa, int codigo) {
        List<JsonObject> list = modalidades.getOrDefault(codEmpresa, new ArrayList<>());
        synchronized (list) { list.removeIf(o -> o.get("Codigo").getAsInt() == codigo); }
    }

    /** Adds or replaces (by "Descricao") a camera of a kit, with its stream address; enderecoIP null removes it. */
    public synchronized void putCamera(int codKit, String descricao, String enderecoIP) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("kitCameras").entrySet())
            for (JsonElement k : e.getValue().getAsJsonArray()) {
                if (k.getAsJsonObject().get("CodKit").getAsInt() != codKit) continue;
                JsonArray cameras = k.getAsJsonObject().getAsJsonArray("Cameras");
                int cod = codKit * 10;
                for (int i = cameras.size() - 1; i >= 0; i--) {
                    JsonObject c = cameras.get(i).getAsJsonObject();
                    cod = Math.max(cod, c.get("CodCamera").getAsInt());
                    if (c.get("Descricao").getAsString().equals(descricao)) cameras.remove(i);
                }
                if (enderecoIP == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("CodCamera", cod + 1);
                c.addProperty("CodKit", codKit);
                c.addProperty("Descricao", descricao);
                c.addProperty("EnderecoIP", enderecoIP);
                c.addProperty("DataHoraCadastro", "2024-06-01T08:00:00");
                cameras.add(c);
            }
    }

    /** Activates or deactivates a known device (returns false if unknown). */
    public boolean setDeviceActive(String chaveAcesso, boolean ativo) {
        JsonObject d = devices.get(chaveAcesso);
        if (d != null) d.addProperty("Ativo", ativo);
        return d != null;
    }

    /** The device record (seed fields, Cadastrar body fields, last "versao"/"androidSdk"), or null. */
    public Map<String, Object> dispositivo(String chaveAcesso) { return toMap(devices.get(chaveAcesso)); }

    /** The posted VistoriaPostRequest as a map plus "Id" and "completo"; null if unknown. */
    public Map<String, Object> inspecao(int id) { return toMap(inspecoes.get(id)); }

    /** How many PostFiles calls setFailUpload has refused so far (all inspections). */
    public int refusedUploads() { return refusedUploads.get(); }

    /** Every PostFiles call accepted for an inspection: text fields plus "file"/"file1" = absolute path. */
    public List<Map<String, String>> uploads(int codInspecaoMovel) {
        List<Map<String, String>> list = uploads.getOrDefault(codInspecaoMovel, List.of());
        synchronized (list) { return new ArrayList<>(list); }
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase(Locale.ROOT);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Map.Entry<Integer, String> reply = replies.get(path);
            if (reply != null && reply.getKey() == 0) return;
            if (reply != null) { send(ex, reply.getKey(), "text/html; charset=utf-8", reply.getValue().getBytes(StandardCharsets.UTF_8)); return; }
            switch (path) {
                case "api/login/isalive" -> envelope(ex, 200, null, "OK");
                case "api/login/validarloginmobile" -> login(ex);
                case "api/dispositivo/buscar" -> buscarDispositivo(ex, q);
                case "api/dispositivo/cadastrar" -> cadastrarDispositivo(ex);
                case "api/modalidade/get" -> envelope(ex, 200, gson.toJson(modalidadesOf(intOr(q.get("codempresa"), -1))), "OK");
                case "api/kitcamera/get" -> envelope(ex, 200, gson.toJson(byCompany("kitCameras", q.get("codempresa"))), "OK");
                case "api/vistoria/post" -> postVistoria(ex);
                case "api/vistoria/postfiles" -> postFiles(ex);
                case "api/vistoria/atualizarenvioimagenscompleto" -> completo(ex, intOr(q.get("id"), -1));
                case "api/cadastrofacial/buscardados" -> buscarDados(ex, q.get("cpf"));
                case "api/cadastrofacial/consultarbinario" -> consultarBinario(ex, intOr(q.get("binarioid"), -1), intOr(q.get("tipofotoid"), -1));
                case "stable/publish.htm" -> send(ex, 200, "text/html; charset=utf-8", publishPage().getBytes(StandardCharsets.UTF_8));
                case "stable/branoviaitl_stable.apk" -> {
                    if (failApk) send(ex, 404, "text/plain; charset=utf-8", "APK não encontrado.".getBytes(StandardCharsets.UTF_8));
                    else if (apkPause > 0 && ex.getRequestMethod().equalsIgnoreCase("GET")) sendInHalves(ex, apk());
                    else send(ex, 200, "application/vnd.android.package-archive", apk());
                }
                default -> envelope(ex, 404, null, "Recurso não encontrado.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { envelope(ex, 500, null, "Erro interno: " + e); } catch (Exception ignored) { /* already sent */ }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- REST handlers

    private void login(HttpExchange ex) throws IOException {
        String[] f;
        try {
            String cypher = JsonParser.parseString(body(ex)).getAsJsonObject().get("CypherLogin").getAsString();
            byte[] raw = Base64.getDecoder().decode(cypher);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(loginKey, "AES"), new IvParameterSpec(raw, 0, 16));
            f = new String(c.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8).split(Pattern.quote(SEP), -1);
            if (f.length < 3) throw new IllegalArgumentException("campos");
        } catch (Exception e) {
            envelope(ex, 400, null, "Credenciais inválidas.");
            return;
        }
        JsonObject user = null;
        for (JsonElement u : seed.getAsJsonArray("usuarios"))
            if (u.getAsJsonObject().get("cpf").getAsString().equals(f[0])) user = u.getAsJsonObject();
        if (user == null || !user.get("senha").getAsString().equals(f[1])) {
            envelope(ex, 401, null, "Usuário ou senha inválidos.");
            return;
        }
        if (empresa(intOr(f[2], -1)) == null) {
            envelope(ex, 401, null, "Empresa não encontrada.");
            return;
        }
        JsonArray empresas = new JsonArray();
        for (JsonElement m : user.getAsJsonArray("empresas")) {
            JsonObject e = empresa(m.getAsJsonObject().get("codigo").getAsInt()).deepCopy();
            e.add("CodigoUsuarioPortal", m.getAsJsonObject().get("codigoUsuarioPortal"));
            e.add("Padrao", m.getAsJsonObject().get("padrao"));
            empresas.add(e);
        }
        JsonObject r = new JsonObject();
        r.add("ExpiraVistoria", user.get("expiraVistoria"));
        r.add("ImagemUsuario", JsonNull.INSTANCE);
        r.add("ImagemUsuarioMiniatura", gson.toJsonTree(png(8, new Color(0x3366cc))));
        r.addProperty("Login", f[0]);
        r.add("Nome", user.get("nome"));
        r.add("UsuarioEmpresas", empresas);
        r.addProperty("Vistoriador", true);
        envelope(ex, 200, gson.toJson(r), "OK");
    }

    private void buscarDispositivo(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject d = q.get("id") == null ? null : devices.get(q.get("id"));
        if (d == null) { envelope(ex, 404, null, "Dispositivo não encontrado."); return; }
        d.addProperty("versao", q.get("versao"));
        d.addProperty("androidSdk", q.get("androidsdk") == null ? null : intOr(q.get("androidsdk"), 0));
        if (!d.get("Ativo").getAsBoolean()) { envelope(ex, 403, null, "Dispositivo não está ativada."); return; }
        JsonObject r = new JsonObject();
        for (String k : List.of("Ativo", "CodigoEmpresa", "CodKitCamera", "Bloqueado", "CodigoDispositivo")) r.add(k, d.get(k));
        envelope(ex, 200, gson.toJson(r), "OK");
    }

    private void cadastrarDispositivo(HttpExchange ex) throws IOException {
        JsonObject req = jsonBody(ex);
        String chave = req == null || !req.has("ChaveAcesso") || req.get("ChaveAcesso").isJsonNull()
                ? "" : req.get("ChaveAcesso").getAsString();
        if (chave.isBlank()) { envelope(ex, 400, null, "ChaveAcesso não informada."); return; }
        JsonObject d = devices.computeIfAbsent(chave, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("ChaveAcesso", k);
            n.add("Ativo", seed.get("newDeviceActive"));
            n.addProperty("Bloqueado", false);
            n.add("CodigoEmpresa", seed.get("newDeviceEmpresa"));
            n.add("CodKitCamera", seed.get("newDeviceKitCamera"));
            n.addProperty("CodigoDispositivo", nextDevice.getAndIncrement());
            return n;
        });
        req.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        JsonObject r = new JsonObject();
        r.add("CodigoDispositivo", d.get("CodigoDispositivo"));
        r.add("Ativo", d.get("Ativo"));
        envelope(ex, 200, gson.toJson(r), "Dispositivo cadastrado.");
    }

    private void postVistoria(HttpExchange ex) throws IOException {
        JsonObject req = jsonBody(ex);
        if (req == null) { envelope(ex, 400, null, "Requisição inválida."); return; }
        JsonElement ugc = req.get("CodInspecaoMovelUGC");
        int id = ugc != null && !ugc.isJsonNull() && inspecoes.containsKey(ugc.getAsInt())
                ? ugc.getAsInt() : nextInspecao.getAndIncrement();
        req.addProperty("Id", id);
        req.addProperty("completo", false);
        inspecoes.put(id, req);
        saveInspecao(id);
        envelope(ex, 200, String.valueOf(id), "Vistoria recebida.");
    }

    private void postFiles(HttpExchange ex) throws IOException {
        String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));
        if (boundary == null) { envelope(ex, 400, null, "Requisição multipart esperada."); return; }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Multipart.Part> files = new LinkedHashMap<>();
        for (Multipart.Part p : Multipart.parse(ex.getRequestBody().readAllBytes(), boundary)) {
            if (p.filename() != null || "file".equals(p.name()) || "file1".equals(p.name())) files.put(p.name(), p);
            else if (p.name() != null) fields.put(p.name(), unquote(p.text()));
        }
        int cod = intOr(fields.get("codInspecaoMovel"), -1);
        if (!inspecoes.containsKey(cod)) { envelope(ex, 404, null, "Vistoria não encontrada."); return; }
        if (files.isEmpty()) { envelope(ex, 400, null, "Arquivo não enviado."); return; }
        String fail = failUpload;
        if (fail != null && (fields.getOrDefault("nomeArquivo", "").contains(fail) || fields.getOrDefault("descricao", "").contains(fail))) {
            refusedUploads.incrementAndGet();
            envelope(ex, 500, null, "Falha ao gravar o arquivo.");
            return;
        }
        String folder = fields.get("nomeArquivo");
        if (folder == null || folder.isBlank()) folder = files.values().iterator().next().filename();
        File dir = new File(dataDir, "inspecoes/" + cod + "/" + safe(folder));
        Files.createDirectories(dir.toPath());
        Map<String, String> record = new LinkedHashMap<>(fields);
        for (Multipart.Part p : files.values()) {
            String name = safe(p.filename() == null || p.filename().isBlank() ? p.name() : p.filename());
            File out = new File(dir, name);
            if (record.containsValue(out.getAbsolutePath())) out = new File(dir, p.name() + "_" + name);
            Files.write(out.toPath(), p.data());
            record.put(p.name(), out.getAbsolutePath());
        }
        Files.writeString(new File(dir, "fields.json").toPath(), gson.toJson(fields));
        List<Map<String, String>> list = uploads.computeIfAbsent(cod, k -> new ArrayList<>());
        synchronized (list) { list.add(record); }
        envelope(ex, 200, null, "Arquivo recebido.");
    }

    private void completo(HttpExchange ex, int id) throws IOException {
        JsonObject i = inspecoes.get(id);
        if (i == null) { envelope(ex, 404, null, "Vistoria não encontrada."); return; }
        i.addProperty("completo", true);
        saveInspecao(id);
        envelope(ex, 200, null, "Envio de imagens concluído.");
    }

    // ---------------------------------------------------------------- facial registration

    private void buscarDados(HttpExchange ex, String cpf) throws IOException {
        if (facialPause > 0) try { Thread.sleep(facialPause); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        JsonObject r = new JsonObject();
        JsonObject conteudo = null;
        for (JsonElement u : seed.getAsJsonArray("usuarios")) {
            JsonObject o = u.getAsJsonObject();
            if (o.get("cpf").getAsString().equals(cpf) && o.has("cadastroFacial")) {
                JsonObject cf = o.getAsJsonObject("cadastroFacial");
                conteudo = new JsonObject();
                conteudo.addProperty("Cpf", cpf);
                conteudo.add("Fotos", cf.get("fotos"));
                conteudo.add("Id", cf.get("id"));
                conteudo.add("SituacaoId", cf.get("situacao"));
                conteudo.add("Observacao", cf.get("observacao"));
            }
        }
        r.add("Conteudo", conteudo == null ? JsonNull.INSTANCE : conteudo);
        r.addProperty("Mensagem", conteudo == null ? "Cadastro não encontrado." : "OK");
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private void consultarBinario(HttpExchange ex, int binarioId, int tipoFotoId) throws IOException {
        boolean known = false;
        for (JsonElement u : seed.getAsJsonArray("usuarios")) {
            JsonObject cf = u.getAsJsonObject().getAsJsonObject("cadastroFacial");
            if (cf != null) for (JsonElement f : cf.getAsJsonArray("fotos"))
                known |= f.getAsJsonObject().get("BinarioId").getAsInt() == binarioId
                        && f.getAsJsonObject().get("TipoFotoId").getAsInt() == tipoFotoId;
        }
        JsonObject r = new JsonObject();
        if (known) {
            JsonObject c = new JsonObject();
            c.addProperty("binario", Base64.getEncoder().encodeToString(png(64, new Color((binarioId * 0x9E3779) & 0xFFFFFF))));
            r.add("Conteudo", c);
            r.addProperty("Mensagem", "OK");
        } else {
            r.add("Conteudo", JsonNull.INSTANCE);
            r.addProperty("Mensagem", "Binário não encontrado.");
        }
        send(ex, known ? 200 : 404, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- update site

    private String publishPage() {
        String v = publishVersion;
        String[][] rows = {{"Nome", "BranoVia ITL"}, {"Pacote", "br.com.branovia.itl"}, {"Canal", "stable"},
                {"Data", "2024-06-01"}, {"Tamanho", "1 KB"}, {"SDK mínimo", "24"}, {"SDK alvo", "34"},
                {"Arquitetura", "arm64-v8a, armeabi-v7a"}, {"Assinatura", "release"}, {"Build", "stub"},
                {"Notas", "Versão de teste (servidor substituto)"}, {"Versão", v}};
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>BranoVia ITL - stable</title></head>\n"
                + "<body><h1>BranoVia ITL</h1>\n<table border=\"1\"><tbody>\n");
        for (String[] r : rows) sb.append("<tr><td>").append(r[0]).append("</td><td>").append(r[1]).append("</td></tr>\n");
        return sb.append("</tbody></table>\n<p><a href=\"BranoViaITL_stable.apk\">Baixar BranoViaITL_stable.apk</a></p>\n</body></html>\n").toString();
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<manifest package=\"br.com.branovia.itl\" android:versionName=\""
                    + publishVersion + "\" xmlns:android=\"http://schemas.android.com/apk/res/android\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private void envelope(HttpExchange ex, int code, String data, String msg) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("Data", data);
        r.addProperty("CodRetorno", code);
        r.addProperty("MensagemRetorno", msg);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private void sendInHalves(HttpExchange ex, byte[] body) throws IOException, InterruptedException {
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, 0, body.length / 2);
            out.flush();
            Thread.sleep(apkPause);
            out.write(body, body.length / 2, body.length - body.length / 2);
        }
    }

    private List<JsonObject> modalidadesOf(int codEmpresa) {
        List<JsonObject> list = modalidades.getOrDefault(codEmpresa, List.of());
        synchronized (list) { return new ArrayList<>(list); }
    }

    private JsonArray byCompany(String key, String codEmpresa) {
        JsonElement e = seed.getAsJsonObject(key).get(String.valueOf(intOr(codEmpresa, -1)));
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private JsonObject empresa(int codigo) {
        for (JsonElement e : seed.getAsJsonArray("empresas"))
            if (e.getAsJsonObject().get("CodigoEmpresa").getAsInt() == codigo) return e.getAsJsonObject();
        return null;
    }

    private void saveInspecao(int id) throws IOException {
        File dir = new File(dataDir, "inspecoes/" + id);
        Files.createDirectories(dir.toPath());
        Files.writeString(new File(dir, "inspecao.json").toPath(), gson.toJson(inspecoes.get(id)));
    }

    private Map<String, Object> toMap(JsonObject o) {
        return o == null ? null : gson.fromJson(o, new TypeToken<Map<String, Object>>() {}.getType());
    }

    private JsonObject jsonBody(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(body(ex));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Query parameters with lower-cased names (ASP.NET binds them case-insensitively). */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k.toLowerCase(Locale.ROOT), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Text parts may arrive JSON-quoted (Retrofit + Gson converter); strip the quotes. */
    private String unquote(String v) {
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            try { return JsonParser.parseString(v).getAsString(); } catch (Exception e) { return v.substring(1, v.length() - 1); }
        }
        return v;
    }

    private static String safe(String name) {
        String s = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^\\.+", "_");
        return s.isEmpty() ? "arquivo" : s;
    }

    private static int intOr(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    private static byte[] png(int size, Color color) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    private static byte[] sha256(String s) {
        try { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String setting(String prop, String env, String def) {
        String v = System.getProperty(prop);
        if (v == null) v = System.getenv(env);
        return v == null || v.isBlank() ? def : v;
    }
}
