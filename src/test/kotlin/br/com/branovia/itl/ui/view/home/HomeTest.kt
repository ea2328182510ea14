/*
 * Checks Home against rows written straight into the database. It covers the card list filtered by
 * user, the hiding and deletion of old inspections, deletion from a card, and the send and re-send
 * entries with the extras they pass. It also covers the drawer, the kit camera dialog and the
 * profile photo. Setup helpers insert inspection and media rows and files through a raw SQLite
 * handle; homeWith logs in, runs them, then makes Home reload. Tests that change the server's
 * timing or Compose's frame policy restore them in a finally block.
 */
package br.com.branovia.itl.ui.view.home

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnvioInspecaoMovelActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import br.com.branovia.itl.ui.view.login.LoginActivity
import java.io.File
import java.util.concurrent.CancellationException
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeTest {
    private val driver = AppDriver()
    /**
     * One hour in milliseconds; the inspection ages below are multiples of it.
     */
    private val hour = 3_600_000L

    @After
    fun close() = driver.close()

    private fun db() = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READWRITE)

    /**
     * Binds each argument as its string form and returns the first column of the first row. It
     * suits COUNT(*) queries, which always return one row.
     */
    private fun count(sql: String, vararg args: Any): Int =
        db().use { db -> db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { it.moveToFirst(); it.getInt(0) } }

    /** An inspection row as the new-inspection form leaves it (test setup of rows of any age). */
    private fun inspecao(
        placa: String, inicio: Long = System.currentTimeMillis() - hour, status: Int = 1, cod: Int? = null,
        modalidade: Int = 1, nome: String = "Vistoria Cautelar", cpf: String = "12345678062"
    ): Int = db().use { db ->
        db.insertOrThrow("inspecaoMovel", null, ContentValues().apply {
            // By default the inspection starts an hour ago, has status 1 (shown as Capturada) and
            // no server code. The cpf decides whose list shows it.
            put("cpf", cpf); put("codInspecaoMovel", cod); put("codKitCamera", 100); put("nomeKitCamera", "Kit Pátio Principal")
            put("codModalidade", modalidade); put("nomeModalidade", nome); put("dataInicio", inicio); put("status", status)
            put("visivel", 1); put("placa", placa); put("chassi", "9BWZZZ377VT004251"); put("ordemServico", "OS-77")
        }).toInt()
    }

    /** A captured photo and a recorded video of the inspection, with their files. */
    private fun midias(id: Int): List<File> {
        // Four small files named foto-, tarja-, video- and thumb- plus the id, in the app's files
        // dir, so their deletion can be checked by existence.
        val files = listOf("foto", "tarja", "video", "thumb").map { File(driver.app.filesDir, "$it-$id").apply { writeText(it) } }
        db().use { db ->
            db.insertOrThrow("inspecaoMovelFoto", null, ContentValues().apply {
                put("codInspecaoMovel", id); put("codCategoriaFoto", 1); put("nome", "Frente do veículo"); put("qtdMin", 1); put("qtdMax", 1)
                put("minimaResolucao", 0); put("utilizaBoroscopio", 0); put("utilizaCameraIP", 0); put("status", 1)
                put("caminhoFoto", files[0].path); put("caminhoFotoTarja", files[1].path); put("aplicavel", 1); put("restante", 0)
                put("extra", 0); put("possuiExtra", 0); put("amostra", 1); put("editada", 0); put("ordem", 1)
            })
            db.insertOrThrow("inspecaoMovelVideo", null, ContentValues().apply {
                put("codInspecaoMovel", id); put("codCategoriaVideo", 1); put("configuracaoJson", "[]"); put("nome", "Vídeo 360º do veículo")
                put("status", 1); put("caminhoVideo", files[2].path); put("caminhoThumbnail", files[3].path)
                put("extra", 0); put("possuiExtra", 0); put("amostra", 1)
            })
        }
        return files
    }

    /**
     * Valid only while Home is in front; otherwise the cast throws.
     */
    private val home get() = driver.activity as HomeActivity

    /** Logs in, stores the rows, and lets Home read them again (it reloads on resume). */
    private fun homeWith(vararg rows: () -> Unit) {
        // Rows written after login reach the list only once pauseAndResume makes Home reload.
        driver.login()
        rows.forEach { it() }
        driver.pauseAndResume()
    }

    private fun <T : Activity> untilStarted(type: Class<T>): T {
        // Waits for an activity of the given type and returns it, cast.
        driver.until(what = type.simpleName) { type.isInstance(driver.activity) }
        return type.cast(driver.activity)!!
    }

    @Test
    fun listShowsTheUsersInspectionsAndOpensOne() {
        var id = 0
        // The second row belongs to another CPF and must not be listed.
        homeWith({ id = inspecao("AAA1111") }, { inspecao("OUT9999", cpf = "74185296002") })
        driver.untilShown("Placa: AAA1111")
        val screen = driver.screen()
        listOf("Certificado: Vistoria Cautelar", "Ordem Serviço: OS-77", "Chassi: 9BWZZZ377VT004251", "Status: Capturada")
            .forEach { assertTrue(it, screen.contains(it)) }
        assertFalse(screen.contains("Placa: OUT9999"))

        driver.click("Placa: AAA1111")
        val inspecao = untilStarted(InspecaoMovelActivity::class.java)
        // The card passes its Room id as ID_INSPECAO_MOVEL; -1 would mean the extra is missing.
        assertEquals(id, inspecao.intent.getIntExtra("ID_INSPECAO_MOVEL", -1))
    }

    @Test
    fun expiredInspectionsAreHiddenAndOldOnesDeletedWithTheirFiles() {
        var velha = 0
        var files = emptyList<File>()
        homeWith(
            { inspecao("NEW1111") },
            // Vistoria de Transferência lasts 24 hours: after 30 hours it is hidden but kept.
            { inspecao("EXP2222", inicio = System.currentTimeMillis() - 30 * hour, modalidade = 2, nome = "Vistoria de Transferência") },
            { velha = inspecao("OLD3333", inicio = System.currentTimeMillis() - 15 * 24 * hour); files = midias(velha) },
        )
        // At 15 days old, the row and its media are deleted. The wait covers a deletion that ends
        // after the list is first shown.
        driver.untilShown("Placa: NEW1111")
        driver.until(what = "old inspection deleted") { count("SELECT COUNT(*) FROM inspecaoMovel WHERE id = ?", velha) == 0 }
        // A fresh frame, so the screen reflects the list after deletion.
        driver.drawFrame()
        assertFalse(driver.screen().any { it == "Placa: EXP2222" || it == "Placa: OLD3333" })
        // The expired row is hidden but still in the table.
        assertEquals(1, count("SELECT COUNT(*) FROM inspecaoMovel WHERE placa = ?", "EXP2222"))
        assertEquals(0, count("SELECT COUNT(*) FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?", velha))
        assertEquals(0, count("SELECT COUNT(*) FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", velha))
        // The files can go after the rows, so their removal is awaited.
        driver.until(what = "files deleted") { files.none { it.exists() } }
    }

    @Test
    fun deleteAsksThenRemovesTheInspectionItsMediaAndFiles() {
        var id = 0
        var files = emptyList<File>()
        homeWith({ id = inspecao("DEL4444"); files = midias(id) })
        driver.untilShown("Placa: DEL4444")

        // Index 1 is the card's delete button; answering Não must leave the row in place.
        driver.clickInside("Placa: DEL4444", 1)
        driver.untilText(driver.app.getString(R.string.deseja_confirmar_exclusao_movimento))
        driver.click("Não")
        driver.until(what = "dialog closed") { !driver.screen().contains("Sim") }
        assertEquals(1, count("SELECT COUNT(*) FROM inspecaoMovel WHERE id = ?", id))

        driver.clickInside("Placa: DEL4444", 1)
        driver.untilText(driver.app.getString(R.string.deseja_confirmar_exclusao_movimento))
        // Sim removes the row, its photo and video rows and their files. Frames are drawn while
        // waiting for the card to go.
        driver.click("Sim")
        driver.until(what = "card gone") { driver.drawFrame(); !driver.screen().contains("Placa: DEL4444") }
        assertEquals(0, count("SELECT COUNT(*) FROM inspecaoMovel WHERE id = ?", id))
        assertEquals(0, count("SELECT COUNT(*) FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?", id))
        assertEquals(0, count("SELECT COUNT(*) FROM inspecaoMovelVideo WHERE codInspecaoMovel = ?", id))
        assertTrue(files.none { it.exists() })
    }

    @Test
    fun firstSendOpensTheSendScreen() {
        var id = 0
        homeWith({ id = inspecao("ENV5555") })
        driver.untilShown("Placa: ENV5555")
        // On a status-1 card, index 0 opens the send screen directly.
        driver.clickInside("Placa: ENV5555", 0)
        val envio = untilStarted(EnvioInspecaoMovelActivity::class.java)
        assertEquals(id, envio.intent.getIntExtra("ID_INSPECAO_MOVEL", -1))
        // The default is true, so a missing extra also fails the test.
        assertFalse(envio.intent.getBooleanExtra("EXTRA_REENVIO_COMPLETO", true))
    }

    @Test
    fun alreadySentOffersCancelAndUpdate() {
        var id = 0
        // Status 3 with a server code is an inspection already sent, whose button offers a choice.
        homeWith({ id = inspecao("UPD6666", status = 3, cod = 1500) })
        driver.untilShown("Placa: UPD6666")
        driver.clickInside("Placa: UPD6666", 0)
        driver.untilText(driver.app.getString(R.string.selecionar_envio))
        // Cancelar closes the choice without opening anything.
        driver.click("Cancelar")
        driver.until(what = "dialog closed") { !driver.screen().contains("Reenviar") }

        val opened = mutableListOf<Intent>()
        // Records each EnvioInspecaoMovelActivity created from now on, to count launches.
        driver.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is EnvioInspecaoMovelActivity) opened += a.intent }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        driver.clickInside("Placa: UPD6666", 0)
        driver.click("Atualizar")
        untilStarted(EnvioInspecaoMovelActivity::class.java)
        // One second of looper time, so a second launch would be created before the count is
        // checked.
        driver.run(1000)
        // Atualizar opens the send screen exactly once, as a partial send.
        assertEquals(1, opened.size)
        assertEquals(id, opened[0].getIntExtra("ID_INSPECAO_MOVEL", -1))
        assertFalse(opened[0].getBooleanExtra("EXTRA_REENVIO_COMPLETO", true))
    }

    /**
     * Moves one of the two times by 12 hours with its picker's AM/PM selector, so that the end
     * falls before the start (which is a minute before now).
     */
    private fun fimAntesDoInicio() {
        // The start is a minute before now. In the afternoon, switching the end to AM moves it 12
        // hours earlier; in the morning, switching the start to PM moves it 12 hours later. Either
        // way the end falls before the start, e.g. a start at 15:29 with an end at 03:30.
        val pm = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12
        val screen = driver.screen()
        // On screen, the value after each label is its time field, and tapping it opens the
        // picker.
        driver.tap(screen[screen.indexOf(driver.app.getString(if (pm) R.string.horario_fim else R.string.horario_inicio)) + 1])
        driver.click(if (pm) "AM" else "PM")
        driver.clickOnTop("Confirmar")
        // Once AM no longer shows, the picker is closed.
        driver.until(what = "picker closed") { !driver.screen().contains("AM") }
    }

    @Test
    fun resendAsksForTheTimesAndRefusesAnEndBeforeTheStart() {
        var id = 0
        val inicio = System.currentTimeMillis() - 60_000
        homeWith({ id = inspecao("REE7777", status = 3, cod = 1500, inicio = inicio) })
        driver.untilShown("Placa: REE7777")

        driver.clickInside("Placa: REE7777", 0)
        driver.click("Reenviar")
        driver.untilText(driver.app.getString(R.string.horario_fim))
        fimAntesDoInicio()
        driver.clickOnTop("Confirmar")
        // The dialog refuses, Home stays in front and no send starts.
        driver.untilText(driver.app.getString(R.string.data_fim_menor_data_inicio))
        assertTrue(driver.activity is HomeActivity)
        driver.clickOnTop("Cancelar")

        driver.clickInside("Placa: REE7777", 0)
        driver.click("Reenviar")
        driver.untilText(driver.app.getString(R.string.horario_fim))
        // Confirmed unchanged, the times pass and the full re-send starts.
        driver.clickOnTop("Confirmar")
        val envio = untilStarted(EnvioInspecaoMovelActivity::class.java)
        assertEquals(id, envio.intent.getIntExtra("ID_INSPECAO_MOVEL", -1))
        assertTrue(envio.intent.getBooleanExtra("EXTRA_REENVIO_COMPLETO", false))
        // dataInicio is stored unchanged and dataFim is not before it.
        assertEquals(1, count("SELECT COUNT(*) FROM inspecaoMovel WHERE id = ? AND dataInicio = ? AND dataFim >= dataInicio", id, inicio))
    }

    @Test
    fun drawerShowsUserOpensPrivacyAndLogsOut() {
        driver.login()
        val screen = driver.screen()
        // The company, the user's name and the app version, shown in the drawer.
        listOf("Inspeções Norte Ltda", "Ana Paula Ferreira", "1.8.1").forEach { assertTrue(it, screen.contains(it)) }
        // Waits for the profile photo, which loads after login.
        driver.until(what = "profile photo") { home.viewModel.fotoMini.value != null }

        val views = mutableListOf<Intent>()
        // The monitor records ACTION_VIEW intents; returning null lets each start go ahead as
        // normal.
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
                if (intent.action == Intent.ACTION_VIEW) views += intent
                return null
            }
        })
        driver.click(driver.app.getString(R.string.drawer_privacidade))
        driver.until(what = "ACTION_VIEW") { views.isNotEmpty() }
        // The privacy item opens the URL held in resources.
        assertEquals(driver.app.getString(R.string.url_privacidade), views[0].dataString)

        // Keeps this Home instance, because after logout the home getter's cast would fail.
        val home = home
        driver.click(driver.app.getString(R.string.drawer_sair))
        untilStarted(LoginActivity::class.java)
        // Logout finishes Home while Login starts.
        assertTrue(home.isFinishing)
    }

    /**
     * A shown popup (the kit menu) polls its place on every frame, for ever; as under Compose's own
     * test rule, such endless frame loops stop, or the looper never idles.
     */
    @OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun withFiniteFrames(steps: () -> Unit) {
        // Each new window's recomposer gets a policy that cancels every infinite operation at once
        // by throwing CancellationException.
        WindowRecomposerPolicy.setFactory {
            it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException()
            })
        }
        try {
            steps()
        } finally {
            // Restores the default factory even if the steps fail, so other tests keep normal
            // recomposition.
            WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        }
    }

    @Test
    fun defaultKitCameraIsSaved() = withFiniteFrames {
        driver.login()
        // Opens the kit dialog, moves the pick from the current kit to another and confirms.
        driver.click(driver.app.getString(R.string.alterar_kitcamera))
        driver.click("Kit Pátio Principal")
        driver.click("Kit Pátio Anexo")
        driver.click("Confirmar")
        // The pick is saved as code 101 in the user's configuracao row.
        driver.until(what = "kit saved") { count("SELECT COUNT(*) FROM configuracao WHERE cpf = ? AND codKitCamera = 101", "12345678062") == 1 }
    }

    @Test
    fun theKitPickedStaysWhenTheProfilePhotoArrivesWhileTheDialogIsOpen() = withFiniteFrames {
        // Holds the facial reply for 4 seconds, so the profile photo arrives while the dialog is
        // open.
        driver.server.setFacialPause(4000)
        try {
            driver.login()
            driver.click(driver.app.getString(R.string.alterar_kitcamera))
            driver.click("Kit Pátio Principal")
            driver.click("Kit Pátio Anexo")
            // The drawer shows the photo: it is drawn again, the dialog with it.
            driver.until(what = "the profile photo") { home.viewModel.fotoMini.value != null }
            // Lets frames run for the redraw the photo causes before the pick is checked.
            driver.run(300)
            assertTrue(driver.screen().contains("Kit Pátio Anexo"))
            driver.click("Confirmar")
            driver.until(what = "kit saved") { count("SELECT COUNT(*) FROM configuracao WHERE cpf = ? AND codKitCamera = 101", "12345678062") == 1 }
        } finally {
            // Removes the pause for later tests, even on failure.
            driver.server.setFacialPause(0)
        }
    }

    @Test
    fun profilePhotoOnlyForAnApprovedFacialRegistration() {
        // Registration pending (not approved): the logo stays.
        driver.login("45612378017", "ambas1234")
        // Gives a photo time to arrive before checking that none came.
        driver.run(3000)
        assertNull(home.viewModel.fotoMini.value)
        driver.click(driver.app.getString(R.string.drawer_sair))
        untilStarted(LoginActivity::class.java)

        // No registration at all: the logo stays.
        driver.untilText("Entrar")
        // A user with no facial registration at all.
        driver.type("CPF", "74185296002")
        driver.type("Senha", "semfacial1")
        driver.click("Entrar")
        untilStarted(HomeActivity::class.java)
        driver.untilText("Diego Rocha Alves")
        driver.run(3000)
        assertNull(home.viewModel.fotoMini.value)
    }
}
