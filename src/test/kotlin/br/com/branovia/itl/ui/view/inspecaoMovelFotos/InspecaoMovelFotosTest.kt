/*
 * Robolectric tests for an inspection's photo list and the camera, confirmation, edit, preview and
 * delete flows behind it. The Compose screens are reached through semantics nodes. nodes walks the
 * shown window roots. botoes takes a photo card's buttons from the parent of the node showing the
 * photo's name. clicar invokes OnClick directly and then runs the driver. capturar chains card
 * button, camera, shutter, the wait for the camera to be destroyed, and the confirmation dialog.
 * foto reads the photo's database row, optionally polling until its status matches, and arquivos,
 * md5 and size check the files that row points to.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.camera.CameraActivity
import br.com.branovia.itl.ui.view.camera.CameraViewModel
import br.com.branovia.itl.ui.view.home.HomeActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import br.com.branovia.itl.ui.view.previewImage.PreviewImageActivity
import br.com.branovia.itl.utils.image.ImageUtil
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowStatFs

// A tall screen: the whole photo list is composed without scrolling.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class InspecaoMovelFotosTest {
    private val driver = AppDriver()
    /**
     * Name of the optional photo in the Vistoria de Transferência modality.
     */
    private val documento = "Documento (opcional)"

    @Before
    fun setUp() {
        // Same setup as the other inspection tests: frames are paused and the data directory gets
        // StatFs figures.
        ShadowChoreographer.setPaused(true)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
    }

    @After
    fun close() = driver.close()

    /** Semantics nodes of every window, or of the top one. */
    private fun nodes(top: Boolean = false): List<SemanticsNode> {
        // A ViewRootForTest is a Compose root and yields its unmerged semantics root; plain
        // ViewGroups are searched child by child for nested Compose roots.
        fun roots(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens a node and all its descendants, each node before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val g = WindowManagerGlobal.getInstance()
        // Window root views in WindowManagerGlobal's order, keeping only those shown; with top
        // set, the last one stands for the top window, such as the camera or a dialog.
        val views = g.viewRootNames.mapNotNull { g.getRootView(it) }.filter { it.isShown }
        return (if (top) views.takeLast(1) else views).flatMap { roots(it) }.flatMap { all(it) }
    }

    /**
     * Matches a whole text value exactly, not a substring.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /** The icon buttons of the photo's card, left to right (their icons read "Captura", delete "Excluir"). */
    private fun botoes(nome: String): List<SemanticsNode> =
        nodes().first { it.shows(nome) }.parent!!.children.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    private fun clicar(node: SemanticsNode) {
        // Runs the click action without a touch event, then advances the driver 200 ms so
        // recomposition and navigation can happen.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        driver.run(200)
    }

    /** A new Vistoria de Transferência (Frente and Hodômetro required, Documento optional up to 2) from Home's form. */
    private fun novaInspecao(placa: String): Int {
        // Returns the id from the driver and waits for the first required photo to be composed.
        val id = driver.novaInspecao("Vistoria de Transferência", placa)
        driver.untilShown("Frente do veículo")
        return id
    }

    /** The shutter: the round button without icon. */
    private fun SemanticsNode.isShutter() =
        config.getOrNull(SemanticsProperties.Role) == Role.Button && children.isEmpty() && boundsInRoot.width == boundsInRoot.height

    private fun camera(): CameraActivity {
        // Waits for the activity and the shutter in the top window, because the activity can be
        // current before its content is composed.
        driver.until(what = "the shutter") { driver.activity is CameraActivity && nodes(top = true).any { it.isShutter() } }
        return driver.activity as CameraActivity
    }

    private fun disparar() = clicar(nodes(top = true).first { it.isShutter() })

    /** The screen has ended, and its result has gone back to the list. */
    private fun fechada(tela: Activity) = driver.until(what = "${tela.javaClass.simpleName} closed") { tela.isDestroyed }

    /**
     * Looks only in the top window, so it finds texts on the camera rather than on the list behind
     * it.
     */
    private fun naCamera(text: String) = driver.until(what = "\"$text\" on the camera") { nodes(top = true).any { it.shows(text) } }

    /** The card's camera button (the last of a pending photo), or the given one, then the shutter and the confirmation. */
    private fun capturar(nome: String, botao: Int = -1, confirmar: Boolean = true) {
        // With botao at -1 the last button is taken, the camera for a pending photo;
        // capturar(documento, botao = 0) takes the first, Extra on a captured optional card.
        clicar(botoes(nome).let { if (botao < 0) it.last() else it[botao] })
        val camera = camera()
        disparar()
        // The confirmation dialog is awaited only after the camera activity is destroyed and its
        // result has been delivered.
        fechada(camera)
        driver.untilText("Confirmar Alteração da Foto $nome")
        // Without confirming, the dialog stays open for the caller to close with Fechar or to
        // answer with Editar.
        if (!confirmar) return
        driver.click("Confirmar")
        // The photo counts as stored once a grandchild of its card has a content description
        // containing "Imagem", the thumbnail.
        driver.until(what = "$nome with its image") { nodes().first { it.shows(nome) }.parent!!.children.any { c -> c.children.any(::imagem) } }
    }

    private fun imagem(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Imagem") == true

    /**
     * Read-only, since the tests only inspect what the app wrote.
     */
    private fun db() = SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READONLY)

    /** The photo's row by column name, once its status is the one asked. */
    private fun foto(id: Int, nome: String, status: String? = null): Map<String, String?> {
        // Returns an empty map when no row matches; getString turns numeric columns into strings
        // and leaves SQL nulls as null.
        fun read() = db().use { db ->
            db.rawQuery("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? AND nome = ?", arrayOf("$id", nome)).use { c ->
                if (c.moveToFirst()) c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) } else emptyMap()
            }
        }
        // Polls until the row's status equals the string asked, because saving happens off the
        // test thread.
        if (status != null) driver.until(what = "$nome with status $status") { read()["status"] == status }
        return read()
    }

    /**
     * Original then footer copy; throws if either path column is null.
     */
    private fun arquivos(foto: Map<String, String?>) = listOf(File(foto["caminhoFoto"]!!), File(foto["caminhoFotoTarja"]!!))

    /**
     * Lowercase hex with two digits per byte, the same form as the hashFoto and hashFotoTarja
     * columns.
     */
    private fun md5(file: File) = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /**
     * The capture waiting for confirmation, named after the row's id column in filesDir.
     */
    private fun temp(foto: Map<String, String?>) = File(driver.app.filesDir, "${foto["id"]}_temp.jpg")

    /**
     * inJustDecodeBounds reads only the header, giving (width, height) without loading the pixels.
     */
    private fun size(file: File) =
        BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(file.path, this) }.let { it.outWidth to it.outHeight }

    private val enviar get() = driver.app.getString(R.string.btn_enviar)

    @Test
    fun capturedPhotoIsStoredWithItsFooterCopyAndTheSendButtonWaitsForTheRequiredOnes() {
        val id = novaInspecao("FOT1A23")
        // Closing the confirmation drops the capture.
        capturar("Frente do veículo", confirmar = false)
        // While the confirmation is open, the capture exists only as the temp file and the row is
        // untouched.
        val temp = temp(foto(id, "Frente do veículo"))
        assertTrue(temp.exists())
        driver.click("Fechar")
        // Fechar deletes the temp file and leaves the photo pending.
        driver.until(what = "temp file deleted") { !temp.exists() }
        assertEquals("0", foto(id, "Frente do veículo")["status"])

        capturar("Frente do veículo")
        val frente = foto(id, "Frente do veículo", status = "1")
        val (original, tarja) = arquivos(frente)
        // Each hash column holds the MD5 of its own file.
        assertEquals(listOf(md5(original), md5(tarja)), listOf(frente["hashFoto"], frente["hashFotoTarja"]))
        assertEquals(listOf("1", "0", "1"), listOf("aplicavel", "restante", "amostra").map { frente[it] })
        // Confirming removes the temp file as well.
        assertFalse(temp.exists())
        // <inspection>_<category>_<name>_<4 digits>_<date>.jpg, and the footer copy under the same name.
        assertTrue(original.name, Regex("${id}_1_Frente_do_veiculo_\\d{4}_\\d{14}\\.jpg").matches(original.name))
        assertEquals(original.name.replace(".jpg", "_tarja.jpg"), tarja.name)
        // The camera's 1280x720: 768 high, in proportion; the footer band adds 11.9 %.
        assertEquals(listOf(1365 to 768, 1365 to 860), listOf(size(original), size(tarja)))
        // Limits of 200 KiB for the original and 90 KiB for the footer copy.
        assertTrue(original.length() <= 200 * 1024 && tarja.length() <= 90 * 1024)
        // Frames are paused, so one is drawn before the screen text is read.
        driver.drawFrame()
        // Hodômetro is still pending, so there is no send button yet.
        assertFalse(driver.screen().contains(enviar))

        capturar("Hodômetro")
        foto(id, "Hodômetro", status = "1")
        // The optional photo is still pending.
        driver.untilShown(enviar)
        assertEquals("0", foto(id, documento)["status"])
    }

    /** The camera gives landscape pictures: a narrow one is widened to 1024, and both copies are compressed to their limits. */
    @Test
    fun narrowPhotoIsWidenedAndBothCopiesKeptUnderTheirSizeLimits() = runBlocking {
        val file = File(driver.app.filesDir, "retrato.jpg")
        // Blocks of 20 px in random colours: a picture that needs compressing.
        val cores = Random(7).let { r -> IntArray(30 * 40) { r.nextInt() or 0xFF000000.toInt() } }
        // Pixel index i maps to block (i / 600 / 20) * 30 + i % 600 / 20; for x = 45, y = 25, i =
        // 15045 gives row block 1 and column block 2, so block 32.
        val retrato = Bitmap.createBitmap(IntArray(600 * 800) { cores[it / 600 / 20 * 30 + it % 600 / 20] }, 600, 800, Bitmap.Config.ARGB_8888)
        file.outputStream().use { retrato.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // Rewrites the file in place and returns what processImageWithFooter takes next.
        val original = ImageUtil.processOriginalImage(driver.app, file, false)
        // 600x800 widened to 1024 keeps the ratio: 800 * 1024 / 600 = 1365.3, so 1365.
        assertEquals(1024 to 1365, size(file))
        assertTrue(file.length() <= 200 * 1024)
        ImageUtil.processImageWithFooter(driver.app, original, file, "ITL: Inspeções Norte Ltda\nDATA: 17/12/2026 10:00:00")
        // 1528 high is the 1365 image plus the footer band, about the same 11.9 % as a camera
        // capture.
        assertEquals(1024 to 1528, size(file))
        assertTrue(file.length() <= 90 * 1024)
    }

    @Test
    fun cameraCountsTheTimerDownAndShootsWithTheChosenFlashAndZoom() {
        novaInspecao("CAM0K12")
        clicar(botoes("Frente do veículo").last())
        val camera = camera()
        // ViewModelProvider on the camera activity returns the instance the screen uses, so its
        // state can be read.
        val viewModel = ViewModelProvider(camera)[CameraViewModel::class.java]
        // Flash on and a 3-second timer, chosen through the camera's labelled controls.
        listOf("Flash", "flash_on_icon", "Timer", "Timer 3").forEach { driver.click(it) }
        // The only node with SetProgress is taken as the zoom slider and set to 4x.
        nodes(top = true).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!(4f)
        driver.run(200)
        assertEquals(4f, viewModel.cameraState.value!!.cameraInfo.zoomState.value!!.zoomRatio)

        val inicio = System.currentTimeMillis()
        disparar()
        // The countdown shows "3" on the camera before the shot.
        naCamera("3")
        assertEquals(ImageCapture.FLASH_MODE_ON, viewModel.imageCapture.value!!.flashMode)
        fechada(camera)
        // At least the 3 seconds of the timer pass between the shutter and the camera closing.
        assertTrue(System.currentTimeMillis() - inicio >= 3000)
        driver.untilText("Confirmar Alteração da Foto Frente do veículo")
    }

    /** A second finger (a pinch) or a touch the system cancels is no long press; one finger held two seconds shoots. */
    @Test
    fun pinchOrCancelledTouchHeldLongShootsNothing() {
        val id = novaInspecao("PIN2K34")
        clicar(botoes("Frente do veículo").last())
        val camera = camera()
        // Flattens the view tree to find the PreviewView that receives the touches.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val preview = views(camera.window.decorView).filterIsInstance<PreviewView>().first()
        val inicio = SystemClock.uptimeMillis()
        // Builds a touch with one pointer per finger, ids from 0 and x at 300, 500 and so on, all
        // sharing the down time inicio.
        fun toque(action: Int, dedos: Int = 1) = preview.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), action, dedos,
            Array(dedos) { n -> MotionEvent.PointerProperties().apply { this.id = n; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(dedos) { n -> MotionEvent.PointerCoords().apply { x = 300f + 200f * n; y = 600f } },
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        // Pointer index 1 moved into the action's index bits, so POINTER_DOWN or segundo means the
        // second finger.
        val segundo = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT

        toque(MotionEvent.ACTION_DOWN)
        // A cancelled touch followed by 2.5 s, longer than the 2-second hold, must not shoot.
        toque(MotionEvent.ACTION_CANCEL)
        driver.run(2500)
        assertFalse(camera.isFinishing)

        toque(MotionEvent.ACTION_DOWN)
        // A second finger held over the same 2.5 s makes a pinch, which must not shoot either.
        toque(MotionEvent.ACTION_POINTER_DOWN or segundo, 2)
        driver.run(2500)
        toque(MotionEvent.ACTION_POINTER_UP or segundo, 2)
        toque(MotionEvent.ACTION_UP)
        driver.run(500)
        assertFalse(camera.isFinishing)
        assertEquals("0", foto(id, "Frente do veículo")["status"])

        // One finger down and no up: the hold alone shoots and closes the camera.
        toque(MotionEvent.ACTION_DOWN)
        fechada(camera)
        driver.untilText("Confirmar Alteração da Foto Frente do veículo")
    }

    /** Voice capture switched on, then the camera left: the recognizer goes with the screen. */
    @Test
    fun leavingTheCameraWithVoiceOnDestroysTheRecognizer() {
        novaInspecao("VOZ3L45")
        clicar(botoes("Frente do veículo").last())
        val camera = camera()
        driver.click("Microfone")
        // The recognizer created when the microphone was switched on.
        val reconhecedor = checkNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertFalse(shadowOf(reconhecedor).isDestroyed)
        driver.back()
        fechada(camera)
        assertTrue(shadowOf(reconhecedor).isDestroyed)
    }

    @Test
    fun continuousModeShootsInOrderAndTakesTheStandardWithoutConfirming() {
        val id = novaInspecao("CON4D56")
        clicar(botoes("Frente do veículo").last())
        val camera = camera()
        // In continuous mode the camera stays open and moves to the next photo after each shot.
        driver.click("ModoContinuo")
        disparar()
        naCamera("Hodômetro")
        disparar()
        naCamera(documento)
        // Padrão fills the optional photo with the standard image and ends the sequence.
        driver.click("Padrão")
        fechada(camera)
        val fotos = listOf("Frente do veículo", "Hodômetro", documento).map { foto(id, it, status = "1") }
        // No confirmation dialog is shown for photos shot in continuous mode.
        assertFalse(driver.screen().any { it.startsWith("Confirmar Alteração") })
        // The standard image marks its photo as not applicable.
        assertEquals(listOf("1", "1", "0"), fotos.map { it["aplicavel"] })
        assertTrue(fotos.flatMap { arquivos(it) }.all { it.exists() })
        driver.untilShown(enviar)
        // The loader has stopped: back leaves the screen.
        driver.back()
        driver.until(what = "HomeActivity") { driver.activity is HomeActivity }
    }

    @Test
    fun standardImageFillsAnOptionalPhoto() {
        val id = novaInspecao("PAD5E67")
        // Padrão is the first button of an optional photo.
        clicar(botoes(documento).first())
        val padrao = foto(id, documento, status = "1")
        assertEquals("0", padrao["aplicavel"])
        assertTrue(arquivos(padrao).all { it.exists() })
        // Not applicable: no edit; extra and delete remain.
        driver.until(what = "extra and delete") { botoes(documento).size == 2 }
    }

    @Test
    fun extraPhotoGetsItsOwnRowAndDeletingItFreesTheSlot() {
        val id = novaInspecao("EXT6F78")
        capturar(documento)
        val principal = foto(id, documento, status = "1")
        // Extra, edit, delete.
        driver.until(what = "extra, edit and delete") { botoes(documento).size == 3 }
        capturar(documento, botao = 0)
        // The extra gets its own row, named after the main photo with " - Extra" added.
        val extra = foto(id, "$documento - Extra", status = "1")
        assertEquals(listOf("1", "1"), listOf(extra["extra"], extra["aplicavel"]))
        // The main row has its slot used (restante 0) and is marked as having an extra.
        assertEquals(listOf("0", "1"), listOf("restante", "possuiExtra").map { foto(id, documento)[it] })
        val arquivos = arquivos(principal) + arquivos(extra)
        // All four files exist and are distinct, so the extra does not share the main photo's
        // files.
        assertEquals(4, arquivos.distinct().count { it.exists() })

        driver.untilShown("$documento - Extra")
        // The last button of the extra's card is delete.
        clicar(botoes("$documento - Extra").last())
        driver.untilText(driver.app.getString(R.string.deseja_confirmar_excluir_foto))
        driver.click("Sim")
        driver.until(what = "the extra deleted") { foto(id, "$documento - Extra").isEmpty() }
        // Only the extra's two files go; the main photo's stay.
        assertEquals(listOf(true, true, false, false), arquivos.map { it.exists() })
        driver.until(what = "the slot freed") { foto(id, documento)["restante"] == "1" }
        assertEquals("0", foto(id, documento)["possuiExtra"])
    }

    @Test
    fun deletingACapturedPhotoResetsIt() {
        val id = novaInspecao("DEL7G89")
        capturar("Frente do veículo")
        val arquivos = arquivos(foto(id, "Frente do veículo", status = "1"))
        // On a captured photo the last button is delete.
        clicar(botoes("Frente do veículo").last())
        driver.untilText(driver.app.getString(R.string.deseja_confirmar_excluir_foto))
        driver.click("Sim")
        val pendente = foto(id, "Frente do veículo", status = "0")
        assertFalse(arquivos.any { it.exists() })
        // Deleting clears both paths and hashes and opens the slot again.
        assertEquals(listOf(null, null, null, null, "1"), listOf("caminhoFoto", "caminhoFotoTarja", "hashFoto", "hashFotoTarja", "restante").map { pendente[it] })
    }

    @Test
    fun editCropsThePhotoAndRedrawsItsFooterCopy() {
        val id = novaInspecao("EDI8H90")
        capturar("Frente do veículo")
        val frente = foto(id, "Frente do veículo", status = "1")
        // Edit, delete.
        clicar(botoes("Frente do veículo")[0])
        driver.until(what = "edited") { foto(id, "Frente do veículo")["editada"] == "1" }
        val editada = foto(id, "Frente do veículo")
        // The original stays; its footer copy is drawn again from the crop, under the same name and date.
        val mantidos = listOf("caminhoFoto", "hashFoto", "caminhoFotoTarja", "dataHora")
        assertEquals(mantidos.map { frente[it] }, mantidos.map { editada[it] })
        // The footer copy is rewritten, so its hash is recomputed from the new file.
        assertEquals(md5(arquivos(editada)[1]), editada["hashFotoTarja"])
        // The working file of the edit is removed afterwards.
        assertFalse(File(driver.app.filesDir, "temp_edit.jpg").exists())
        driver.untilShown("Editada")

        // From the confirmation of a fresh capture: the capture becomes the original, the crop its footer copy.
        capturar("Hodômetro", confirmar = false)
        val temp = temp(foto(id, "Hodômetro"))
        // Editar in the confirmation dialog saves the capture and its crop without a separate
        // confirmation.
        driver.click("Editar")
        val hodometro = foto(id, "Hodômetro", status = "1")
        assertEquals(listOf("1", "1", "0", "1"), listOf("editada", "aplicavel", "restante", "amostra").map { hodometro[it] })
        val (original, tarja) = arquivos(hodometro)
        assertEquals(md5(original), hodometro["hashFoto"])
        assertEquals(original.name.replace(".jpg", "_tarja.jpg"), tarja.name)
        assertFalse(temp.exists())
    }

    @Test
    fun previewShowsTheFooterCopy() {
        val id = novaInspecao("PRE9J01")
        capturar("Frente do veículo")
        val tarja = foto(id, "Frente do veículo", status = "1")["caminhoFotoTarja"]
        // Frente is the only captured photo, so the first node with a thumbnail child is its card.
        clicar(nodes().first { n -> n.children.any(::imagem) })
        driver.until(what = "PreviewImageActivity") { driver.activity is PreviewImageActivity }
        // The preview opens the footer copy, not the original.
        assertEquals(tarja, driver.activity.intent.getStringExtra("caminho_imagem"))
        driver.click("Fechar")
        driver.until(what = "back to the list") { driver.activity is InspecaoMovelActivity }
    }
}
