/*
 * Drives the send flow end to end against the test server. Each test creates an inspection through
 * Home's form and fakes its capture by writing media files and Room rows. It then starts the send
 * from the inspection screen or from Home's card, and compares what the server received with what
 * Room and the local files hold. The helpers share one AppDriver and run in a set order: nova,
 * then captura, then a send, then cod, which reads the server code that the send stores. Server
 * failure switches are set inside a test and undone in close or in a finally block, so they do not
 * reach later tests.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.home.HomeActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowStatFs

@RunWith(AndroidJUnit4::class)
class EnvioInspecaoMovelTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a new AppDriver, which
     * close() shuts.
     */
    private val driver = AppDriver()
    /**
     * This is a getter, so every use reads driver.server at call time.
     */
    private val server get() = driver.server

    @Before
    fun setUp() {
        // Paused frames come only as the looper's clock advances, so they do not keep the looper
        // busy.
        ShadowChoreographer.setPaused(true)
        // Registers 1,000,000 blocks, with 500,000 free and available, on the data partition. At
        // 256 blocks per MB, as IniciarInspecaoMovelTest counts them, that is about 1953 MB, well
        // over the 200 MB below which the start button hides.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
    }

    @After
    fun close() {
        // Clears the failing upload name before closing, even after a test that failed midway, so
        // the server stops refusing uploads.
        server.setFailUpload(null)
        driver.close()
    }

    /**
     * Opens the app's database file directly, beside Room; callers close it with use.
     */
    private fun db() = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READWRITE)

    /**
     * Lowercase hex MD5 of the whole file, two digits per byte. captura stores this form in
     * hashFoto, hashFotoTarja and hashVideo, and esperados compares it with the server's
     * hashImagem.
     */
    private fun md5(f: File) = MessageDigest.getInstance("MD5").digest(f.readBytes()).joinToString("") { "%02x".format(it) }

    /** Logs in and starts a Vistoria Cautelar (5 photos, 1 video) through Home's form; back on Home. */
    private fun nova(placa: String): Int {
        // Returns the new inspection's Room id; back then leaves the inspection screen that the
        // form opened.
        val id = driver.novaInspecao("Vistoria Cautelar", placa)
        driver.back()
        driver.until(what = "HomeActivity") { driver.activity is HomeActivity }
        return id
    }

    /**
     * The media as capture leaves them (files, MD5 hashes, CAPTURADA): the required photos and the
     * video, or only the photos named.
     */
    private fun captura(id: Int, vararg nomes: String) = db().use { db ->
        val dir = File(driver.app.filesDir, "midias-$id").apply { mkdirs() }
        // One timestamp for every row, so all media of a capture share the same dataHora.
        val agora = System.currentTimeMillis()
        // Each row is read as four strings: id, nome, utilizaCameraIP, qtdMin. With no names, only
        // rows whose qtdMin is not "0" are taken, which leaves out the optional photo. With names,
        // only those rows are taken, whatever their qtdMin; captura(id, "Avarias (opcional)")
        // touches just that one photo.
        db.rawQuery("SELECT id, nome, utilizaCameraIP, qtdMin FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?", arrayOf("$id")).use { c ->
            generateSequence { if (c.moveToNext()) (0..3).map { c.getString(it) } else null }.toList()
        }.filter { if (nomes.isEmpty()) it[3] != "0" else it[1] in nomes }.forEach { (fotoId, nome, ip) ->
            val foto = File(dir, "foto_$fotoId.jpg").apply { writeText("foto $nome") }
            val tarja = File(dir, "foto_${fotoId}_tarja.jpg").apply { writeText("tarja $nome") }
            db.update("inspecaoMovelFoto", ContentValues().apply {
                // fonteCaptura copies the category's utilizaCameraIP; this is how the Motor photo
                // reaches the server with source 1.
                put("status", 1); put("caminhoFoto", foto.path); put("caminhoFotoTarja", tarja.path); put("hashFoto", md5(foto))
                put("hashFotoTarja", md5(tarja)); put("fonteCaptura", ip.toInt()); put("amostra", 1); put("dataHora", agora)
            }, "id = ?", arrayOf(fotoId))
        }
        // Only a full capture records the video and sets the inspection to status 1, so an
        // inspection already sent keeps its status when one photo is added later. Once the
        // database is closed, pauseAndResume lets the screen in front reload the rows.
        if (nomes.isEmpty()) {
            val video = File(dir, "video.mp4").apply { writeText("video") }
            db.update("inspecaoMovelVideo", ContentValues().apply {
                put("status", 1); put("caminhoVideo", video.path); put("caminhoThumbnail", File(dir, "thumb.jpg").apply { writeText("t") }.path)
                put("hashVideo", md5(video)); put("amostra", 1); put("dataHora", agora)
            }, "codInspecaoMovel = ?", arrayOf("$id"))
            // As the inspection screen leaves it once the required photos are in.
            db.update("inspecaoMovel", ContentValues().apply { put("status", 1) }, "id = ?", arrayOf("$id"))
        }
    }.also { driver.pauseAndResume() }

    /**
     * The server's code for the inspection, which the send stores in Room; the !! fails the test
     * if none was stored.
     */
    private fun cod(id: Int) = driver.rows("SELECT codInspecaoMovel FROM inspecaoMovel WHERE id = ?", id)[0][0]!!.toInt()

    /**
     * The inspection's status and qtdFotosEnviadas as strings, e.g. ["3", "5"] after a first full
     * send.
     */
    private fun inspecao(id: Int) = driver.rows("SELECT status, qtdFotosEnviadas FROM inspecaoMovel WHERE id = ?", id)[0]

    /** Room status of each photo and video, by name. */
    private fun status(id: Int) = (driver.rows("SELECT nome, status FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?", id) +
        driver.rows("SELECT nome, status FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", id)).associate { it[0] to it[1] }

    /** What the server holds of each upload: name, hash, category, source, file name, sample, resend flag, file contents. */
    private fun enviados(cod: Int) = server.uploads(cod).map { u ->
        listOf(u["descricao"], u["hashImagem"], u["codCategoriaFoto"], u["codFonteCapturaImagem"], u["nomeArquivo"], u["numeroAmostra"],
            u["reenvio"], File(u["file"]!!).readText(), u["file1"]?.let { File(it).readText() })
    }

    /** The same, from Room and the local files, for the photos and video with the given statuses. */
    private fun esperados(id: Int, reenvio: Boolean, vararg status: Int) =
        driver.rows("SELECT nome, hashFoto, codCategoriaFoto, fonteCaptura, caminhoFoto, caminhoFotoTarja, status FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? ORDER BY id", id)
            .filter { it[6]!!.toInt() in status }
            .map { listOf(it[0], it[1], it[2], it[3], File(it[4]!!).name, "1", "$reenvio", File(it[4]!!).readText(), File(it[5]!!).readText()) } +
        driver.rows("SELECT nome, hashVideo, codCategoriaVideo, caminhoVideo, status FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", id)
            .filter { it[4]!!.toInt() in status }
            .map { listOf(it[0], it[1], it[2], "0", File(it[3]!!).name, "1", "$reenvio", File(it[3]!!).readText(), null) }

    /** The send screen finishes; Home, in front again, shows the inspection's status. */
    private fun untilHome(placa: String, status: String) {
        // Waits up to 30 seconds, since the send goes through every upload before its screen
        // closes. pauseAndResume then makes Home reload, so the card shows the new status.
        driver.until(30_000, "back on Home") { driver.activity is HomeActivity }
        driver.pauseAndResume()
        driver.untilShown("Placa: $placa")
        driver.untilShown("Status: $status")
    }

    /** Home's send button of the inspection's card. */
    private fun enviarDaHome(placa: String, status: String = "Capturada") {
        // Waits for the card with the expected status, so the click does not land before Home has
        // reloaded.
        driver.untilShown("Placa: $placa")
        driver.untilShown("Status: $status")
        // Index 0 is the card's send button; HomeTest uses index 1 for its delete button.
        driver.clickInside("Placa: $placa", 0)
    }

    @Test
    fun firstSendFromTheInspectionScreenStoresTheInspectionAndEveryFile() {
        val id = nova("ENV1A23")
        // A full capture: four required photos and the video, with the card showing Capturada.
        captura(id)
        driver.untilShown("Placa: ENV1A23")
        driver.click("Placa: ENV1A23")
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        driver.untilShown(driver.app.getString(R.string.btn_enviar))
        // From this screen the send first asks for the inspection's time; Confirmar keeps the
        // proposed times.
        driver.clickOnTop(driver.app.getString(R.string.btn_enviar))
        driver.untilText("Configurar o Horario da Inspeção")
        driver.clickOnTop("Confirmar")
        driver.untilText(driver.app.getString(R.string.realizando_envio))
        untilHome("ENV1A23", "Enviada")

        val cod = cod(id)
        val inspecao = server.inspecao(cod)
        // The stored inspection as the server holds it. QuantidadeFotos is 4, the photos taken,
        // not counting the video. This is not a full re-send, and the server marks it completo.
        assertEquals(
            listOf("12345678062", 1L, 10L, null, 1L, "ENV1A23", "", "", 4L, false, true),
            listOf("LoginUsuario", "CodTipoInspecaoMovel", "CodEmpresa", "CodInspecaoMovelUGC", "FormaEnvio", "Placa", "Chassi",
                "OrdemServico", "QuantidadeFotos", "EhReenvioCompleto", "completo").map { inspecao[it] }
        )
        // The optional photo was not taken: it is not sent.
        assertEquals(esperados(id, false, 2), enviados(cod))
        // Five uploads: four photos and the video, each once.
        assertEquals(5, enviados(cod).size)
        // The server gets the start and end as local time to the second, with no zone, so the Room
        // milliseconds are formatted the same way for the comparison.
        val formato = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        assertEquals(driver.rows("SELECT dataInicio, dataFim FROM inspecaoMovel WHERE id = ?", id)[0].map { formato.format(Date(it!!.toLong())) },
            listOf(inspecao["DataInicio"], inspecao["DataFim"]))
        assertEquals("1", enviados(cod).single { it[0] == "Motor (câmera IP)" }[3])
        // Room ends at status 3, shown as Enviada, with 5 media counted as sent, the video among
        // them.
        assertEquals(listOf("3", "5"), inspecao(id))
        // The untaken photo keeps status 0.
        assertEquals("0", status(id)["Avarias (opcional)"])
    }

    @Test
    fun aFailedUploadLeavesTheResendButtonAndAtualizarSendsOnlyWhatFailed() {
        val id = nova("FAL2B34")
        captura(id)
        // From now the server refuses the Traseira uploads. refusedUploads is read first, so only
        // this send's refusals are counted.
        server.setFailUpload("Traseira")
        val recusados = server.refusedUploads()
        enviarDaHome("FAL2B34")
        driver.until(30_000, "resend button") { driver.activity is EnvioInspecaoMovelActivity && driver.screen().contains("Reenviar") }
        // Three tries, then ERRO_ENVIO; the others went on and the inspection stays ENVIANDO.
        assertEquals(3, server.refusedUploads() - recusados)
        val cod = cod(id)
        assertEquals("2", inspecao(id)[0])
        // Per media, 2 is sent, 3 is failed and 0 is not captured.
        assertEquals(listOf("2", "3", "2", "2", "0", "2"), status(id).let { s -> listOf(
            "Frente do veículo", "Traseira do veículo", "Numeração do chassi", "Motor (câmera IP)", "Avarias (opcional)", "Vídeo 360º do veículo"
        ).map { s[it] } })
        // The three other photos and the video reached the server.
        assertEquals(4, enviados(cod).size)

        server.setFailUpload(null)
        // The server accepts again. Reenviar opens the choice whose Atualizar sends only what had
        // not gone.
        driver.clickOnTop("Reenviar")
        driver.untilText(driver.app.getString(R.string.gostaria_de_reenviar))
        driver.clickOnTop("Atualizar")
        untilHome("FAL2B34", "Enviada")
        // Only the failed photo went, and no new Post (it would have counted one photo).
        assertEquals(5, enviados(cod).size)
        assertEquals(esperados(id, false, 2).toSet(), enviados(cod).toSet())
        assertEquals("Traseira do veículo", enviados(cod).last()[0])
        assertEquals(4L, server.inspecao(cod)["QuantidadeFotos"])
        // With every upload through, the inspection reaches status 3.
        assertEquals("3", inspecao(id)[0])
        assertTrue(status(id).filterKeys { it != "Avarias (opcional)" }.values.all { it == "2" })
    }

    @Test
    fun fromHomeAtualizarSendsOnlyNewMediaAndReenviarSendsAllAgain() {
        val id = nova("HOM3C45")
        captura(id)
        // A first send from the card goes straight to the send screen, with no time dialog.
        enviarDaHome("HOM3C45")
        untilHome("HOM3C45", "Enviada")
        val cod = cod(id)

        // A photo taken after the send.
        captura(id, "Avarias (opcional)")
        // With the card at Enviada, its send button opens the choice between Atualizar and
        // Reenviar.
        enviarDaHome("HOM3C45", "Enviada")
        driver.untilText(driver.app.getString(R.string.selecionar_envio))
        driver.clickOnTop("Atualizar")
        untilHome("HOM3C45", "Enviada")
        // Only the new photo went: 5 from the first send plus 1.
        assertEquals(6, enviados(cod).size)
        assertEquals(esperados(id, false, 2).single { it[0] == "Avarias (opcional)" }, enviados(cod).last())
        assertEquals(4L, server.inspecao(cod)["QuantidadeFotos"])
        // The count adds up.
        assertEquals(listOf("3", "6"), inspecao(id))

        enviarDaHome("HOM3C45", "Enviada")
        driver.untilText(driver.app.getString(R.string.selecionar_envio))
        // Reenviar asks for the times again before sending everything.
        driver.clickOnTop("Reenviar")
        driver.untilText(driver.app.getString(R.string.horario_fim))
        driver.clickOnTop("Confirmar")
        driver.untilText(driver.app.getString(R.string.realizando_reenvio_completo))
        untilHome("HOM3C45", "Enviada")
        // All six media at status 2 are uploaded again with reenvio true, after the six earlier
        // uploads.
        assertEquals(esperados(id, true, 2), enviados(cod).drop(6))
        // The full re-send posts the inspection again, carrying its own server code as
        // CodInspecaoMovelUGC and now counting 5 photos.
        assertEquals(listOf(cod.toLong(), 5L, true, true), listOf("CodInspecaoMovelUGC", "QuantidadeFotos", "EhReenvioCompleto", "completo").map { server.inspecao(cod)[it] })
        // A full re-send counts anew.
        assertEquals(listOf("3", "6"), inspecao(id))
    }

    @Test
    fun cancelAfterAFailedUploadSavesTheInspectionAsCancelado() {
        val id = nova("CAN4D56")
        captura(id)
        // Refuses the video's uploads, so the send ends with the resend button.
        server.setFailUpload("video")
        enviarDaHome("CAN4D56")
        driver.until(30_000, "resend button") { driver.activity is EnvioInspecaoMovelActivity && driver.screen().contains("Reenviar") }
        // After its tries the video is at status 3.
        assertEquals("3", status(id)["Vídeo 360º do veículo"])

        // Cancelar on the send screen shows the cancel error and an automatic-close notice before
        // Home returns.
        driver.clickOnTop("Cancelar")
        driver.untilText(driver.app.getString(R.string.fechamento_automatico))
        assertTrue(driver.screen().contains(driver.app.getString(R.string.erro_envio_cancelado)))
        untilHome("CAN4D56", "Cancelado")
        // Room holds status 5, and the server's inspection was never marked completo.
        assertEquals("5", inspecao(id)[0])
        assertEquals(false, server.inspecao(cod(id))["completo"])
    }

    @Test
    fun anErrorPageForTheInspectionLeavesTheResendButton() {
        val id = nova("GTW5E67")
        captura(id)
        // The inspection's Post gets a 502 with an HTML body in place of its normal reply.
        server.setReply("api/Vistoria/Post", 502, "<html><body><h1>502 Bad Gateway</h1></body></html>")
        try {
            enviarDaHome("GTW5E67")
            driver.until(30_000, "resend button") { driver.activity is EnvioInspecaoMovelActivity && driver.screen().contains("Reenviar") }
        } finally {
            // Code 0 with no body clears the override, even if the wait above failed.
            server.setReply("api/Vistoria/Post", 0, null)
        }
        // Not stored on the server: no code, and no file went.
        assertEquals(null, driver.rows("SELECT codInspecaoMovel FROM inspecaoMovel WHERE id = ?", id)[0][0])
    }
}
