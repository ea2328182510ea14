/*
 * Drives the photo checklist of one mobile inspection. populate loads the inspection, then its
 * camera kit, then its photo rows. Each row is filled in one of three ways: the phone camera
 * (CameraActivity, which can run continuously over later rows), an IP camera stream, or the
 * bundled "padrao" image. Each source leaves its image in "<id>_temp.jpg" under filesDir.
 * processFoto and finalizeFoto then store an original and a footed copy, hash both and update the
 * row, and the collectors reload the list. currentInspecaoMovelFoto is the shared cursor: a click
 * sets it and later callbacks read it, so they fail if nothing set it first.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.local.file.FilesUtil
import br.com.branovia.itl.data.local.file.Md5Util
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.data.repository.KitCameraRepository
import br.com.branovia.itl.di.enum_.FonteCapturaEnum
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.ui.view.camera.CameraActivity
import br.com.branovia.itl.ui.view.previewImage.PreviewImageActivity
import br.com.branovia.itl.ui.view.streamPlayer.StreamPlayerActivity
import br.com.branovia.itl.utils.Converter
import br.com.branovia.itl.utils.camera.ContinuosModeObject
import br.com.branovia.itl.utils.image.ImageUtil
import androidx.core.graphics.drawable.toBitmap
import br.com.branovia.itl.utils.toBytes
import br.com.branovia.itl.utils.deleteFiles
import br.com.branovia.itl.utils.toDate
import br.com.branovia.itl.utils.toFormattedFooter
import br.com.branovia.itl.utils.removeAccents

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull

@HiltViewModel
class InspecaoMovelFotosViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val inspecaoMovelRepository: InspecaoMovelRepository,
    internal val kitCameraRepository: KitCameraRepository,
    internal val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository,
) : BaseViewModel() {

    val _reloadTrigger = MutableStateFlow(0)
    /**
     * The row that the open dialog or the pending activity result refers to. Readers go through
     * checkNotNull, so they throw IllegalStateException once onDialogDeleteDismiss has cleared it.
     */
    internal var currentInspecaoMovelFoto: InspecaoMovelFoto? = null
    internal val _allFotosCaptured = MutableStateFlow(false)
    /**
     * openCamera and processContinuosMode look rows up by id in this list, so it must be loaded
     * before any capture starts.
     */
    internal var _fotosInspecao = MutableStateFlow<List<InspecaoMovelFoto>>(ArrayList())
    val allFotosCaptured = _allFotosCaptured.asStateFlow()
    val fotosInspecao = _fotosInspecao.asStateFlow()
    private val _showDialogConfirmacao = MutableStateFlow(false)
    private val _showDialogSemCameraIp = MutableStateFlow(false)
    private val _showDialogDelete = MutableStateFlow(false)
    private val _showDialogCameraIpOrDevice = MutableStateFlow(false)
    internal val _inspecaoMovel = MutableStateFlow<InspecaoMovel?>(null)
    /**
     * Read by onEditResult to choose between re-editing a stored photo (true) and finishing a
     * fresh capture (false).
     */
    internal var fromList = false
    val showDialogConfirmacao = _showDialogConfirmacao.asStateFlow()
    val inspecaoMovel = _inspecaoMovel.asStateFlow()
    val showDialogSemCameraIp = _showDialogSemCameraIp.asStateFlow()
    val showDialogCameraIpOrDevice = _showDialogCameraIpOrDevice.asStateFlow()
    val showDialogDelete = _showDialogDelete.asStateFlow()
    /**
     * Set by populate and read only by getCameraIpUrl; while it is null, every row resolves to an
     * empty IP URL.
     */
    internal var kitCamera: KitCamera? = null

    companion object {
        const val TAG = "InspecaoMovelViewModel"
    }

    /**
     * Taps are ignored while the loader runs. The capture source is chosen from utilizaCameraIP
     * and stored on the row before any dialog or activity opens.
     */
    fun onOpenCameraClick(foto: InspecaoMovelFoto, activityResultLauncher: ActivityResultLauncher<Intent>, isExtra: Boolean = false) {
        if (loading.value) return
        foto.fonteCaptura = if (foto.utilizaCameraIP)
            FonteCapturaEnum.CAM_IP.id
        else
            FonteCapturaEnum.CAM_CELULAR.id

        // The extra flag travels on a copy, so the listed row keeps its own if the capture is dropped.
        currentInspecaoMovelFoto = if (isExtra) foto.copy(extra = true) else foto

        // An IP row with a matching camera asks whether to use that camera or the device; without
        // one, the no-IP dialog is shown. The dialogs then lead to openCameraIp, openCamera or
        // onDismissSemCameraIp.
        if (foto.utilizaCameraIP) {
            val url = getCameraIpUrl(foto)

            if (url.isNotEmpty())
                _showDialogCameraIpOrDevice.tryEmit(true)
            else
                _showDialogSemCameraIp.tryEmit(true)
        } else {
            openCamera(activityResultLauncher)
        }
    }

    /**
     * Closes both camera dialogs and opens the stream player for the current row. In the CAM_IP
     * branch, onCaptureResult then looks for "<id>_temp.jpg" in filesDir.
     */
    fun openCameraIp(activityResultLauncher: ActivityResultLauncher<Intent>) {
        if (loading.value) return

        _showDialogSemCameraIp.tryEmit(false)
        _showDialogCameraIpOrDevice.tryEmit(false)

        val foto = checkNotNull(currentInspecaoMovelFoto)
        foto.fonteCaptura = FonteCapturaEnum.CAM_IP.id
        currentInspecaoMovelFoto = foto

        activityResultLauncher.launch(Intent(context, StreamPlayerActivity::class.java).apply {
            putExtra("url", getCameraIpUrl(foto))
            putExtra("nome", foto.nome)
            putExtra("extra_foto_id", foto.id)
        })
    }

    /**
     * Opens the device camera on the current row and hands it that row plus every later one,
     * serialized as JSON, for continuous capture.
     */
    fun openCamera(activityResultLauncher: ActivityResultLauncher<Intent>) {
        if (loading.value) return

        _showDialogSemCameraIp.tryEmit(false)
        _showDialogCameraIpOrDevice.tryEmit(false)

        val foto = checkNotNull(currentInspecaoMovelFoto)
        foto.fonteCaptura = FonteCapturaEnum.CAM_CELULAR.id

        // Example: with 4 rows and the current one at index 1, rows 1–3 are sent and continuous
        // mode is on. At index 3, isLast is true, so only row 3 is sent and continuous mode is
        // off.
        val index = _fotosInspecao.value.indexOfFirst { it.id == foto.id }
        val isLast = index == _fotosInspecao.value.size - 1

        currentInspecaoMovelFoto = foto

        activityResultLauncher.launch(Intent(context, CameraActivity::class.java).apply {
            putExtra("extra_continuos_mode_enabled", !isLast)
            putExtra("extra_foto_id", foto.id)
            val fotosContinuas = _fotosInspecao.value.subList(
                index,
                _fotosInspecao.value.size
            ).map { Converter.convertToContinuosModeObject(it) }
            putExtra("extra_json", Gson().toJson(ArrayList(fotosContinuas)))
        })
    }

    /**
     * A null result, as when the activity is cancelled, is reported as an error. Otherwise the
     * current row's fonteCaptura selects the IP or the phone branch.
     */
    fun onCaptureResult(data: Intent?) {

        if (data == null) {
            showError("Erro ao capturar imagem.")
            return
        }

        // The decoded bitmap only proves the temp file is a readable image; it is recycled at once
        // and the user is asked to confirm.
        if (checkNotNull(checkNotNull(currentInspecaoMovelFoto).fonteCaptura) == FonteCapturaEnum.CAM_IP.id) {
            val file = File(context.filesDir, "${checkNotNull(currentInspecaoMovelFoto).id}_temp.jpg")
            val path = file.absolutePath
            val bitmap = ImageUtil.bitmapFromPath(path)

            if (bitmap != null) {
                bitmap.recycle()
                _showDialogConfirmacao.tryEmit(true)
            } else
                showError("Erro ao capturar imagem.")

            return
        }

        // Without continuous use only the current row's entry matters; first throws
        // NoSuchElementException if the returned JSON lacks it.
        val used = data.getBooleanExtra("extra_continuos_mode_used", false)

        val json = data.getStringExtra("extra_json") ?: "[]"

        val list = ContinuosModeObject.fromJson(json)

        if (!used) {
            val capturada = list.first { it.id == checkNotNull(currentInspecaoMovelFoto).id }
            val path = capturada.caminhoFoto!!
            val bitmap = ImageUtil.bitmapFromPath(path)

            if (bitmap != null) {
                bitmap.recycle()
                _showDialogConfirmacao.tryEmit(true)
            } else
                showError("Erro ao capturar imagem.")
        } else {
            // Continuous captures skip the confirmation dialog and are saved straight away.
            processContinuosMode(list)
        }
    }

    /**
     * Remembers the row so that onConfirmDeleteClick can act on it after the dialog.
     */
    fun onDeleteClick(inspecaoMovelFoto: InspecaoMovelFoto) {
        if (loading.value) return
        currentInspecaoMovelFoto = inspecaoMovelFoto
        _showDialogDelete.tryEmit(true)
    }

    /**
     * The row is read before onDialogDeleteDismiss nulls currentInspecaoMovelFoto; reversing these
     * two steps would make checkNotNull throw.
     */
    fun onConfirmDeleteClick() {
        val inspecaoMovelFoto = checkNotNull(currentInspecaoMovelFoto)

        onDialogDeleteDismiss()
        startLoader()

        launchNetworkBloc {
            confirmDeleteFoto(inspecaoMovelFoto, this@InspecaoMovelFotosViewModel)
        }
    }

    /**
     * Marks the row with the standard image, without a capture or a confirmation dialog.
     */
    fun onStandardClick(inspecaoMovelFoto: InspecaoMovelFoto) {
        if (loading.value) return

        launchNetworkBloc {
            processStandard(inspecaoMovelFoto)
        }
    }

    /**
     * Saves the captured temp image onto the current row once the user accepts it.
     */
    fun onConfirmFotoClick() {
        _showDialogConfirmacao.tryEmit(false)
        launchNetworkBloc { processFoto(inspecaoMovelFoto = checkNotNull(currentInspecaoMovelFoto)) }
    }

    /**
     * Writes the "padrao" drawable as the row's temp file, so finalizeFoto handles it like a
     * capture. isCaptura false ends up as aplicavel false.
     */
    internal suspend fun processStandard(inspecaoMovelFoto: InspecaoMovelFoto, reloadList: Boolean = true) {
        currentInspecaoMovelFoto = inspecaoMovelFoto

        val padraoBitmap = checkNotNull(
            context.getDrawable(R.drawable.padrao)
        ).toBitmap()

        FilesUtil.byteArrayToFile(
            padraoBitmap.toBytes(),
            File(context.filesDir, "${inspecaoMovelFoto.id}_temp.jpg")
        )

        processFoto(false, inspecaoMovelFoto, reloadList)
    }

    /**
     * Keeps entries that have a photo or are marked standard, and saves them one after another.
     * Only the last gets reloadList true, so the loader stops and the list reloads once. Example:
     * A (photo), B (nothing), C (standard) becomes [A, C]; A is saved without a reload, and C goes
     * through processStandard with a reload.
     */
    private fun processContinuosMode(images: List<ContinuosModeObject>) {
        val allImages = images.filter { it.caminhoFoto != null || it.standardUsed }
        startLoader()

        launchNetworkBloc {
            allImages.forEach { imageObject ->
                val inspecaoMovelFoto = checkNotNull(
                    _fotosInspecao.value.find { it.id == imageObject.id }
                )

                if (imageObject.standardUsed)
                    processStandard(inspecaoMovelFoto, allImages.last().id == imageObject.id)
                else {
                    currentInspecaoMovelFoto = inspecaoMovelFoto
                    processFoto(
                        inspecaoMovelFoto = inspecaoMovelFoto,
                        reloadList = allImages.last().id == imageObject.id
                    )
                }
            }
        }
    }

    internal suspend fun processFoto(isCaptura: Boolean = true, inspecaoMovelFoto: InspecaoMovelFoto, reloadList: Boolean = true) {
        try {
            // An extra capture leaves the listed row and opens a new row. The main row is changed
            // on a copy, and the unchanged original serves as the template for the new row.
            if (inspecaoMovelFoto.extra) {
                val copy = inspecaoMovelFoto.copy()
                copy.restante -= 1
                copy.extra = false
                copy.possuiExtra = true
                // Worked example: with qtdMax 5 and restante 3, the existing row is saved with
                // restante 2 and possuiExtra true, and a new "<nome> - Extra" row is inserted with
                // restante 1 and qtdMax 3. The captured image is finalized onto the new row.
                val extra = inspecaoMovelFoto.copy(
                    id = 0,
                    nome = "${inspecaoMovelFoto.nome} - Extra",
                    restante = 1,
                    amostra = 1,
                    status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
                    // A new row holds none of the main row's image: finalizeFoto deletes an extra's files.
                    caminhoFoto = null, caminhoFotoTarja = null, hashFoto = null, hashFotoTarja = null, editada = false,
                    qtdMax = inspecaoMovelFoto.qtdMax - copy.restante,
                    ordem = inspecaoMovelFoto.ordem
                )

                //update the old one
                inspecaoMovelFotoRepository.update(copy)
                        .collect {
                            //insert the new one
                            inspecaoMovelFotoRepository.insert(extra)
                                    .collect(LastInsertedCollector(this, copy, isCaptura, reloadList))
                        }

            } else {
                // A normal capture uses up one remaining shot on the row itself and marks it
                // sampled before the files are written.
                inspecaoMovelFoto.restante -= 1
                inspecaoMovelFoto.amostra = 1

                finalizeFoto(
                    inspecaoMovelFoto = inspecaoMovelFoto,
                    isCaptura = isCaptura,
                    reloadList = reloadList
                )
            }
        } catch (E: Exception) {
            // The user is told; as after a save, the loader stops and the list reloads.
            E.printStackTrace()
            showError("Erro ao capturar imagem.")
            if (reloadList) {
                stopLoader()
                populateInspecaoMovelFotoList()
            }
        }
    }

    /**
     * The temp file is first normalized (flipped for non-phone sources) and read as the original.
     * It is then overwritten with the footer version and read again. Both byte sets are copied to
     * their final names and MD5-hashed, and the row update is collected by FinalizeFotoCollector
     * together with the temp file and the bitmap.
     */
    suspend fun finalizeFoto(inspecaoMovelFoto: InspecaoMovelFoto, isCaptura: Boolean, reloadList: Boolean = true) {
        val file = File(context.filesDir, "${inspecaoMovelFoto.id}_temp.jpg")
        // Vertical flip applies to IP captures; a row with no fonteCaptura, such as one that never
        // went through a camera click, is not flipped.
        val comFlipVertical = inspecaoMovelFoto.fonteCaptura != null
                && inspecaoMovelFoto.fonteCaptura != FonteCapturaEnum.CAM_CELULAR.id
        val bitmap = ImageUtil.processOriginalImage(
            context,
            file,
            comFlipVertical
        )
        // Read before processImageWithFooter rewrites the temp file, so these bytes become the
        // stored original and hashFoto.
        val bytes = file.readBytes()
        if(inspecaoMovelFoto.extra)
        inspecaoMovelFoto.deleteFiles()
        // The same Date feeds the footer text and dataHora, so the stored time matches the time
        // printed on the image.
        val date = Date(System.currentTimeMillis()).apply {
            val dataHora = this.toFormattedFooter()
            ImageUtil.processImageWithFooter(context, bitmap, file, getFooterText(dataHora))
            inspecaoMovelFoto.status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id
            inspecaoMovelFoto.dataHora = this.time
        }

        // The temp file now holds the image with the footer
        val fotoBytes = file.readBytes()
        // The footed copy's name comes from this one, so both files of a row share a base name.
        val fotoFileName = ImageUtil.getImageFileName(inspecaoMovelFoto)
        val foto = File(context.filesDir, fotoFileName)

        FilesUtil.byteArrayToFile(bytes, foto)

        val fotoTarjaFile = File(context.filesDir, ImageUtil.getImageWithTarjaFileName(fotoFileName))

        FilesUtil.byteArrayToFile(fotoBytes, fotoTarjaFile)

        val fotoTarjaPath = fotoTarjaFile.absolutePath
        val fotoPath = foto.absolutePath

        inspecaoMovelFoto.caminhoFotoTarja = fotoTarjaPath
        inspecaoMovelFoto.caminhoFoto = fotoPath
        inspecaoMovelFoto.status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id

        inspecaoMovelFoto.hashFotoTarja = Md5Util.getMd5(fotoBytes)
        inspecaoMovelFoto.hashFoto = Md5Util.getMd5(bytes)
        inspecaoMovelFoto.dataHora = date.time
        // True for camera captures; false when the row was filled through processStandard.
        inspecaoMovelFoto.aplicavel = isCaptura

        inspecaoMovelFotoRepository.update(inspecaoMovelFoto)
                .collect(FinalizeFotoCollector(file, bitmap, reloadList, this))
    }

    /**
     * A fresh capture is stamped with the current time. A list edit deletes its old footed file
     * and keeps its stored dataHora, so the new footer shows the original capture time.
     * checkNotNull throws if a listed row has no dataHora.
     */
    fun onEditResult() {
        currentInspecaoMovelFoto?.run {
            startLoader()
            launchNetworkBloc {
                if (!fromList) {
                    dataHora = Date().time
                } else {
                    caminhoFotoTarja?.let { FilesUtil.delete(it) }
                }

                // The crop's output is read from "temp_edit.jpg". Only the footed copy is
                // replaced from it; for list edits caminhoFoto keeps the stored original.
                val file = File(context.filesDir, "temp_edit.jpg")
                val bitmap = ImageUtil.processOriginalImage(
                    context,
                    file,
                    this@run.fonteCaptura != null && this@run.fonteCaptura != FonteCapturaEnum.CAM_CELULAR.id
                )
                val dataHora = checkNotNull(this@run.dataHora?.toDate())
                val footer = getFooterText(dataHora.toFormattedFooter())

                ImageUtil.processImageWithFooter(context, bitmap, file, footer)

                val fotoBytes = file.readBytes()
                // The original keeps its name from the list; a fresh capture gets its name here.
                val fotoFileName = if (fromList) File(checkNotNull(caminhoFoto)).name else ImageUtil.getImageFileName(this@run)
                val fotoTarja = File(context.filesDir, ImageUtil.getImageWithTarjaFileName(fotoFileName))

                FilesUtil.byteArrayToFile(fotoBytes, fotoTarja)

                this@run.caminhoFotoTarja = fotoTarja.absolutePath
                this@run.hashFotoTarja = Md5Util.getMd5(fotoBytes)

                this@run.editada = true

                if (fromList) {
                    this@run.status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id
                    inspecaoMovelFotoRepository.update(this@run)
                            .collect(OnEditResultFromListCollector(this@InspecaoMovelFotosViewModel, file))
                } else {
                    //capturar a foto temporaria
                    val temp = File(context.filesDir, "${this@run.id}_temp.jpg")
                    val tempBitmap = ImageUtil.processOriginalImage(context, temp, this@run.fonteCaptura != null && this@run.fonteCaptura != FonteCapturaEnum.CAM_CELULAR.id)

                    tempBitmap.recycle()

                    val fotoTemp = File(context.filesDir, "${this@run.id}_temp.jpg")
                    val bytes = fotoTemp.readBytes()
                    val foto = File(context.filesDir, fotoFileName)

                    FilesUtil.byteArrayToFile(bytes, foto)

                    val fotoPath = foto.absolutePath

                    this@run.caminhoFoto = fotoPath  //CAMINHO DA FOTO ORIGINAL
                    this@run.hashFoto = Md5Util.getMd5(bytes)         //HASH DA FOTO ORIGINAL
                    this@run.status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id     //STATUS DA FOTO PARA CAPTURADA
                    // A photo that went through the crop before confirmation still counts as
                    // applicable.
                    this@run.aplicavel = true
                    // Counted as processFoto counts a confirmed capture.
                    this@run.restante -= 1
                    this@run.amostra = 1

                    inspecaoMovelFotoRepository.update(this@run)
                            .collect(OnEditResultFromCaptureCollector(this@InspecaoMovelFotosViewModel, file, fotoTemp))
                }
            }
        }
    }

    /**
     * Closes the confirmation dialog first. Any exception from the edit action is shown to the
     * user instead of crashing.
     */
    fun onEditFotoClick(activity: Activity, fromList: Boolean = false, inspecaoMovelFoto: InspecaoMovelFoto? = null) {
        if (loading.value) return

        _showDialogConfirmacao.tryEmit(false)
        // Opens the crop (uCrop) on the photo; its result comes back through
        // InspecaoMovelActivity.onActivityResult to onEditResult.
        try {
            OnEditFotoClickAction(fromList, this, inspecaoMovelFoto, activity)()
        } catch (e: Exception) {
            showError("Erro ao usar as configurações desta foto.")
            e.printStackTrace()
        }
    }

    /**
     * Discards the pending capture by deleting the current row's temp file. A null current row or
     * a failed delete is only logged.
     */
    fun onCancelFotoClick() {
        launchNetwork {
            try {
                _showDialogConfirmacao.tryEmit(false)
                File(context.filesDir, "${checkNotNull(currentInspecaoMovelFoto).id}_temp.jpg").delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Closes both IP-related dialogs without starting any capture.
     */
    fun onDismissSemCameraIp() {
        _showDialogSemCameraIp.tryEmit(false)
        _showDialogCameraIpOrDevice.tryEmit(false)
    }

    /**
     * Nested collects: each emission of the inspection reloads its kit, and each kit emission
     * reloads the photo list. _inspecaoMovel is set first because populateInspecaoMovelFotoList
     * requires it; a null inspection stops the chain.
     */
    fun populate(idInspecaoMovel: Int) {
        launchNetwork {
            inspecaoMovelRepository.get(idInspecaoMovel).collect {
                _inspecaoMovel.value = it

                if (it != null) {
                    kitCameraRepository.get(it.codKitCamera).collect {
                        kitCamera = it

                        populateInspecaoMovelFotoList()
                    }
                }
            }
        }
    }

    /**
     * Starts the loader; the list, the send gate and the loader stop are left to
     * PopulateFotoListCollector. mapNotNull drops null emissions.
     */
    internal fun populateInspecaoMovelFotoList() {
        startLoader()

        launchNetworkBloc {
            val inspecaoMovel = checkNotNull(_inspecaoMovel.value)
            // Sorted by ordem; only required photos (qtdMin > 0) gate the send, and the
            // inspection's status follows.
            inspecaoMovelFotoRepository.getAll(inspecaoMovel).mapNotNull { it?.toMutableList() }
                    .collect(PopulateFotoListCollector(this@InspecaoMovelFotosViewModel, inspecaoMovel))
        }
    }

    /**
     * Matches a kit camera by description against the photo name, ignoring accents; for example,
     * "Câmera Frontal" matches "Camera Frontal". If there is no kit, no match or no IP, the !!
     * throws, and the result is "", which the callers treat as having no IP camera.
     */
    private fun getCameraIpUrl(foto: InspecaoMovelFoto): String {
        return try {
            kitCamera?.cameras?.firstOrNull {
                it.descricao.removeAccents() == foto.nome.removeAccents()
            }?.enderecoIP!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Opens only when an original exists, but shows the footed copy.
     */
    fun onPreviewClick(context: Context, foto: InspecaoMovelFoto) {
        if (loading.value) return

        if (foto.caminhoFoto != null) {
            context.startActivity(Intent(context,PreviewImageActivity::class.java).apply {
                putExtra("caminho_imagem",foto.caminhoFotoTarja)
            })
        }
    }

    /**
     * Two-line footer drawn on images: company name from DeviceInformation, then the formatted
     * date and time.
     */
    private fun getFooterText(dataHora: String): String =
        "ITL: ${DeviceInformation().getNomeEmpresa()}\n" +
                "DATA: ${dataHora}  "

    fun showError(message: String){
        showSnackbar(message)
    }

    /**
     * Also clears the selected row, so any later delete confirmation needs a fresh onDeleteClick.
     */
    fun onDialogDeleteDismiss() {
        currentInspecaoMovelFoto = null
        _showDialogDelete.tryEmit(false)
    }

    /**
     * Throws IllegalStateException when no row is selected.
     */
    fun getCurrentInspecaoMovelFoto(): InspecaoMovelFoto = checkNotNull(currentInspecaoMovelFoto)
}
