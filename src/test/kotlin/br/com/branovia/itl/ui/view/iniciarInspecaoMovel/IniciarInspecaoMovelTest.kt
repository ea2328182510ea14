/*
 * Exercises the new-inspection form: choosing the modality and kit, typing the plate, chassi or
 * service order, and starting. Starting writes the inspection with its photo and video rows and
 * opens the inspection screen. Each test sets the data partition's free space with freeMB before
 * the form opens, because the start button depends on it. pick wraps the dropdown steps and
 * iniciar wraps the start. The validation messages are checked in the order the form raises them.
 */
package br.com.branovia.itl.ui.view.iniciarInspecaoMovel

import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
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
class IniciarInspecaoMovelTest {
    private val driver = AppDriver()

    // Frames come with the looper's clock: the dropdown's popup, which polls its position every
    // frame, does not hold the looper.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() = driver.close()

    /** Free space of the data partition, in MB (blocks of 4096 bytes). */
    private fun freeMB(mb: Int) = ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, mb * 256, mb * 256)

    /**
     * Opens the dropdown labeled by field, waits for the item and picks it.
     */
    private fun pick(field: String, item: String) {
        driver.clickOnTop(field)
        driver.untilText(item)
        driver.clickOnTop(item)
    }

    private fun iniciar(): Int {
        // Returns the new inspection's Room id from the opened screen's intent, or -1 if the extra
        // is missing.
        driver.clickOnTop("Iniciar")
        driver.until(what = "InspecaoMovelActivity") { driver.activity is InspecaoMovelActivity }
        return driver.activity.intent.getIntExtra("ID_INSPECAO_MOVEL", -1)
    }

    @Test
    fun startsAnInspectionWithItsPhotoAndVideoRowsAndOpensIt() {
        // 2000 MB is 512,000 free blocks, well over the 200 MB limit.
        freeMB(2000)
        driver.openForm()
        driver.clickOnTop("Selecionar")
        driver.untilText("Vistoria de Sinistro")
        val screen = driver.screen()
        listOf("Vistoria Cautelar", "Vistoria de Transferência").forEach { assertTrue(it, screen.contains(it)) }
        // Not visible to the user.
        assertFalse(screen.contains("Laudo de Ciclomotor"))
        driver.clickOnTop("Vistoria Cautelar")
        // Typed in lowercase and with a dash; the form shows both in upper case, without the dash.
        driver.type("Placa", "abc1d23")
        driver.type("Chassi", "9bw-zzz377vt004251")
        assertTrue(driver.screen().containsAll(listOf("ABC1D23", "9BWZZZ377VT004251")))
        val form = driver.activity

        val id = iniciar()
        // Starting closes the form.
        assertTrue(form.isFinishing)
        // Stored with the logged user's CPF, the default kit, status 0, an empty service order and
        // no server code yet.
        assertEquals(
            listOf(listOf("12345678062", "100", "Kit Pátio Principal", "1", "Vistoria Cautelar", "0", "ABC1D23", "9BWZZZ377VT004251", "", null)),
            driver.rows("SELECT cpf, codKitCamera, nomeKitCamera, codModalidade, nomeModalidade, status, placa, chassi, ordemServico, codInspecaoMovel FROM inspecaoMovel WHERE id = ?", id)
        )
        // One row per photo category, in order. qtdMin 0 marks the optional photo, which captura
        // in the send tests leaves untaken.
        assertEquals(
            listOf(
                listOf("1", "Frente do veículo", "1", "1", "1", "0"),
                listOf("2", "Traseira do veículo", "1", "1", "2", "0"),
                listOf("3", "Numeração do chassi", "1", "2", "3", "0"),
                listOf("4", "Motor (câmera IP)", "1", "1", "4", "0"),
                listOf("5", "Avarias (opcional)", "0", "3", "5", "0"),
            ),
            driver.rows("SELECT codCategoriaFoto, nome, qtdMin, qtdMax, ordem, status FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? ORDER BY id", id)
        )
        assertEquals(
            listOf(listOf("1", "Vídeo 360º do veículo", "0")),
            driver.rows("SELECT codCategoriaVideo, nome, status FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", id)
        )
    }

    @Test
    fun ciclomotorAsksOnlyTheServiceOrder() {
        freeMB(2000)
        driver.openForm()
        pick("Selecionar", "Vistoria de Transferência")
        driver.type("Placa", "abc1234")
        // check() switches the form to asking only for the service order, and the plate typed
        // before is dropped.
        driver.check()
        val screen = driver.screen()
        assertTrue(screen.contains("Ordem de serviço"))
        assertFalse(screen.contains("Placa") || screen.contains("Chassi"))
        // Saved in upper case with the '-' and '/' removed, so os-77/a becomes OS77A.
        driver.type("Ordem de serviço", "os-77/a")

        val id = iniciar()
        assertEquals(
            listOf(listOf("2", "", "", "OS77A")),
            driver.rows("SELECT codModalidade, placa, chassi, ordemServico FROM inspecaoMovel WHERE id = ?", id)
        )
        // This modality has three photo rows and no video.
        assertEquals(3, driver.rows("SELECT id FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?", id).size)
        assertEquals(0, driver.rows("SELECT id FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", id).size)
    }

    @Test
    fun eachCheckShowsItsMessageAndCreatesNothing() {
        freeMB(2000)
        driver.openForm()
        // With nothing chosen, the modality is checked first.
        driver.clickOnTop("Iniciar")
        driver.untilText("Selecione a modalidade")

        // With the kit cleared, the kit is the missing field.
        pick("Kit Pátio Principal", "Selecione")
        pick("Selecionar", "Vistoria Cautelar")
        driver.clickOnTop("Iniciar")
        driver.untilText("Selecione o kit camera")
        pick("Selecione", "Kit Pátio Anexo")

        // Eight characters: the plate keeps its previous (empty) value.
        driver.type("Placa", "ABC12345")
        assertFalse(driver.screen().contains("ABC12345"))
        driver.clickOnTop("Iniciar")
        driver.untilText("Preencha identificação do veiculo.")

        // Service-order mode, with no order typed.
        driver.check()
        driver.clickOnTop("Iniciar")
        driver.untilText("Preencha a ordem de serviço.")

        // Back in plate mode, a modality with no photo categories is refused.
        driver.check()
        driver.type("Placa", "ABC1234")
        pick("Vistoria Cautelar", "Vistoria de Sinistro")
        driver.clickOnTop("Iniciar")
        driver.untilText(driver.app.getString(R.string.erro_modalidade_sem_fotos))

        assertTrue(driver.activity is IniciarInspecaoMovelActivity)
        // None of the failed starts wrote an inspection.
        assertEquals(0, driver.rows("SELECT id FROM inspecaoMovel").size)
    }

    @Test
    fun underTwoHundredMegabytesTheWarningShowsAndTheButtonHides() {
        // 199 MB is 50,944 free blocks, under the limit.
        freeMB(199)
        driver.login()
        driver.untilText("Iniciar")
        // Counts the Iniciar texts on Home. The form's own button must be missing, so the count
        // stays the same.
        val onHome = driver.screen().count { it == "Iniciar" }
        driver.click("Iniciar")
        driver.untilText(driver.app.getString(R.string.storage_error_title))
        assertEquals(onHome, driver.screen().count { it == "Iniciar" })

        // Space freed meanwhile: back on the screen the button returns.
        freeMB(200)
        driver.pauseAndResume()
        // The resumed form shows its button again, one more Iniciar than on Home.
        driver.until(what = "the button") { driver.screen().count { it == "Iniciar" } == onHome + 1 }
        assertFalse(driver.screen().contains(driver.app.getString(R.string.storage_error_title)))
    }
}
