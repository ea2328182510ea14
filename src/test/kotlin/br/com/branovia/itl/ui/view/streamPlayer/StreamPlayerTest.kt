/*
 * Tests taking an inspection photo through an IP camera stream. abrirCameraIp creates an
 * inspection, opens the photo's capture choice, picks the IP camera and gives the stream player's
 * preview its surface. One test streams an ffmpeg-made video from a kit camera whose name differs
 * from the photo's only by an accent. It captures from the stream, confirms, and checks the local
 * photo row, the image files and that no temporary file is left. The other checks that an
 * unreachable stream offers retry and then falls back to CameraActivity for the same photo. close
 * clears the camera under both names on the server.
 */
package br.com.branovia.itl.ui.view.streamPlayer

import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.camera.CameraActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.clickBeside
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.clickEdge
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.surfaceReady
import java.io.File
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
class StreamPlayerTest {
    private val driver = AppDriver()
    /**
     * The photo name; the kit camera may be registered under this name or without the accent.
     */
    private val foto = "Motor (câmera IP)"

    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        // Registers storage stats for the data directory with half of the blocks free and
        // available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
    }

    @After
    fun close() {
        driver.close()
        driver.server.putCamera(100, foto, null)
        // Both names are cleared, since each test registers the camera under one of them.
        driver.server.putCamera(100, "Motor (camera IP)", null)
    }

    /** Opens the IP camera of the photo from its capture button. */
    private fun abrirCameraIp(): Int {
        // novaInspecao returns the inspection id, which the row queries below use.
        val id = driver.novaInspecao()
        driver.untilShown(foto)
        driver.clickBeside(foto)
        driver.untilText(driver.app.getString(R.string.camera_ip_or_device))
        driver.clickOnTop(driver.app.getString(R.string.camera_ip))
        driver.until(what = "StreamPlayerActivity") { driver.activity is StreamPlayerActivity }
        driver.surfaceReady()
        return id
    }

    @Test
    fun ipCameraCaptureBecomesThePhoto() {
        // The kit camera is named as the photo, accents aside, and streams a video.
        val stream = File(driver.app.cacheDir, "cam1.mp4")
        // Writes a 60-second 320x240 test pattern at 5 frames per second for the camera to stream.
        ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=5", "-t", "60", stream.path).start().waitFor()
        driver.server.putCamera(100, "Motor (camera IP)", stream.path)
        val id = abrirCameraIp()
        // Playing: the loader goes once the time runs.
        driver.untilText("Carregando...")
        driver.until(what = "playback") { !driver.screen().contains("Carregando...") }
        // The capture button is the text-less icon at the right edge.
        driver.clickEdge(right = true)

        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        driver.untilText("Confirmar Alteração da Foto $foto")
        driver.clickOnTop("Confirmar")
        val sql = "SELECT status, fonteCaptura, caminhoFoto, caminhoFotoTarja FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? AND nome = ?"
        // The photo counts as stored once its status is "1". fonteCaptura "1" is then checked for
        // the capture coming from the IP camera.
        driver.until(what = "the photo stored") { driver.rows(sql, id, foto).single()[0] == "1" }
        val (_, fonte, caminho, tarja) = driver.rows(sql, id, foto).single()
        assertEquals("1", fonte)
        assertTrue(File(caminho!!).length() > 0 && File(tarja!!).length() > 0)
        // The capture and its blacked-out copy must both be non-empty, and no _temp.jpg file may
        // be left behind.
        assertFalse(driver.app.filesDir.list()!!.any { it.endsWith("_temp.jpg") })
    }

    @Test
    fun anUnreachableStreamOffersRetryThenFallsBackToTheDeviceCamera() {
        // No stream is served at this address, so playback fails.
        driver.server.putCamera(100, foto, "rtsp://localhost:8554/cam1")
        val id = abrirCameraIp()
        val erro = driver.app.getString(R.string.erro_reproduzir_camera)
        driver.untilText(erro)
        driver.clickOnTop(driver.app.getString(R.string.btn_tentar_novamente))
        driver.until(what = "the error again") { driver.screen().contains(erro) }
        // After the retry fails again, answering Sim must fall back to the device camera.
        driver.clickOnTop(driver.app.getString(R.string.btn_sim))

        driver.until(what = "CameraActivity") { driver.activity is CameraActivity }
        val fotoId = driver.rows("SELECT id FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? AND nome = ?", id, foto).single().single()
        // CameraActivity must receive the id of the same photo row through extra_foto_id.
        assertEquals(fotoId!!.toInt(), driver.activity.intent.getIntExtra("extra_foto_id", -1))
    }
}
