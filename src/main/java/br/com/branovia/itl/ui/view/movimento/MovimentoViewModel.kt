/*
 * Drives a vehicle inspection capture screen with three camera photo slots. On creation it loads
 * the first SQL configuration, then the orgao, then the inspection lines, and finally looks for a
 * saved Movimento so the user can restore it or pick a line for a new one. Each captured photo is
 * stamped with a footer, hashed, written to filesDir, and the whole slot list is re-saved as
 * Movimento JSON so progress survives a restart. Sending inserts an InspecaoMovel and then its
 * photos on background threads, and on success clears the local files and the saved Movimento.
 * configSql and _linhaInspecao must be set before sending, and _orgao before a capture, since they
 * are read with !!.
 */
package br.com.branovia.itl.ui.view.movimento

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.activity.result.ActivityResultLauncher

import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.entity.Movimento
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovel
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto
import br.com.branovia.itl.data.remote.sql.dto.LinhaInspecao
import br.com.branovia.itl.data.remote.sql.dto.Orgao
import br.com.branovia.itl.data.repository.ConfigSqlRepository
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.data.repository.LinhaInspecaoRepository
import br.com.branovia.itl.data.repository.MovimentoRepository
import br.com.branovia.itl.data.repository.OrgaoRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.ui.view.streamPlayer.StreamPlayerActivity
import br.com.branovia.itl.utils.ExceptionHandler
import br.com.branovia.itl.utils.fotosToList
import br.com.branovia.itl.utils.getLinhaInspecaoById
import br.com.branovia.itl.utils.toFormattedFooter
import br.com.branovia.itl.utils.enum_.StatusFotoInspecao
import br.com.branovia.itl.utils.files.FilesUtil
import br.com.branovia.itl.utils.files.Md5Util
import br.com.branovia.itl.utils.image.ImageUtil

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.sql.SQLException
import java.util.Date

import javax.inject.Inject

import kotlin.concurrent.thread

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

@HiltViewModel
class MovimentoViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val linhaInspecaoRepository: LinhaInspecaoRepository,
    private val inspecaoMovelRepository: InspecaoMovelRepository,
    private val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository,
    private val orgaoRepository: OrgaoRepository,
    private val configSqlRepository: ConfigSqlRepository,
    private val movimentoRepository: MovimentoRepository
) : BaseViewModel(null) {
    companion object {
        const val TAG = "MovimentoViewModel"

        /**
         * Builds new slot objects on every call, so resetting to this list drops any status
         * changed on earlier objects. The codes 11, 12 and 25 are the ones captureFoto maps to the
         * rear, front and panoramic camera addresses.
         */
        fun getStaticList(): List<InspecaoMovelFoto> {
            val list: MutableList<InspecaoMovelFoto> = ArrayList()
            list.add(InspecaoMovelFoto(null, null, 11, "Traseira", "", null))
            list.add(InspecaoMovelFoto(null, null, 12, "Dianteira", "", null))
            list.add(InspecaoMovelFoto(null, null, 25, "Panorâmica", "", null))
            return list
        }
    }

    /**
     * Set by the public captureFoto just before the stream player is launched, and read by the
     * private captureFoto after it returns. Without that earlier call, the private step fails on
     * !!, and onCaptureFoto catches the error.
     */
    private var currentInspecaoMovelFoto: InspecaoMovelFoto? = null
    private val deviceInformation = DeviceInformation()

    /**
     * Bumped by orderList whenever the photo list is sorted in place, so observers see a new value
     * even though the list instance is the same.
     */
    val _reloadTrigger = MutableStateFlow(0)
    /**
     * Index 0 holds the "Selecionar" placeholder and loaded lines are appended after it. Dropdown
     * indexes therefore map straight into this list, and index 0 means nothing is chosen.
     */
    private val _linhasInspecao =
        MutableStateFlow<ArrayList<LinhaInspecao>>(arrayListOf(LinhaInspecao(0, "Selecionar", "", "", "")))
    private var _fotosInspecao = MutableStateFlow<List<InspecaoMovelFoto>>(arrayListOf())

    private val _alertDialogLinhaInspecaoExtended = MutableStateFlow<Boolean>(false)
    private val _alertDialogLinhaInspecaoOpened = MutableStateFlow<Boolean>(false)
    private val _alertDialogRestoreMovimentoOpened = MutableStateFlow<Boolean>(false)
    private val _linhaInspecaoIndexSelected = MutableStateFlow<Int>(0)

    private val _linhaInspecao = MutableStateFlow<LinhaInspecao?>(value = null)
    private val _configSql = MutableStateFlow<ConfigSql?>(value = null)
    private var _allFotosCaptured = MutableStateFlow<Boolean>(value = false)
    private var _anyFotosCaptured = MutableStateFlow<Boolean>(value = false)

    /**
     * Holds the Movimento found at startup until the user either restores it or starts a new one;
     * both paths clear it again.
     */
    private val _oldMovimento = MutableStateFlow<Movimento?>(value = null)
    private val _oldLinhaInspecao = MutableStateFlow<LinhaInspecao?>(value = null)
    private var _orgao = MutableStateFlow<Orgao?>(value = null)

    val fotosInspecao = _fotosInspecao.asStateFlow()
    val linhasInspecao = _linhasInspecao.asStateFlow()
    val alertDialogLinhaInspecaoExtended = _alertDialogLinhaInspecaoExtended.asStateFlow()
    val alertDialogLinhaInspecaoOpened = _alertDialogLinhaInspecaoOpened.asStateFlow()
    val alertDialogRestoreMovimentoOpened = _alertDialogRestoreMovimentoOpened.asStateFlow()
    val linhaInspecaoIndexSelected = _linhaInspecaoIndexSelected.asStateFlow()

    val configSql = _configSql.asStateFlow()

    val allFotosCaptured = _allFotosCaptured.asStateFlow()
    val anyFotosCaptured = _anyFotosCaptured.asStateFlow()
    val oldLinhaInspecao = _oldLinhaInspecao.asStateFlow()
    val orgao = _orgao.asStateFlow()

    init {
        populate()
    }

    private fun populate() {
        launchNetwork {
            // If there is no configuration row, the coroutine ends quietly: no orgao or lines are
            // loaded and no dialog is opened.
            val configSql = configSqlRepository.getFirst().firstOrNull() ?: return@launchNetwork
            _configSql.tryEmit(configSql)

            // collect suspends until this flow finishes, so inspection lines are only requested
            // after the orgao has been handled.
            orgaoRepository.getListFlow(configSql)
                .catch { e ->
                    e.printStackTrace()
                    showError(context.getString(R.string.erro_carregar_orgao))
                }
                .collect {
                    // Only the first orgao is kept; its fields make up the photo footer. An empty
                    // or null result leaves _orgao null, so later captures fail in getFooterText.
                    if (it != null && it.size > 0) {
                        _orgao.tryEmit(it[0])
                    } else {
                        showError(context.getString(R.string.erro_carregar_orgao))
                        _orgao.tryEmit(null)
                    }
                }

            linhaInspecaoRepository.getList(configSql)
                .catch { e ->
                    e.printStackTrace()
                    showError(context.getString(R.string.erro_carregar_linha_inspecao))
                }
                .collect { list ->
                    if (list != null) {
                        // The list is extended in place so the placeholder stays at index 0.
                        // populateMovimento runs only after this step because it looks up the
                        // saved line by id in this list.
                        val currentList = _linhasInspecao.value
                        currentList.addAll(list)
                        _linhasInspecao.tryEmit(currentList)
                        populateMovimento()
                    } else {
                        showError(context.getString(R.string.erro_carregar_linha_inspecao))
                    }
                }
        }
    }

    private fun populateMovimento() {
        launchNetwork {
            movimentoRepository.getFirst()
                .catch { e ->
                    e.printStackTrace()
                    Log.i(TAG, "populateMovimento: ")
                }
                .collect { movimento ->
                    if (movimento != null) {
                        _oldMovimento.tryEmit(movimento)
                        // The saved line id is resolved against the lines just loaded, so the
                        // restore dialog can show which line the old Movimento used.
                        _oldLinhaInspecao.tryEmit(_linhasInspecao.value.getLinhaInspecaoById(movimento.idLinhaInspecao))
                        // Exactly one dialog opens: the restore prompt when a Movimento was saved,
                        // otherwise the line picker.
                        _alertDialogRestoreMovimentoOpened.tryEmit(true)
                    } else {
                        _alertDialogLinhaInspecaoOpened.tryEmit(true)
                    }
                }
        }
    }

    /**
     * Runs on a plain thread. The loader is stopped here only when the insert fails; on success
     * insetFotosInspecaoMovel stops it in its finally block.
     */
    fun insertInspecaoMovel() {
        startLoader()
        thread {
            try {
                val codMovel = inspecaoMovelRepository.insert(
                    InspecaoMovel(
                        null,
                        _linhaInspecao.value!!.id,
                        dataHoraAquisicaoLocal = Date()
                    ),
                    configSql = configSql.value!!,
                )
                // The id returned by the insert links every photo row to the new InspecaoMovel.
                insetFotosInspecaoMovel(codMovel!!)
            } catch (e: SQLException) {
                showSnackbar("Erro ao inserir movimento: ${ExceptionHandler.handleSQLException(e)}")
                e.printStackTrace()
                stopLoader()
            }
        }
    }

    private fun deleteAllMovimentos() {
        launchNetwork {
            movimentoRepository.deleteAll()
                .catch { e -> e.printStackTrace() }
                .collect {  }
        }
    }

    /**
     * Reads each slot's tarja file into fotoTarjaByteArrayTemp before the batch insert. Only
     * SQLException is caught, while finally stops the loader on every path.
     */
    private fun insetFotosInspecaoMovel(codInspecaoMovel: Int) {
        thread {
            try {
                val list = _fotosInspecao.value
                for (item in list) {
                    item.fotoTarjaByteArrayTemp = File(
                        context.filesDir,
                        ImageUtil.getImageWithTarjaName(item)
                    ).readBytes()
                }
                inspecaoMovelFotoRepository.insert(
                    list,
                    codInspecaoMovel = codInspecaoMovel,
                    configSql = configSql.value!!
                )
                showSnackbar(context.getString(R.string.movimento_enviado_sucesso))
                // deleteAllFotos already resets the slots and clears saved Movimentos;
                // deleteAllMovimentos then issues one more delete.
                deleteAllFotos()
                deleteAllMovimentos()
            } catch (e: SQLException) {
                showSnackbar(context.getString(R.string.sql_conexao_error_suporte))
                e.printStackTrace()
            } finally {
                stopLoader()
            }
        }
    }

    fun onLinhaInspecaoIndexSelected(index: Int) {
        _linhaInspecaoIndexSelected.tryEmit(index)
    }

    fun onLinhaInspecaoExpanded(expanded: Boolean) {
        _alertDialogLinhaInspecaoExtended.tryEmit(expanded)
    }

    private fun restoreMovimento() {
        val movimento = _oldMovimento.value!!
        // toMutableList is needed because updateItemList later casts the list to MutableList to
        // replace entries.
        val list = movimento.fotosToList().toMutableList()
        _fotosInspecao.tryEmit(list)
        _linhaInspecao.tryEmit(_oldLinhaInspecao.value)
        _oldMovimento.tryEmit(null)
        _oldLinhaInspecao.tryEmit(null)
        // Recomputes the captured flags for the restored slots, so the send state matches the
        // photos that were brought back.
        checkAllFotosCaptured()
    }

    private fun newMovimento() {
        _oldMovimento.tryEmit(null)
        _oldLinhaInspecao.tryEmit(null)
        _fotosInspecao.tryEmit(getStaticList())
        // Removes the saved Movimento, since the new set of slots has nothing captured yet.
        deleteAllMovimentos()
    }

    fun onButtonAlertConfirmClick() {
        val indexLinhaInspecaoSelected = _linhaInspecaoIndexSelected.value
        // Index 0 is the placeholder, so a line must be chosen before the dialog can close.
        if (indexLinhaInspecaoSelected == 0) {
            showSnackbar("Selecione uma linha de inspeção.")
            return
        }
        val selectedLinhaInspecao = _linhasInspecao.value[indexLinhaInspecaoSelected]
        _linhaInspecao.tryEmit(selectedLinhaInspecao)
        _alertDialogLinhaInspecaoOpened.tryEmit(false)
        newMovimento()
    }

    fun onRestoreMovimentoClick() {
        _alertDialogLinhaInspecaoExtended.tryEmit(false)
        _alertDialogRestoreMovimentoOpened.tryEmit(false)
        restoreMovimento()
    }

    /**
     * Deletes the files of every photo captured in the old Movimento but keeps _oldMovimento set.
     * It is cleared only when the user confirms a line and newMovimento runs.
     */
    fun onNewMovimentoClick() {
        val movimento = _oldMovimento.value!!
        val list = movimento.fotosToList().toMutableList()

        for (item in list) {
            if (item.status == StatusFotoInspecao.CAPTURADA) {
                val imageName = File(context.filesDir, ImageUtil.getImageName(item))
                FilesUtil.deleteFile(imageName)
                val imageWithTarjaName =
                    File(context.filesDir, ImageUtil.getImageWithTarjaName(item))
                FilesUtil.deleteFile(imageWithTarjaName)
            }
        }
        _alertDialogRestoreMovimentoOpened.tryEmit(false)
        _alertDialogLinhaInspecaoOpened.tryEmit(true)
    }

    /**
     * Replaces the saved Movimento with a snapshot of the current slots. If nothing is captured,
     * the delete still happens and nothing is saved, so no restore prompt appears next time.
     */
    fun clearMovimentosAndSave() {
        launchNetwork {
            movimentoRepository.deleteAll()
                .catch { e -> e.printStackTrace() }
                .collect {
                    if (!_anyFotosCaptured.value) return@collect
                    val fotos = _fotosInspecao.value
                    for (foto in fotos) {
                        if (foto.status == StatusFotoInspecao.CAPTURADA) {
                            // Image bytes are dropped before serializing, so the JSON holds only
                            // slot metadata while the images stay as files in filesDir.
                            foto.fotoTarjaByteArrayTemp = null
                        }
                    }
                    // A line must already be selected; either onButtonAlertConfirmClick or
                    // restoreMovimento sets it.
                    val codLinhaInspecao = _linhaInspecao.value!!.id
                    val listFotosJson = Gson().toJson(fotos)

                    val movimento = Movimento(
                        cpf = deviceInformation.getLogin(),
                        idLinhaInspecao = codLinhaInspecao,
                        fotosJson = listFotosJson
                    )
                    movimentoRepository.save(movimento)
                        .catch { e -> e.printStackTrace() }
                        .collect {}
                }
        }
    }

    fun clearMovimentos() {
        launchNetwork {
            movimentoRepository.deleteAll()
                .catch { e -> e.printStackTrace() }
                .collect {  }
        }
    }

    /**
     * Deletes both files for each captured slot and resets those objects, then replaces the whole
     * list with fresh slots and clears both flags and the saved Movimento.
     */
    fun deleteAllFotos() {
        val list = _fotosInspecao.value
        for (foto in list) {
            if (foto.status == StatusFotoInspecao.CAPTURADA) {
                val imageName = File(context.filesDir, ImageUtil.getImageName(foto))
                FilesUtil.deleteFile(imageName)
                val imageWithTarjaName =
                    File(context.filesDir, ImageUtil.getImageWithTarjaName(foto))
                FilesUtil.deleteFile(imageWithTarjaName)
                foto.apply {
                    status = StatusFotoInspecao.PENDENTE
                    hashFotoTarja = ""
                    dataHora = null
                }

            }
        }
        _fotosInspecao.tryEmit(getStaticList())
        _anyFotosCaptured.tryEmit(false)
        _allFotosCaptured.tryEmit(false)
        clearMovimentos()
    }

    /**
     * Both files are deleted in every case. The slot reset and re-save happen only when the photo
     * was not already pending.
     */
    fun deletePhoto(foto: InspecaoMovelFoto) {
        val imageName = File(context.filesDir, ImageUtil.getImageName(foto))
        FilesUtil.deleteFile(imageName)
        val imageWithTarjaName = File(context.filesDir, ImageUtil.getImageWithTarjaName(foto))
        FilesUtil.deleteFile(imageWithTarjaName)
        if (StatusFotoInspecao.PENDENTE != foto.status) {
            foto.apply {
                status = StatusFotoInspecao.PENDENTE
                hashFotoTarja = ""
                dataHora = null
            }
            updateItemList(foto)
            clearMovimentosAndSave()
        }
    }

    fun captureFoto(
        foto: InspecaoMovelFoto,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        currentInspecaoMovelFoto = foto
        val intent = Intent(context, StreamPlayerActivity::class.java)
        // Picks the camera address of the selected line for the slot code. Any other code gets an
        // empty URL, and a missing line gives null.
        val cameraUrl = when (foto.codCategoriaFoto) {
            11 -> _linhaInspecao.value?.ipCameraTraseira
            12 -> _linhaInspecao.value?.ipCameraDianteira
            25 -> _linhaInspecao.value?.ipCameraPanoramica
            else -> ""
        }
        intent.putExtra(
            StreamPlayerActivity.EXTRA_URL,
            cameraUrl
        )
        // The stream player saves the capture as <id>_temp.jpg, read back by captureFoto.
        intent.putExtra(StreamPlayerActivity.EXTRA_FOTO_NAME, foto.nome)
        intent.putExtra(StreamPlayerActivity.EXTRA_FOTO_ID, foto.codCategoriaFoto)
        activityResultLauncher.launch(intent)
    }

    private fun getFooterText(dataHora: String): String {
        // Example output: "ITL: <nomeFantasia>" on the first line, then "DATA: <dataHora>
        // DENATRAN: <codOrgao>  INMETRO OIA-SV: <numeroOIASV>". It requires _orgao to be loaded.
        return "ITL: " + _orgao.value!!.nomeFantasia + "\n" +
                "DATA: " + dataHora + "  " +
                "DENATRAN: " + _orgao.value!!.codOrgao + "  " + "INMETRO OIA-SV: " + _orgao.value!!.numeroOIASV
    }

    fun onCaptureFoto() {
        // The loader is stopped in this catch for early failures; otherwise the private
        // captureFoto stops it in its finally block.
        startLoader()
        launchNetwork {
            try {
                captureFoto()
            } catch (e: Exception) {
                // Failures before captureFoto's own try (no orgao loaded, no temp image).
                e.printStackTrace()
                showError("Erro ao capturar a foto.")
                stopLoader()
            }
        }
    }

    /**
     * The original bytes and bitmap are read from <codCategoriaFoto>_temp.jpg before
     * processImageWithFooter is given the same file. The bytes read afterwards are kept as the
     * tarja image, and the temp file is removed.
     */
    private suspend fun captureFoto() {
        val myDir = context.filesDir
        val tempName = "${currentInspecaoMovelFoto!!.codCategoriaFoto}_temp.jpg"
        // The bitmap and imageOriginal are read before the footer step writes to the same file, so
        // the saved original stays unstamped.
        val bitmap = ImageUtil.processOriginalImage(context, myDir.resolve(tempName), true)
        val imageOriginal: ByteArray = myDir.resolve(tempName).readBytes()
        val myFileToUse: File = myDir.resolve(tempName)

        val dataHoraFormatada = Date().toFormattedFooter()
        ImageUtil.processImageWithFooter(
            context,
            bitmap,
            myFileToUse,
            getFooterText(dataHoraFormatada)
        )

        val imageWithTarja: ByteArray = myFileToUse.readBytes()
        // The temp file is removed once its stamped bytes are in memory; only the two named files
        // below remain.
        myFileToUse.delete()

        try {
            currentInspecaoMovelFoto?.apply {
                // The MD5 hash is taken over the stamped bytes, which are the ones stored as the
                // tarja image and later sent by insetFotosInspecaoMovel.
                hashFotoTarja = Md5Util.getMd5(imageWithTarja)
                status = StatusFotoInspecao.CAPTURADA
                dataHora = Date()
            }

            val imageName = ImageUtil.getImageName(currentInspecaoMovelFoto!!)
            FilesUtil.byteArrayToFile(
                imageOriginal,
                File(context.filesDir, imageName)
            )
            // Only the original image is compressed; the tarja file is written exactly as stamped,
            // so it still matches hashFotoTarja.
            ImageUtil.compressForSize(context, File(context.filesDir, imageName))

            val imageWithTarjaName = ImageUtil.getImageWithTarjaName(currentInspecaoMovelFoto!!)
            FilesUtil.byteArrayToFile(
                imageWithTarja,
                File(context.filesDir, imageWithTarjaName)
            )
            // Because the status is now CAPTURADA, the sort moves this slot behind the pending
            // ones. clearMovimentosAndSave then persists the new state.
            updateItemList(currentInspecaoMovelFoto!!)
            clearMovimentosAndSave()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stopLoader()
        }
    }

    private fun updateItemList(foto: InspecaoMovelFoto) {
        // The cast relies on the value being a mutable list, which getStaticList and
        // restoreMovimento provide. indexOf locates the slot by equality.
        val list = _fotosInspecao.value as MutableList<InspecaoMovelFoto>
        val index = list.indexOf(foto)
        list[index] = foto
        orderListAndCheckCaptured(list)
    }

    private fun orderListAndCheckCaptured(currentList: MutableList<InspecaoMovelFoto>) {
        orderList(currentList)
        checkAllFotosCaptured()
    }

    private fun orderList(currentList: MutableList<InspecaoMovelFoto>) {
        // Pending photos first; the list is sorted in place, so the trigger forces a refresh
        currentList.sortBy {
            // false sorts before true, so pending slots come first. The sort is stable, so slot
            // order holds within each group: with [Traseira captured, Dianteira pending,
            // Panorâmica pending], the result is [Dianteira, Panorâmica, Traseira].
            it.status != StatusFotoInspecao.PENDENTE
        }
        _fotosInspecao.tryEmit(currentList)
        _reloadTrigger.tryEmit(_reloadTrigger.value.plus(1))
    }

    private fun checkAllFotosCaptured() {
        val list = _fotosInspecao.value
        // On an empty list, all is true and any is false. With one of three slots captured,
        // allCaptured is false and anyCaptured is true.
        val allCaptured =
            list.all { it.status != StatusFotoInspecao.PENDENTE }
        val anyCaptured = list.any {
            it.status != StatusFotoInspecao.PENDENTE
        }
        // Each flag is emitted only when it changes, so observers are not notified on every
        // recheck.
        if (anyCaptured != _anyFotosCaptured.value) _anyFotosCaptured.tryEmit(anyCaptured)
        if (allCaptured != _allFotosCaptured.value) _allFotosCaptured.tryEmit(allCaptured)
    }

    /**
     * Errors are shown through the same snackbar channel as other messages.
     */
    fun showError(message: String) {
        showSnackbar(message)
    }
}
