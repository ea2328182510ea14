/*
 * Drives the home screen: it loads the user and company names, a profile photo, the stored
 * Configuracao, the kit camera list and the mobile inspections, and exposes each as a read-only
 * StateFlow. Screen data starts loading when the view model is created. Configuracao must be
 * emitted before the kit cameras are matched against it. _inspecaoMovel carries the inspection
 * being acted on through the delete and resend dialogs, so dialog callbacks depend on it being set
 * first. A resend goes from the reenvio dialog either straight to the callback or through the date
 * and time dialog, which saves new dates first.
 */
package br.com.branovia.itl.ui.view.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import br.com.branovia.cadastro.CadastroITLImpl
import br.com.branovia.cadastro.callback.CallBackItlImpl
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.Configuracao
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.repository.ConfiguracaoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository
import br.com.branovia.itl.data.repository.KitCameraRepository
import br.com.branovia.itl.data.repository.ModalidadeRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.deleteFiles
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,

    internal val inspecaoMovelRepository: InspecaoMovelRepository,
    private val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository,
    internal val inspecaoMovelVideoRepository: InspecaoMovelVideoRepository,
    internal val configuracaoRepository: ConfiguracaoRepository,
    private val kitCameraRepository: KitCameraRepository,
    internal val modalidadeRepository: ModalidadeRepository,
) : BaseViewModel() {

    companion object {
        const val TAG = "HomeViewModel"
    }

    internal val deviceInformation = DeviceInformation()

    private val _nomeUsuario = MutableStateFlow(deviceInformation.getNomeUsuario())
    private val _nomeEmpresa = MutableStateFlow(deviceInformation.getNomeEmpresa())

    var isReenvioCompleto = false
    /**
     * Stays null until the photo callback delivers a non-null Base64 string.
     */
    internal val _fotoMini = MutableStateFlow<ImageBitmap?>(null)
    internal val _kitCameraList = MutableStateFlow<List<KitCamera>>(emptyList())
    /**
     * Index into _kitCameraList, where 0 is the "Selecione" placeholder.
     */
    internal val _kitCameraSelecionadoIndex = MutableStateFlow(0)
    internal val _configuracao = MutableStateFlow<Configuracao?>(null)
    internal val _inspecaoMovelList = MutableStateFlow<List<InspecaoMovel>>(emptyList())
    private val _showDialogHorario = MutableStateFlow(false)
    private val _showDialogReenvio = MutableStateFlow(false)
    private val _showDialogExcluir = MutableStateFlow(false)

    /**
     * Set by deleteClick and sendInspecaoMovel. deleteInspecaoMovel, onConfirmUpdateClick and
     * onDataHorarioChange read it with !!, so they throw if neither setter ran before them.
     */
    private val _inspecaoMovel = MutableStateFlow<InspecaoMovel?>(null)

    val nomeUsuario = _nomeUsuario.asStateFlow()
    val nomeEmpresa = _nomeEmpresa.asStateFlow()
    val fotoMini = _fotoMini.asStateFlow()

    val kitCameraList = _kitCameraList.asStateFlow()
    val inspecaoMovelList = _inspecaoMovelList.asStateFlow()
    val kitCameraSelecionadoIndex = _kitCameraSelecionadoIndex.asStateFlow()

    val inspecaoMovel = _inspecaoMovel.asStateFlow()

    val showDialogHorario = _showDialogHorario.asStateFlow()
    val showDialogReenvio = _showDialogReenvio.asStateFlow()
    val showDialogExcluir = _showDialogExcluir.asStateFlow()

    init {
        populateImage()
        populateInspecoesMoveis()
        checkConfiguracaoAndPersist()
    }

    /**
     * With no stored row, it inserts one built from the device login and kit camera code, then
     * calls itself again to read that row back. A code that toInt cannot parse throws, and the
     * catch block shows the snackbar.
     */
    private fun checkConfiguracaoAndPersist() {
        launchNetwork {
            try {
                configuracaoRepository.get().collect {
                    if (it == null) {
                        val configuracao = Configuracao(
                            cpf = deviceInformation.getLogin(),
                            codKitCamera = deviceInformation.getCodigoKitCamera().toInt()
                        )
                        configuracaoRepository.insert(configuracao).collect {
                            checkConfiguracaoAndPersist()
                        }
                    } else {
                        _configuracao.tryEmit(it)
                        // Runs only after _configuracao holds a value, which populateKitCamera
                        // needs for its !!.
                        populateKitCamera()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showSnackbar("Erro ao validar configuração.")
            }
        }
    }

    private fun populateKitCamera() {
        launchNetwork {
            try {
                kitCameraRepository.getAll().collect {
                    val list = it.toMutableList()
                    // The placeholder always sits at index 0 with codigo 999. If the repository
                    // returns kits with codigo 5 and 7 and the configuration holds 7, the list is
                    // [Selecione, 5, 7] and the selected index becomes 2.
                    list.add(0,KitCamera(999,"Selecione",999, "Selecione", true, ""))
                    _kitCameraList.tryEmit(list)
                    val codKitCameraConfiguracao = _configuracao.value!!.codKitCamera
                    for (kitCamera in list) {
                        if (kitCamera.codigo == codKitCameraConfiguracao) {
                            _kitCameraSelecionadoIndex.tryEmit(list.indexOf(kitCamera))
                            break
                        }
                    }
                }
                // Reached once collection completes. If no kit matched, index 0 is persisted,
                // which writes the placeholder's codigo 999 into the configuration.
                if (_kitCameraSelecionadoIndex.value == 0) {
                    setKitCameraSelecionado(0)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showSnackbar("Erro ao validar kit camera.")
            }
        }
    }

    private fun populateImage() {
        launchNetwork {
            // The callback may return a null photo, and in that case _fotoMini keeps its previous
            // value.
            CadastroITLImpl(deviceInformation.getLogin(), deviceInformation.getUrlEndpoint(), object : CallBackItlImpl {
                override fun onResult(foto: String?) {
                    if (foto != null) {
                        val decodedImage: ByteArray = Base64.decode(foto, Base64.DEFAULT)
                        val bitmap: Bitmap = BitmapFactory.decodeByteArray(
                            decodedImage, 0,
                            decodedImage.size
                        )
                        _fotoMini.tryEmit(bitmap.asImageBitmap())
                    }
                }

            }).verificarCadastro()
        }
    }

    /**
     * An index outside kitCameraList throws, and the catch block shows the snackbar. The
     * configuration object is changed in place before the edit, and the index and configuration
     * flows update only after the edit emits.
     */
    fun setKitCameraSelecionado(index: Int) {
        launchNetwork {
            try {
                val kitCamera = kitCameraList.value[index]
                val configuracao = _configuracao.value
                configuracao?.codKitCamera = kitCamera.codigo
                configuracaoRepository.edit(configuracao!!).collect {
                    _kitCameraSelecionadoIndex.tryEmit(index)
                    _configuracao.tryEmit(configuracao)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showSnackbar("Erro ao salvar kit camera.")
            }
        }
    }

    /**
     * The list is rebuilt from scratch on each emission of getAll, so inspections that are hidden
     * or deleted drop out of it.
     */
    fun populateInspecoesMoveis() {
        launchNetwork {
            try {
                inspecaoMovelRepository.getAll().collect {
                    val list = ArrayList<InspecaoMovel>()
                    for (inspecaoMovel in it) {
                        modalidadeRepository.getByCodigo(inspecaoMovel.codModalidade).collect { modalidade ->
                            val totalMinutos =
                                ((System.currentTimeMillis() - inspecaoMovel.dataInicio) / 1000) / 60
                            //apaga inspeções que estão ha mais de 2 semanas no aparelho
                            val totalMinutosToDelete = 60 * 24 * 14
                            // Age is measured in minutes from dataInicio, and tempoMaximo is
                            // treated as hours. With tempoMaximo 48 the limit is 2880 minutes. An
                            // inspection 3000 minutes old is hidden but kept on the device, while
                            // one older than 20160 minutes (14 days) is deleted. A null modalidade
                            // throws and goes to the catch block.
                            if (totalMinutos <= modalidade!!.tempoMaximo * 60) {
                                list.add(inspecaoMovel)
                            } else if (totalMinutos > totalMinutosToDelete) {
                                // Deletion reloads the list through populateInspecoesMoveis, so
                                // the list is emitted again.
                                deleteInspecaoMovel(inspecaoMovel)
                            }
                        }
                    }
                    _inspecaoMovelList.tryEmit(list)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showSnackbar("Erro ao carregar inspeções móveis.")
            }
        }
    }

    /**
     * Opens the confirmation dialog. Confirming calls deleteInspecaoMovel with no argument, which
     * uses the inspection stored here.
     */
    fun deleteClick(inspecaoMovel: InspecaoMovel) {
        _inspecaoMovel.tryEmit(inspecaoMovel)
        _showDialogExcluir.tryEmit(true)
    }

    /**
     * An explicit argument takes priority over the stored selection. The steps are nested so photo
     * files are removed first, then video files, then the database row, and only then is the list
     * reloaded.
     */
    fun deleteInspecaoMovel(
        inspecaoMovelSelecionado: InspecaoMovel? = null
    ) {
        _showDialogExcluir.tryEmit(false)

        val inspecaoMovel = inspecaoMovelSelecionado ?: _inspecaoMovel.value!!
        launchNetwork {
            inspecaoMovelFotoRepository.getAll(inspecaoMovel).collect { fotos ->
                for (foto in fotos.orEmpty()) {
                    foto.deleteFiles()
                }
                inspecaoMovelVideoRepository.getAll(inspecaoMovel.id).collect { videos ->
                    for (video in videos) {
                        video.deleteFiles()
                    }
                    inspecaoMovelRepository.delete(inspecaoMovel).collect {
                        populateInspecoesMoveis()
                    }
                }
            }
        }
    }

    /**
     * A non-null codInspecaoMovel marks an inspection that was already sent, so it asks before
     * sending again. A new inspection goes straight to the callback with false.
     */
    fun sendInspecaoMovel(
        movel: InspecaoMovel,
        function: (InspecaoMovel, Boolean) -> Unit
    ) {
        //validar se é um reenvio
        if (movel.codInspecaoMovel != null) {
            _showDialogReenvio.tryEmit(true)
            _inspecaoMovel.tryEmit(movel)
        } else {
            function.invoke(movel, false)
        }
    }

    fun onDismissHorario() {
        _showDialogHorario.tryEmit(false)
    }

    fun onDismissExcluir() {
        _showDialogExcluir.tryEmit(false)
    }

    fun onDismissReenvio() {
        _showDialogReenvio.tryEmit(false)
    }

    /**
     * Replaces the reenvio dialog with the date and time dialog, and onDataHorarioChange finishes
     * the resend from there.
     */
    fun onConfirmReenvioClick() {
        onDismissReenvio()
        _showDialogHorario.tryEmit(true)
    }

    /**
     * Sends the stored inspection unchanged, with false.
     */
    fun onConfirmUpdateClick(
        function: (InspecaoMovel, Boolean) -> Unit
    ) {
        onDismissReenvio()
        function.invoke(_inspecaoMovel.value!!, false)
    }

    /**
     * End equal to start is accepted. After saving, the callback receives the copy with the new
     * dates and true, which only this path passes.
     */
    fun onDataHorarioChange(
        function: (InspecaoMovel, Boolean) -> Unit,
        dataInicio: Long,
        dataFim: Long
    ) {
        if (dataFim < dataInicio) {
            showSnackbar(context.getString(R.string.data_fim_menor_data_inicio))
        } else {
            onDismissHorario()
            val inspecao = inspecaoMovel.value!!
            _inspecaoMovel.tryEmit(
                inspecao.copy(
                    dataInicio = dataInicio,
                    dataFim = dataFim
                )
            )
            launchNetwork {
                // Reads the flow again, so it saves the copy emitted above rather than the
                // original object.
                inspecaoMovelRepository.update(inspecaoMovel.value!!).collect {
                    function.invoke(inspecaoMovel.value!!, true)
                }
            }
        }
    }
}
