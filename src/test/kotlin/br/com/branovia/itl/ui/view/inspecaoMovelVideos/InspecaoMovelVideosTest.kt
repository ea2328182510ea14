/*
 * Robolectric tests for an inspection's videos tab: recording in CameraVideoActivity, confirming
 * or discarding in VideoPlayerActivity, extras, preview and deletion. Each test checks the
 * inspecaoMovelVideo rows and the files they point to. videosTab switches tabs and waits for the
 * photo list to go, gravar records, and confirmar taps the player's ✓ and polls the rows. probe
 * starts /usr/bin/ffprobe on the host, so the transcoding checks need it installed there.
 * vistoriaRapida registers a modality with a short video on the driver's server, and close removes
 * it after every test.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import br.com.branovia.itl.ui.view.videoPlayer.VideoPlayerActivity
import java.io.File
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowStatFs

@RunWith(AndroidJUnit4::class)
class InspecaoMovelVideosTest {
    private val driver = AppDriver()
    private val video = "Vídeo 360º do veículo"
    /**
     * Name given to extra video rows, upper case unlike the photos' " - Extra".
     */
    private val extra = "$video - EXTRA"

    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
    }

    @After
    fun close() {
        driver.close()
        // Removes what vistoriaRapida registered, with the same 10 and the modality's Id 9, so
        // other tests don't see it.
        driver.server.removeModalidade(10, 9)
    }

    /** A modalidade whose video lasts 2 to 3 seconds. */
    private fun vistoriaRapida() = driver.server.putModalidade(10, """{"Id": 9, "Codigo": 9, "Nome": "Vistoria Rápida", "TipoPatio": 1,
        "Instituicao": "DETRAN-PA", "Visivel": true, "Ordem": 9, "TempoMaximo": 48,
        "Fotos": [{"Id": 91, "CodModalidade": 9, "CodigoTipoFoto": 1, "Nome": "Frente do veículo", "QtdMinFotos": 1, "QtdMaxFotos": 1,
            "Ordem": 1, "MinimaResolucao": false, "UtilizaBoroscopio": false, "UtilizaCameraIP": false}],
        "Videos": [{"Id": 92, "CodModalidade": 9, "CodTipoVideoInspecao": 1, "NomeTipoVideoInspecao": "$video",
            "ConfiguracaoModalidadeVideo": [{"Id": 93, "CodigoConfiguracao": 1, "CodigoVideo": 92, "DuracaoMin": "2", "DuracaoMax": "3"}]}]}""")

    /**
     * Column order used by index in the tests: 0 nome, 1 status, 2 extra, 3 possuiExtra, 4
     * caminhoVideo, 5 caminhoThumbnail, 6 hashVideo; ordered by id, so the first row created comes
     * first.
     */
    private fun videos(id: Int) = driver.rows(
        "SELECT nome, status, extra, possuiExtra, caminhoVideo, caminhoThumbnail, hashVideo FROM inspecaoMovelVideo WHERE codInspecaoMovel = ? ORDER BY id", id)

    /** One entry of ffprobe's output for the video, e.g. "format=duration" or "stream=r_frame_rate". */
    private fun probe(file: File, entry: String) = ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
        "-show_entries", entry, "-of", "default=nw=1:nk=1", file.path).start().inputStream.bufferedReader().readText().trim()

    /**
     * Throws if the path is null.
     */
    private fun md5(path: String?) = MessageDigest.getInstance("MD5").digest(File(path!!).readBytes()).joinToString("") { "%02x".format(it) }

    /** The videos tab, once the photos have left the screen. */
    private fun videosTab(item: String) {
        driver.clickOnTop("Vídeos")
        driver.untilShown(item)
        // Also waits for the photos to leave, so a following click beside an item cannot land on
        // the photo list.
        driver.until(what = "the photos gone") { !driver.screen().contains("Frente do veículo") }
    }

    /** From the videos tab: the item's button (n-th) opens the camera; records until it stops by itself or for the seconds given. */
    private fun gravar(item: String, n: Int = 0, seconds: Long = 0) {
        videosTab(item)
        // n picks which button beside the item is pressed.
        driver.clickBeside(item, n)
        driver.until(what = "CameraVideoActivity") { driver.activity is CameraVideoActivity }
        // The camera's surface must be ready before Capturar can record.
        driver.surfaceReady()
        driver.click("Capturar")
        // With seconds at 0 no Parar is pressed and recording runs until the camera stops it.
        if (seconds > 0) {
            driver.run(seconds * 1000)
            driver.click("Parar")
        }
        driver.until(what = "VideoPlayerActivity") { driver.activity is VideoPlayerActivity }
        driver.surfaceReady()
    }

    /** ✓ on the player: the video is transcoded and stored; waits for the row count. */
    private fun confirmar(id: Int, rows: Int) {
        // The right edge of the player is the ✓ that keeps the video.
        driver.clickEdge(right = true)
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        // Allows 60 s for transcoding; the wait ends only when the row count matches and every
        // status is "1".
        driver.until(60_000, "the stored video") { videos(id).let { v -> v.size == rows && v.all { it[1] == "1" } } }
    }

    @Test
    fun recordsAVideoAndConfirmsItTranscodedWithItsThumbnail() {
        val id = driver.novaInspecao()
        gravar(video, seconds = 6)
        confirmar(id, 1)

        // The last three columns: video path, thumbnail path and hash.
        val (mp4, thumbnail, hash) = videos(id).single().drop(4)
        assertTrue(File(mp4!!).name.matches(Regex("${id}_1_Video_360_do_veiculo_\\d{14}\\.mp4")))
        assertEquals(mp4.removeSuffix(".mp4") + "_thumbnail.jpg", thumbnail)
        // Transcoded to 5 frames per second, about as long as it was recorded.
        assertEquals("5/1", probe(File(mp4), "stream=r_frame_rate"))
        // The duration may differ from the 6 recorded seconds by up to 1 s.
        assertEquals(6.0, probe(File(mp4), "format=duration").toDouble(), 1.0)
        assertEquals(md5(mp4), hash)
        // The thumbnail is not empty and at most 50 KiB.
        assertTrue(File(thumbnail!!).length() in 1..50 * 1024)
        // No file starting with "temp" is left in filesDir.
        assertEquals(emptyList<String>(), driver.app.filesDir.list()!!.filter { it.startsWith("temp") })
        driver.untilShown("Imagem")
    }

    @Test
    fun recordingIgnoresStopBeforeItsMinimumEndsAtItsMaximumAndBackDiscardsIt() {
        vistoriaRapida()
        val id = driver.novaInspecao("Vistoria Rápida")
        videosTab(video)
        driver.clickBeside(video)
        driver.until(what = "CameraVideoActivity") { driver.activity is CameraVideoActivity }
        driver.surfaceReady()
        // The camera shows the modality's 2-second minimum.
        assertTrue(driver.screen().contains("    MIN: 00:02    "))
        driver.click("Capturar")
        driver.untilText("00:01")
        // Parar at 1 second, before the minimum, is ignored.
        driver.click("Parar")
        // The button still reads Parar, so recording goes on.
        assertTrue(driver.screen().contains("Parar"))

        driver.until(what = "VideoPlayerActivity") { driver.activity is VideoPlayerActivity }
        val temp = File(driver.app.filesDir, "temp.mp4")
        // Recording stopped by itself at the 3-second maximum, within 0.6 s.
        assertEquals(3.0, probe(temp, "format=duration").toDouble(), 0.6)
        driver.surfaceReady()
        // The left edge of the player discards the recording.
        driver.clickEdge(right = false)
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        driver.until(what = "temp.mp4 deleted") { !temp.exists() }
        // The row stays pending, with no paths or hash.
        assertEquals(listOf(listOf(video, "0", "0", "0", null, null, null)), videos(id))
    }

    @Test
    fun anExtraVideoIsANewRowAndThePreviewPlaysIt() {
        vistoriaRapida()
        val id = driver.novaInspecao("Vistoria Rápida")
        // Without seconds, recording ends at the 3-second maximum.
        gravar(video)
        confirmar(id, 1)
        val main = videos(id).single()
        // On a recorded video the first button beside it adds an extra.
        gravar(video, n = 0)
        confirmar(id, 2)

        val (principal, novo) = videos(id)
        // The main row keeps its name, status and files, and only its extra flags become 0 and 1.
        assertEquals(main.take(2) + listOf("0", "1") + main.drop(4), principal)
        assertEquals(listOf(extra, "1", "1", "0"), novo.take(4))
        assertTrue(File(novo[4]!!).exists() && File(novo[5]!!).exists() && File(main[4]!!).exists())

        // Tapping the thumbnail plays the video.
        driver.untilShown("Imagem")
        driver.click("Imagem")
        driver.until(what = "VideoPlayerActivity") { driver.activity is VideoPlayerActivity }
        val player = driver.activity
        assertTrue(player.intent.getBooleanExtra("preview_mode", false))
        driver.surfaceReady()
        // The preview copies the video into cacheDir, so the copy has the main video's length.
        assertEquals(File(principal[4]!!).length(), File(driver.app.cacheDir, "temp_video.mp4").length())
        driver.back()
        assertTrue(player.isFinishing)
        // Leaving the preview changes no row.
        assertEquals(listOf(principal, novo), videos(id))
    }

    @Test
    fun deletesKeepTheMainRowAndItsExtrasInStep() {
        val id = driver.novaInspecao(placa = "DEL1A23")
        // The video captured with two extras, then the screen opened again from Home.
        val files = listOf("m", "e1", "e2").associateWith { n -> listOf("mp4", "jpg").map { File(driver.app.filesDir, "$n.$it").apply { writeText(n) } } }
        SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            files.forEach { (n, f) ->
                val row = ContentValues().apply {
                    // The main row updates the one the inspection already has; the extras are
                    // inserted after it.
                    put("codInspecaoMovel", id); put("codCategoriaVideo", 1); put("configuracaoJson", "[]"); put("nome", if (n == "m") video else extra)
                    put("status", 1); put("caminhoVideo", f[0].path); put("caminhoThumbnail", f[1].path); put("hashVideo", n)
                    put("extra", n != "m"); put("possuiExtra", n == "m"); put("amostra", 1)
                }
                if (n == "m") db.update("inspecaoMovelVideo", row, "codInspecaoMovel = ?", arrayOf("$id")) else db.insertOrThrow("inspecaoMovelVideo", null, row)
            }
        }
        // Home and then the plate again, so the screen reads the rows written behind its back.
        driver.back()
        driver.untilShown("Placa: DEL1A23")
        driver.click("Placa: DEL1A23")
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        videosTab(video)
        // Presses the n-th button beside the item, answers Sim and waits until the rows meet the
        // condition.
        fun excluir(item: String, n: Int, done: (List<List<String?>>) -> Boolean) {
            driver.clickBeside(item, n)
            driver.clickOnTop(driver.app.getString(R.string.btn_sim))
            driver.until(what = "the delete") { done(videos(id)) }
        }
        // Expected row for a file key, with the name chosen by extra.
        fun row(n: String, extra: Int, possuiExtra: Int) =
            listOf(if (extra == 1) this.extra else video, "1", "$extra", "$possuiExtra", files[n]!![0].path, files[n]!![1].path, n)

        // The main video with extras: its files go and the last extra takes its place.
        excluir(video, 1) { it == listOf(row("e2", 0, 1), row("e1", 1, 0)) }
        assertFalse(files["m"]!!.any { it.exists() })
        // An extra: its row and files go, and the main row has no extra left.
        excluir(extra, 0) { it == listOf(row("e2", 0, 0)) }
        assertFalse(files["e1"]!!.any { it.exists() })
        // The main video alone: pending again, without its files.
        excluir(video, 1) { it.single().let { r -> r[1] == "0" && r[4] == null } }
        assertFalse(files["e2"]!!.any { it.exists() })
    }
}
