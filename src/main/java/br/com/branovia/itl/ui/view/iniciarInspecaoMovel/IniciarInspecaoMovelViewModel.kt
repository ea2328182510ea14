/*
 * Backs the form that starts a mobile inspection: it holds the plate, chassis, service order,
 * ciclo-motor flag and the selected modalidade and camera kit as state flows, and loads both
 * selection lists when constructed. Each list puts a "Selecione" entry at position 0, so an index
 * of 0 means nothing has been chosen yet. On start, onIniciarClick turns on the loader, runs
 * validate, and then iniciarInspecaoMovel inserts a pending InspecaoMovel followed by one row per
 * photo and per video of the modalidade. The new inspection id is passed to the caller's
 * onSuccess.
 */
package br.com.branovia.itl.ui.view.iniciarInspecaoMovel

import android.content.Context
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.repository.ConfiguracaoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository
import br.com.branovia.itl.data.repository.KitCameraRepository
import br.com.branovia.itl.data.repository.ModalidadeRepository
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.Converter
import br.com.branovia.itl.utils.getFotos
import br.com.branovia.itl.utils.getVideos
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect

@HiltViewModel
class IniciarInspecaoMovelViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configuracaoRepository: ConfiguracaoRepository,
    private val inspecaoMovelRepository: InspecaoMovelRepository,
    private val kitCameraRepository: KitCameraRepository,
    private val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository,
    private val inspecaoMovelVideoRepository: InspecaoMovelVideoRepository,
    private val modalidadeRepository: ModalidadeRepository,
): BaseViewModel(null) {

    companion object{
        const val TAG = "IniciarInspecaoMovelViewModel"
    }

    private val _placa = MutableStateFlow("")
    private val _chassi = MutableStateFlow("")
    private val _ordemServico = MutableStateFlow("")
    private val _isCicloMotor = MutableStateFlow(false)
    /**
     * The list starts with only the placeholder entry, so index 0 is valid before populate has
     * loaded the real modalidades.
     */
    private val _modalidadeList = MutableStateFlow(listOf(Modalidade.getSelecionar()))
    private val _kitCameraList = MutableStateFlow(listOf<KitCamera>())
    private val _kitCameraIndex = MutableStateFlow(0)
    private val _modalidadeIndex = MutableStateFlow(0)
    private val _goToInspecaoMovel = MutableStateFlow(false)
    private val _storageLimited = MutableStateFlow(false)

    val placa: StateFlow<String> = _placa.asStateFlow()
    val chassi: StateFlow<String> = _chassi.asStateFlow()
    val ordemServico: StateFlow<String> = _ordemServico.asStateFlow()
    val isCicloMotor: StateFlow<Boolean> = _isCicloMotor.asStateFlow()
    val modalidadeList = _modalidadeList.asStateFlow()
    val kitCameraList = _kitCameraList.asStateFlow()
    val kitCameraIndex = _kitCameraIndex.asStateFlow()
    val modalidadeIndex = _modalidadeIndex.asStateFlow()
    private val goToInspecaoMovel = _goToInspecaoMovel.asStateFlow()
    val storageLimited = _storageLimited.asStateFlow()


    init {
        populate()
    }

    /**
     * The loader is started before validation; if validation fails it is stopped here, and
     * iniciarInspecaoMovel stops it when the modalidade has no photos.
     */
    fun onIniciarClick(onSuccess: (inspecaoId: Int) -> Unit) {
        // A second tap while the first one is still inserting is ignored.
        if (loading.value) return
        setLoading(true)
        if (validate()) {
            launchNetwork {
                // The values are read inside the launched coroutine, so they are whatever the
                // state flows hold when it runs. Validate has only ruled out index 0.
                val modalidade = _modalidadeList.value[_modalidadeIndex.value]
                val kitCamera = _kitCameraList.value[_kitCameraIndex.value]
                val placa = _placa.value
                val chassi = _chassi.value
                val ordemServico = _ordemServico.value

                iniciarInspecaoMovel(
                    modalidade,
                    kitCamera,
                    placa,
                    chassi,
                    ordemServico
                ) { onSuccess(it) }
            }
        } else
            setLoading(false)
    }

    private suspend fun iniciarInspecaoMovel(
        modalidadeMovel: Modalidade,
        kitCamera: KitCamera,
        placa: String,
        chassi: String,
        ordemServico: String,
        onSuccess: (inspecaoId: Int) -> Unit
    ) {

        // Photos are inserted in ascending ordem. For example, ordem 3, 1, 2 becomes 1, 2, 3.
        val fotos = ArrayList(getFotos(modalidadeMovel).sortedBy { it.ordem })
        val videos = getVideos(modalidadeMovel)

        // A modalidade with no photos cannot start an inspection, so nothing is inserted.
        if (fotos.isEmpty()){
            showSnackbar(context.getString(R.string.erro_modalidade_sem_fotos))
            setLoading(false)
        }else {

            // The record starts as PENDENTE, with its start time in epoch milliseconds and no end
            // date or remote code. The id actually used below is the one emitted by insert, not
            // this 0.
            val inspecaoMovelWithAll = InspecaoMovel(
                id = 0,
                cpf = DeviceInformation().getLogin(),
                codInspecaoMovel = null,
                codKitCamera = kitCamera.codigo,
                nomeKitCamera = kitCamera.nome,
                codModalidade = modalidadeMovel.codigo,
                nomeModalidade = modalidadeMovel.nome,
                dataInicio = System.currentTimeMillis(),
                dataFim = null,
                status = StatusInspecaoMovelEnum.PENDENTE.id,
                descricaoStatus = null,
                placa = placa,
                chassi = chassi,
                ordemServico = ordemServico
            )

            // Each photo insert is collected to completion before the next one begins, so the rows
            // are written one at a time, all tied to the emitted id.
            inspecaoMovelRepository.insert(inspecaoMovelWithAll).collect { id ->

                fotos.forEach { foto ->
                    val insertedFoto = Converter.convertToInspecaoMovelFoto(foto, id)
                    inspecaoMovelFotoRepository.insert(insertedFoto).collect()
                }

                // With no videos, success is reported as soon as the photos are stored.
                if (videos.isEmpty()) {
                    onSuccess(id)
                } else {
                    videos.forEach { video ->
                        val insertedVideo = Converter.convertToInspecaoMovelVideo(video, id)
                        inspecaoMovelVideoRepository.insert(insertedVideo).collect {
                            // Success is reported once the last video has been stored
                            if (videos.indexOf(video) == videos.size - 1) {
                                onSuccess(id)
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkStorageLimit(){
        // The flag becomes true when less than 200 MB of storage is free, for example 150 MB gives
        // true.
        _storageLimited.tryEmit(DeviceInformation().getAvailableStorageMB() < 200)
    }

    private fun populate() {
        checkStorageLimit()

        // The two collects run in sequence inside one coroutine, so the configuration and kit
        // lists load only after the modalidade collect returns.
        launchNetwork {
            modalidadeRepository.getAll().collect { list ->
                val modalidadeList = list.filter { it.visivel }.toMutableList()
                modalidadeList.add(0, Modalidade.getSelecionar())
                _modalidadeList.tryEmit(modalidadeList)
            }

            configuracaoRepository.get().collect{ config ->
                // getCameraList
                kitCameraRepository.getAll().collect { list ->
                    val innerList = list.toMutableList()
                    // The placeholder kit uses code 999 and sits at position 0, which validate
                    // treats as no kit chosen.
                    innerList.add(0, KitCamera(999, "Selecione", 999, "Selecione", true, ""))
                    _kitCameraList.tryEmit(innerList)

                    // Preselects the configured kit. For example, with [placeholder, kit 5, kit 7]
                    // and codKitCamera 7, the index becomes 2. If no kit matches, the index keeps
                    // its previous value. A null config throws here.
                    for (camera in innerList) {
                        if (camera.codigo == config!!.codKitCamera) {
                            _kitCameraIndex.tryEmit(innerList.indexOf(camera))
                            break
                        }
                    }
                }
            }

        }
    }

    private fun setLoading(loading: Boolean) { if(loading) startLoader() else stopLoader() }

    /**
     * Rules are checked in order, and only the first failing rule shows its snackbar.
     */
    private fun validate(): Boolean {
        if (_kitCameraIndex.value == 0){
            showSnackbar(message = "Selecione o kit camera")
            return false
        }
        if (_modalidadeIndex.value == 0){
            showSnackbar(message = "Selecione a modalidade")
            return false
        }
        // An identification is needed unless ciclo motor is checked: either a plate in an accepted
        // format or any chassis. For example, an empty plate with chassis "9BW" passes.
        if (!validaPlaca(_placa.value) && _chassi.value.isEmpty() && !_isCicloMotor.value) {
            showSnackbar(message = "Preencha identificação do veiculo.")
            return false
        }
        // For ciclo motor, the service order takes the place of the vehicle identification.
        if (_isCicloMotor.value && ordemServico.value.isEmpty()){
            showSnackbar("Preencha a ordem de serviço.")
            return false
        }
        return true
    }

    fun onPlacaChange(input : String){
        // The length limit applies to the raw input before symbols are stripped, so "ABC-1234" (8
        // characters) is ignored and the previous value stays.
        if (input.length > 7) return
        _placa.value = input.uppercase().replace(Regex("[^A-Z0-9]"), "")
    }

    fun onChassiChange(input : String){
        // Same handling as the plate: input longer than 21 characters is dropped, and the rest is
        // uppercased and reduced to A-Z and 0-9.
        if (input.length > 21) return
        _chassi.value = input.uppercase().replace(Regex("[^A-Z0-9]"), "")
    }

    fun onOrdemServicoChange(input : String){
        if (input.length > 20) return
        _ordemServico.value = input.uppercase().replace(Regex("[^A-Z0-9]"), "")
    }

    /**
     * Checking ciclo motor clears the plate and chassis, since validate then asks only for the
     * service order.
     */
    fun onIsCicloMotorChange(checked: Boolean){
        _isCicloMotor.tryEmit(checked)
        if (checked) {
            _placa.tryEmit("")
            _chassi.tryEmit("")
        }
    }

    /**
     * The index counts the placeholder, so the first real modalidade is 1.
     */
    fun onModalidadeChange(index: Int) {
        _modalidadeIndex.tryEmit(index)
    }

    fun onKitCameraChange(index: Int) {
        _kitCameraIndex.tryEmit(index)
    }

    /**
     * Validação da regex Antiga: "^[A-Z]{3}[0-9]{4}$"
     *
     * Validação da regex Mercusul: "^[A-Z]{3}[0-9]{1}[A-Z]{1}[0-9]{2}$"
     * */
    private fun validaPlaca(placa: String?): Boolean {

        if(placa == null) return false

        // Four formats are accepted: two letters and three digits, two letters and four digits,
        // three letters and four digits, and the Mercosul pattern. For example, "AB1234" matches
        // the second and "ABC1D23" the fourth.
        return  Regex("^[A-Z]{2}[0-9]{3}$").matches(placa) ||
                Regex("^[A-Z]{2}[0-9]{4}$").matches(placa) ||
                Regex("^[A-Z]{3}[0-9]{4}$").matches(placa) ||
                Regex("^[A-Z]{3}[0-9]{1}[A-Z]{1}[0-9]{2}$").matches(placa)
    }
}
