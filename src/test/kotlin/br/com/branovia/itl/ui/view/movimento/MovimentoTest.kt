/*
 * Tests the movement screen that sends inspection photos taken through IP cameras to an SQL Server
 * database shared by all tests. open saves the SQL Server settings in the local database after
 * login and then starts MovimentoActivity. chooseLine picks an inspection line, and capture goes
 * through StreamPlayerActivity, giving its TextureView a surface and clicking its capture button.
 * The tests check the remote rows and MD5 hashes, the local saved movement in tb14_offline_mode,
 * and the movimento_ photo files. setUp empties the remote movement tables, and close puts back
 * the hash column width that one test narrows.
 */
package br.com.branovia.itl.ui.view.movimento

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.streamPlayer.StreamPlayerActivity
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AndroidJUnit4::class)
class MovimentoTest {
    private val driver = AppDriver()
    /**
     * The SQL Server is shared across tests, so setUp deletes rows before each test: photo rows
     * first, then movements.
     */
    private val sql = AppDriver.sharedSqlServer

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        sql.execute("DELETE FROM InspecaoMovelFoto")
        sql.execute("DELETE FROM InspecaoMovel")
    }

    @After
    fun close() {
        driver.close()
        // Runs after every test, so the NVARCHAR(20) column set by
        // aSendTheServerRefusesKeepsTheMovement is widened back even if that test fails.
        sql.execute("ALTER TABLE InspecaoMovelFoto ALTER COLUMN HashImagem NVARCHAR(32)")
    }

    private fun text(id: Int) = driver.app.getString(id)

    /**
     * Opened read-write because open writes the settings table. Each call opens a new connection,
     * which the callers close through use.
     */
    private fun db() = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READWRITE)

    private fun count(sql: String) = db().use { db -> db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) } }

    /** Logs in with the SQL Server settings saved (as the settings screen leaves them) and opens the movement by its Intent. */
    private fun open(port: Int = sql.port()) {
        // The old settings rows are deleted first, so exactly one row with this host, port and
        // credentials is left for the activity to read.
        driver.login()
        db().use { db ->
            db.delete("tb15_config_sql", null, null)
            db.insertOrThrow("tb15_config_sql", null, ContentValues().apply {
                put("hostname", "localhost"); put("port", "$port"); put("database", "branovia4")
                put("username", sql.user()); put("password", sql.password())
            })
        }
        // Started only after the settings are committed, so the activity loads its data from the
        // chosen port.
        driver.start(Intent(driver.app, MovimentoActivity::class.java))
    }

    private fun chooseLine(nome: String) {
        // Waiting for the prompt ensures the line picker is shown before the clicks; Confirmar
        // must come after a line is chosen.
        driver.untilText(text(R.string.selecione_linha_inspecao))
        driver.clickOnTop("Selecionar")
        driver.clickOnTop(nome)
        driver.clickOnTop("Confirmar")
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun photoFiles() = driver.app.filesDir.list()!!.filter { it.startsWith("movimento_") }

    /**
     * Depth-first search that returns the first non-null result of pick, checking a view before
     * its children.
     */
    private fun <T> find(view: View, pick: (View) -> T?): T? = pick(view)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }

    /** Captures the first pending photo through the stream player of its camera (and waits for it in the list). */
    private fun capture(listed: Boolean = true) {
        driver.untilShown("Captura")
        driver.click("Captura")
        driver.until(what = "StreamPlayerActivity") { driver.activity is StreamPlayerActivity }
        val player = driver.activity
        // The player must receive the rear IP camera URL from the first LinhaInspecao row on the
        // SQL Server.
        assertEquals(sql.rows("LinhaInspecao")[0]["IPCameraTraseira"], player.intent.getStringExtra(StreamPlayerActivity.EXTRA_URL))
        val view = find(player.window.decorView) { it as? TextureView }!!
        val texture = SurfaceTexture(0)
        view.setSurfaceTexture(texture)
        // Handing over a surface and calling the listener stands for the first draw, which is what
        // starts playback.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
        driver.untilText("Carregando...")
        // The loader must first appear and then go away, so the capture is not clicked while
        // playback is still loading.
        driver.until(what = "the stream playing") { driver.screen().none { it == "Carregando..." } }
        // The capture button: the icon at the right edge, middle height.
        val root = find(player.window.decorView) { it as? ViewRootForTest }!!
        // The capture button is the clickable node lying furthest to the right, so the node with
        // the largest left bound is picked.
        all(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.contains(SemanticsActions.OnClick) }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        // With listed false the caller expects a failed capture, so there is no waiting for a new
        // list item.
        if (!listed) return
        val captured = driver.screen().count { it == "Imagem" }
        // Counting "Imagem" entries before the click and waiting for one more shows this capture
        // was added, not one from an earlier capture.
        driver.until(what = "the photo captured") { driver.activity is MovimentoActivity && driver.screen().count { it == "Imagem" } > captured }
    }

    /** Line 1, its three cameras' photos, Enviar. */
    private fun sendThreePhotos() {
        open()
        chooseLine("Linha 1 - Leves")
        repeat(3) { capture() }
        driver.untilShown(text(R.string.btn_enviar))
        driver.click(text(R.string.btn_enviar))
    }

    @Test
    fun threeCameraPhotosAreSentToSqlServer() {
        sendThreePhotos()
        driver.untilText(text(R.string.movimento_enviado_sucesso))

        val movimento = sql.rows("InspecaoMovel").single()
        assertEquals(1, movimento["CodLinhaInspecao"])
        val fotos = sql.rows("InspecaoMovelFoto")
        // Each category code is paired with its camera's photo name: 11 Traseira, 12 Dianteira, 25
        // Panorâmica.
        assertEquals(mapOf(11 to "Traseira", 12 to "Dianteira", 25 to "Panorâmica"), fotos.associate { it["CodCategoriaFoto"] to it["Nome"] })
        fotos.forEach { foto ->
            assertEquals(movimento["CodInspecaoMovel"], foto["CodInspecaoMovel"])
            // The MD5 of the stored bytes, written as lowercase hex, must equal the HashImagem
            // column; the column is lowercased before comparing.
            val hash = MessageDigest.getInstance("MD5").digest(foto["image"] as ByteArray).joinToString("") { "%02x".format(it) }
            assertEquals(hash, (foto["HashImagem"] as String).lowercase())
        }
        // Local data cleared: no saved movement, no photo files.
        driver.until(what = "local data cleared") { count("SELECT COUNT(*) FROM tb14_offline_mode") == 0 && photoFiles().isEmpty() }
    }

    @Test
    fun aLineMustBeChosenTheMovementIsRestoredAfterLeavingAndAPhotoIsDeleted() {
        open()
        driver.untilText(text(R.string.selecione_linha_inspecao))
        // Confirming without choosing a line must show the validation message and keep the picker
        // open.
        driver.clickOnTop("Confirmar")
        driver.untilText("Selecione uma linha de inspeção.")
        chooseLine("Linha 2 - Pesados")
        capture()
        driver.until(what = "the movement saved") { count("SELECT COUNT(*) FROM tb14_offline_mode WHERE idLinhaInspecao = 2") == 1 }
        // One captured photo leaves two movimento_ files. The refused send below keeps six files
        // for three photos.
        assertEquals(2, photoFiles().size)

        driver.back()
        driver.start(Intent(driver.app, MovimentoActivity::class.java))
        driver.untilText("Existe um movimento não enviado da linha Linha 2 - Pesados. Deseja restaurá-lo?")
        driver.clickOnTop("Sim")
        driver.untilShown("Imagem")

        // The captured photo is listed last; its button deletes it.
        val root = find(driver.activity.window.decorView) { it as? ViewRootForTest }!!
        // The last node described as "Captura" belongs to the captured photo; its parent holds the
        // click action.
        all(root.semanticsOwner.unmergedRootSemanticsNode).last { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Captura") }
            .parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        driver.until(what = "the photo deleted") {
            // Deleting the only photo must also remove its files and the saved movement.
            driver.screen().none { it == "Imagem" } && photoFiles().isEmpty() && count("SELECT COUNT(*) FROM tb14_offline_mode") == 0
        }
    }

    @Test
    fun anUnreachableSqlServerSaysWhatCouldNotBeLoaded() {
        // Nothing listens on port 1.
        open(port = 1)
        // Both load errors must be shown, for the órgão and for the inspection lines.
        driver.untilText(text(R.string.erro_carregar_orgao))
        driver.untilText(text(R.string.erro_carregar_linha_inspecao))
    }

    @Test
    fun aPhotoTakenWithoutTheOrgaoLoadedSaysItWasNotCaptured() {
        // Orgao is copied to a side table before being emptied. The finally block copies the rows
        // back and drops the copy, even when the test fails.
        sql.execute("CREATE TABLE OrgaoGuardado AS SELECT * FROM Orgao")
        sql.execute("DELETE FROM Orgao")
        try {
            open()
            driver.untilText(text(R.string.erro_carregar_orgao))
            chooseLine("Linha 1 - Leves")
            // listed is false because a capture without the órgão must not add an "Imagem" entry.
            capture(listed = false)
            driver.until(what = "MovimentoActivity") { driver.activity is MovimentoActivity }
            driver.untilText("Erro ao capturar a foto.")
            assertTrue(driver.screen().none { it == "Imagem" })
        } finally {
            sql.execute("INSERT INTO Orgao SELECT * FROM OrgaoGuardado")
            sql.execute("DROP TABLE OrgaoGuardado")
        }
    }

    @Test
    fun aSendTheServerRefusesKeepsTheMovement() {
        // A database whose hash column was never widened (the settings' column check) refuses the photos.
        sql.execute("ALTER TABLE InspecaoMovelFoto ALTER COLUMN HashImagem NVARCHAR(20)")
        sendThreePhotos()
        // After a refused send, no photo rows reach the server, while the local movement and its
        // six files stay for a later send.
        driver.untilText(text(R.string.sql_conexao_error_suporte))
        assertTrue(sql.rows("InspecaoMovelFoto").isEmpty())
        assertEquals(1, count("SELECT COUNT(*) FROM tb14_offline_mode"))
        assertEquals(6, photoFiles().size)
    }
}
