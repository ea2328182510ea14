/*
 * Drives the login screen: it keeps the CPF and password input and their error texts as state
 * flows, builds a device registration request from hardware and app data when created, and runs
 * the network steps that follow. A server check through isRestAliveAndThenBuscarDispositivo comes
 * first, and its result goes to a collector. Login then sends the encrypted credentials and,
 * through onLoginSuccess, stores the user and company data in DeviceInformation before it fetches
 * modalities. Login reads the company code from _responseBuscaDispositivo, so the device lookup
 * has to fill that first.
 */
package br.com.branovia.itl.ui.view.login

import android.content.Context
import android.os.Build
import android.util.Log

import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.request.CadastroDispositivoRequest
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.response.BuscaDispositivoResponse
import br.com.branovia.itl.data.remote.rest.apis.login.response.LoginValidarLoginResponse
import br.com.branovia.itl.data.repository.DispositivoRepository
import br.com.branovia.itl.data.repository.KitCameraRepository
import br.com.branovia.itl.data.repository.LoginRepository
import br.com.branovia.itl.data.repository.ModalidadeRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.SystemUtil
import br.com.branovia.itl.utils.causeMessage

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    internal val modalidadeRepository: ModalidadeRepository,
    internal val dispositivoRepository: DispositivoRepository,
    internal val kitCameraRepository: KitCameraRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(null) {
    /**
     * Set to true to signal navigation to home. It is internal so other code in the module can
     * write it, while the UI reads goToHome.
     */
    internal val _goToHome = MutableStateFlow(false)
    private val _cpf = MutableStateFlow("")
    private val _password = MutableStateFlow("")
    private val _cpfError = MutableStateFlow("")
    private val _passwordError = MutableStateFlow("")
    /**
     * Starts as true and turns false only when the server check in
     * isRestAliveAndThenBuscarDispositivo throws.
     */
    internal val _restIsAlive = MutableStateFlow(true)
    internal val _dispositivoIsActive = MutableStateFlow(true)
    /**
     * Filled once by init. cadastrarDispositivo and onLoginSuccess assert that it is non-null.
     */
    private val _cadastroDispositivo = MutableStateFlow<CadastroDispositivoRequest?>(null)
    /**
     * Stays null until it is set outside the methods shown. onLoginSuccess asserts that its
     * codigoEmpresa and codKitCamera are non-null.
     */
    internal val _responseBuscaDispositivo = MutableStateFlow<BuscaDispositivoResponse?>(null)

    val dispositivoIsActive = _dispositivoIsActive.asStateFlow()
    val cadastroDispositivo = _cadastroDispositivo.asStateFlow()
    val cpf = _cpf.asStateFlow()
    val password = _password.asStateFlow()
    val cpfError = _cpfError.asStateFlow()
    val passwordError = _passwordError.asStateFlow()
    val restIsAlive = _restIsAlive.asStateFlow()
    val goToHome = _goToHome.asStateFlow()

    /**
     * Device data is read once, when the ViewModel is created. The version name is asserted
     * non-null, so creation throws if the package has none.
     */
    init {

        // ---------- Obter a IMEI do dispositivo ---------- //
        val deviceIMEI = SystemUtil.getImei(context)
        // ---------- Obter a versão do aplicativo instalada ---------- //
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        // ---------- Obter o tamanho da memória RAM instalada ---------- //
        val memoryRamSize = SystemUtil.getMemoryRamSize(context)

        setCadastroDispositivo(deviceIMEI, appVersion, memoryRamSize)

    }

    fun onCpfChange(input: String) {
        // Input longer than 11 characters is dropped as a whole, so a 12th digit leaves the
        // previous 11-digit value unchanged.
        if (input.length <= 11) {
            _cpf.tryEmit(input)
            if (cpfError.value.isNotEmpty()) {
                _cpfError.tryEmit("")
            }
        }
    }

    /**
     * There is no length cap here. The minimum length is checked only in validate.
     */
    fun onPasswordChange(input: String) {
        _password.tryEmit(input)
        if (passwordError.value.isNotEmpty()) {
            _passwordError.tryEmit("")
        }
    }

    /**
     * The type is fixed as "Smartphone". The OS text is built from the release and SDK level, e.g.
     * release "13" and SDK 33 give "Android 13 API: 33".
     */
    private fun setCadastroDispositivo(deviceIMEI: String, appVersion: String, memoryRamSize: String) {
        _cadastroDispositivo.tryEmit(
            CadastroDispositivoRequest(
                deviceIMEI,
                "Smartphone",
                "${Build.MANUFACTURER} ${Build.MODEL}",
                "Android ${Build.VERSION.RELEASE} API: ${Build.VERSION.SDK_INT}",
                memoryRamSize,
                Build.CPU_ABI,
                appVersion,
                Build.VERSION.SDK_INT
            )
        )
    }
    fun login() {
        // A call made while a request is loading is ignored, so repeated taps do not start a
        // second login.
        if (loading.value) return
        // Validation runs before the loader and the network, so input errors show without a
        // request.
        if (validate()) {
            startLoader()
            launchNetwork {
                try {
                    // Credentials are sent as one encrypted, delimited string
                    val flow = loginRepository.login(
                        EncryptionLoginUtil.encrypt(
                            cpf.value + "#!##!##!##!#" +
                                    password.value + "#!##!##!##!#" +
                                    _responseBuscaDispositivo.value?.codigoEmpresa + "#!##!##!##!#" +
                                    _cadastroDispositivo.value?.chaveAcesso
                        )!!
                    )
                    // Every emitted response is handled.
                    flow
                        .flatMapLatest { response -> flow { loginFlatMapLatest(response) } }
                        .filterIsInstance<LoginValidarLoginResponse>()
                        .collect(LoginResponseCollector(this@LoginViewModel))
                } catch (ex: Exception) {
                    Log.i(TAG, "login: ${ex.causeMessage()}")
                    showSnackbar(ex.causeMessage())
                    // Only on failure: on success the collector has stopped it already, and
                    // onLoginSuccess may have started the loader of the next step.
                    stopLoader()
                }
            }
        }
    }

    /**
     * Stores the session data in DeviceInformation, then checks whether any company of the user
     * matches the device's company code before it moves on to modalities.
     */
    internal fun onLoginSuccess(response: LoginValidarLoginResponse){
        var empresaValida = false
        DeviceInformation().setLogin(response.login)
        DeviceInformation().setImei(_cadastroDispositivo.value?.chaveAcesso!!)
        DeviceInformation().setCodigoEmpresa(_responseBuscaDispositivo.value?.codigoEmpresa!!.toString())
        DeviceInformation().setCodigoKitCamera(_responseBuscaDispositivo.value?.codKitCamera!!.toString())
        DeviceInformation().setNomeUsuario(response.nome)

        // The thumbnail is stored only when the response carries one.
        if(response.imagemUsuarioMiniatura != null) DeviceInformation().setFotoMini(response.imagemUsuarioMiniatura!!)

        // The loop has no break, so if several entries match, the name of the last match is the
        // one stored.
        for( empresa in response.usuarioEmpresas){
            if(empresa.codigoEmpresa == _responseBuscaDispositivo.value?.codigoEmpresa){
                DeviceInformation().setNomeEmpresa(empresa.nomeEmpresa)
                empresaValida = true
            }
        }
        // The loader is stopped here because getModalidadeAndPersist starts its own.
        stopLoader()
        if( empresaValida ) getModalidadeAndPersist(_responseBuscaDispositivo.value?.codigoEmpresa!!.toString()) else showSnackbar(context.getString(R.string.login_erro_dispositivo_cadastrado))
    }

    /**
     * Starts a fresh loader for the modality fetch. The loader is stopped here only on failure; on
     * success the collector receives codEmpresa to carry on.
     */
    private fun getModalidadeAndPersist(codEmpresa: String) {
        startLoader()
        launchNetwork {
            try {
                modalidadeRepository.get(codEmpresa)
                    .flatMapLatest { response -> flow { ModalidadeFlatMapLatest()(this, response) } }
                    .collect(ModalidadeListCollector(this@LoginViewModel, codEmpresa))
            } catch (ex: Exception) {
                Log.i(TAG, "getModalidadeAndPersist: ${ex.causeMessage()}")
                showSnackbar(ex.causeMessage())
                stopLoader()
            }
        }
    }

    /**
     * Follows the same loader and error pattern as getModalidadeAndPersist. It is internal, so it
     * can be called from outside this class.
     */
    internal fun getKitCameraAndPersist(codEmpresa: String) {
        startLoader()
        launchNetwork {
            try {
                kitCameraRepository.getFromApi(codEmpresa)
                    .flatMapLatest { list -> flow { emitKitCameraList(list) } }
                    .collect(KitCameraPersistCollector(this@LoginViewModel))
            } catch (ex: Exception) {
                Log.i(TAG, "getModalidadeAndPersist: ${ex.causeMessage()}")
                showSnackbar(ex.causeMessage())
                stopLoader()
            }
        }
    }

    /**
     * Any exception is taken to mean the server is unreachable. It sets restIsAlive to false and
     * ends the loader, but unlike the other steps it shows no snackbar.
     */
    fun isRestAliveAndThenBuscarDispositivo() {
        startLoader()
        launchNetwork {
            try {
                loginRepository.isAlive()
                    .flatMapLatest { isAlive -> flow { RestAliveFlatMapLatest(this@LoginViewModel)(this, isAlive) } }
                    .collect(BuscaDispositivoCollector(this@LoginViewModel))
            } catch (ex: Exception) {
                _restIsAlive.tryEmit(false)
                stopLoader()
            }
        }
    }

    /**
     * Unlike the other network steps, this one neither starts the loader nor catches exceptions.
     * It relies on cadastroDispositivo, which init has already set.
     */
    internal fun cadastrarDispositivo() {
        launchNetwork {
            dispositivoRepository.cadastrar(cadastroDispositivo.value!!)
                .flatMapLatest { response -> flow { emitCadastroResponse(response) } }
                // Ends the loader and checks the registered device again.
                .collect(CadastrarDispositivoCollector(this@LoginViewModel))

        }
    }

    /**
     * Both checks always run, so both errors can show at once. For example, CPF "123" with
     * password "abc" sets both error texts and returns false.
     */
    private fun validate(): Boolean {
        var isInvalid = false

        // The CPF must have exactly 11 characters, which onCpfChange already caps from above.
        if (cpf.value.length != 11) {
            _cpfError.tryEmit(context.getString(R.string.login_error_cpf_invalido))
            isInvalid = true
        }

        // The password must have at least 8 characters.
        if (password.value.length < 8) {
            _passwordError.tryEmit(context.getString(R.string.login_error_senha_invalida))
            isInvalid = true
        }
        return !isInvalid
    }

    companion object {
        const val TAG = "LoginViewModel"
    }
}
