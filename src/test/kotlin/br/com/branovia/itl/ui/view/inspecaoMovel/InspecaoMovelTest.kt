/*
 * Robolectric UI tests for the inspection screen, driven through AppDriver. Each test either
 * creates an inspection from Home's form or writes one straight into the app's SQLite database and
 * opens it from Home's list. It then checks the tabs, where Back leads, and the send flow up to
 * the sending screen. inspecaoCapturada must run after login and before the pause/resume in open,
 * so the plate can appear in Home's list. envio hands back the sending activity so its intent
 * extras can be asserted.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnvioInspecaoMovelActivity
import br.com.branovia.itl.ui.view.home.HomeActivity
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
class InspecaoMovelTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver, and close()
     * disposes of it afterwards.
     */
    private val driver = AppDriver()

    // Frames come with the looper's clock: popups, which poll their position every frame, do not
    // hold the looper.
    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        // Registers a block count and free/available block counts for the data directory, so
        // StatFs queries on it return these values.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
    }

    @After
    fun close() = driver.close()

    /**
     * Read-write handle on the app's "itl-app" database; callers close it through use.
     */
    private fun db() = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READWRITE)

    /** An inspection of Vistoria de Transferência with its required photos captured, the optional one not. */
    private fun inspecaoCapturada(placa: String, cod: Int? = null): Int = db().use { db ->
        val id = db.insertOrThrow("inspecaoMovel", null, ContentValues().apply {
            // codInspecaoMovel stays null unless cod is given;
            // anInspectionAlreadySentOffersTheResendChoices passes 55 to reach the resend choices.
            put("cpf", "12345678062"); put("codInspecaoMovel", cod); put("codKitCamera", 100); put("nomeKitCamera", "Kit Pátio Principal")
            // The start time is set ten minutes back (600_000 ms).
            put("codModalidade", 2); put("nomeModalidade", "Vistoria de Transferência"); put("dataInicio", System.currentTimeMillis() - 600_000)
            put("status", 1); put("visivel", 1); put("placa", placa); put("chassi", ""); put("ordemServico", "")
        }).toInt()
        // Each Triple is (nome, qtdMin, status): two required photos already captured and one
        // optional photo pending; codCategoriaFoto and ordem become 1, 2 and 3.
        listOf(Triple("Frente do veículo", 1, 1), Triple("Hodômetro", 1, 1), Triple("Documento (opcional)", 0, 0)).forEachIndexed { i, (nome, min, status) ->
            db.insertOrThrow("inspecaoMovelFoto", null, ContentValues().apply {
                put("codInspecaoMovel", id); put("codCategoriaFoto", i + 1); put("nome", nome); put("qtdMin", min); put("qtdMax", 1)
                put("minimaResolucao", 0); put("utilizaBoroscopio", 0); put("utilizaCameraIP", 0); put("status", status)
                // restante is 1 - status, so it is 0 for a captured photo and 1 for a pending one;
                // amostra copies status.
                put("aplicavel", 1); put("restante", 1 - status); put("extra", 0); put("possuiExtra", 0); put("amostra", status)
                put("editada", 0); put("ordem", i + 1)
            })
        }
        // The inserted row id, which the send tests compare with the ID_INSPECAO_MOVEL extra.
        id
    }

    /** Logs in, stores the inspection and opens it from Home's list. */
    private fun open(placa: String, cod: Int? = null): Int {
        // Home is already up after login, so the row is inserted now and the screen is paused and
        // resumed before the plate is awaited in the list.
        driver.login()
        val id = inspecaoCapturada(placa, cod)
        driver.pauseAndResume()
        driver.untilShown("Placa: $placa")
        driver.click("Placa: $placa")
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        return id
    }

    /**
     * Waits for the sending screen and returns it, so its intent can be read.
     */
    private fun envio(): EnvioInspecaoMovelActivity {
        driver.until(what = "EnvioInspecaoMovelActivity") { driver.activity is EnvioInspecaoMovelActivity }
        return driver.activity as EnvioInspecaoMovelActivity
    }

    @Test
    fun showsThePhotosTheVideosTabAndBackReturnsHome() {
        // Goes through Home's form, so this inspection carries the modality's own photo and video
        // categories.
        driver.novaInspecao("Vistoria Cautelar", "QWE4R56")

        driver.untilShown("Frente do veículo")
        val screen = driver.screen()
        // Each expected text doubles as the failure message.
        listOf("Vistoria Cautelar", "Traseira do veículo", "Fotos").forEach { assertTrue(it, screen.contains(it)) }
        // Required photos still to take: no send button.
        assertFalse(screen.contains(driver.app.getString(R.string.btn_enviar)))

        driver.clickOnTop("Vídeos")
        driver.untilShown("Vídeo 360º do veículo")

        // Back from the photos tab leaves the inspection entirely and lands on Home, where the
        // list shows the plate and the certificate.
        driver.back()
        driver.until(what = "HomeActivity") { driver.activity is HomeActivity }
        driver.untilShown("Placa: QWE4R56")
        assertTrue(driver.screen().contains("Certificado: Vistoria Cautelar"))
    }

    @Test
    fun afterSwitchingTabsBackStillReturnsHome() {
        driver.novaInspecao("Vistoria Cautelar", "TAB5E67")
        driver.untilShown("Frente do veículo")
        driver.clickOnTop("Vídeos")
        driver.untilShown("Vídeo 360º do veículo")
        driver.clickOnTop("Fotos")
        driver.untilShown("Frente do veículo")

        // Only the tab shown is kept: Back leaves the inspection, not to the tab before.
        driver.back()
        driver.until(what = "HomeActivity") { driver.activity is HomeActivity }
    }

    @Test
    fun photosOnlyHaveNoVideosTabAndTheSendButtonLeadsThroughTheTimeDialogToSending() {
        // The inserted inspection has photo rows only, so no Vídeos tab is composed.
        val id = open("ENV1A23")
        driver.untilShown("Hodômetro")
        assertFalse(driver.screen().contains("Vídeos"))

        // Both required photos have status 1, so the send button appears even though the optional
        // one is pending.
        driver.untilShown(driver.app.getString(R.string.btn_enviar))
        driver.clickOnTop(driver.app.getString(R.string.btn_enviar))
        driver.untilText("Configurar o Horario da Inspeção")
        driver.clickOnTop("Confirmar")

        val envio = envio()
        // The default -1 makes a missing extra fail the comparison with the real id.
        assertEquals(id, envio.intent.getIntExtra("ID_INSPECAO_MOVEL", -1))
        // The default true makes a missing extra fail assertFalse, so the test needs an explicit
        // false.
        assertFalse(envio.intent.getBooleanExtra("EXTRA_REENVIO_COMPLETO", true))
    }

    @Test
    fun anInspectionAlreadySentOffersTheResendChoices() {
        // A non-null codInspecaoMovel makes the send button open the choice between resending and
        // updating.
        val id = open("REN2B34", cod = 55)
        driver.untilShown(driver.app.getString(R.string.btn_enviar))
        driver.clickOnTop(driver.app.getString(R.string.btn_enviar))
        driver.untilText(driver.app.getString(R.string.selecionar_envio))
        listOf("Reenviar", "Atualizar", "Cancelar").forEach { assertTrue(it, driver.screen().contains(it)) }
        driver.clickOnTop("Reenviar")
        driver.untilText("Configurar o Horario da Inspeção")
        driver.clickOnTop("Confirmar")

        val envio = envio()
        assertEquals(id, envio.intent.getIntExtra("ID_INSPECAO_MOVEL", -1))
        // The default false makes a missing extra fail here, so Reenviar must set it to true.
        assertTrue(envio.intent.getBooleanExtra("EXTRA_REENVIO_COMPLETO", false))
    }
}
