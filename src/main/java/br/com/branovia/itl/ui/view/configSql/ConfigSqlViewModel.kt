/*
 * Holds the editable SQL connection settings and a support login as state flows for the UI,
 * loading them at creation from the first stored config or from fixed defaults. The change
 * handlers each update one flow, and the connection-field handlers also clear any shown connection
 * status. Both testConnection and saveConfig run validate first. testConnection opens and closes a
 * connection on a background thread and publishes the outcome in statusConnection. saveConfig
 * deletes the stored configs, saves the current values, then starts a schema adjustment on another
 * thread, while autenticar checks the support login against DeviceInformation and sets
 * isAutenticado.
 */
package br.com.branovia.itl.ui.view.configSql

import android.content.Context
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.remote.sql.SqlConnectionManager
import br.com.branovia.itl.data.repository.ConfigSqlRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

@HiltViewModel
class ConfigSqlViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configSqlRepository: ConfigSqlRepository
) : BaseViewModel(null) {

    /**
     * Supplies the expected support user and password that autenticar compares against.
     */
    val deviceInformation = DeviceInformation()

    /**
     * Holds the text of the last connection test; an empty string means no result is shown.
     */
    private val _statusConnection = MutableStateFlow("")
    private val _hostname         = MutableStateFlow("")
    private val _dataBase         = MutableStateFlow("")
    private val _port             = MutableStateFlow("")
    private val _user             = MutableStateFlow("")
    private val _password         = MutableStateFlow("")
    /**
     * Starts false and is changed only by autenticar.
     */
    private val _isAutenticado    = MutableStateFlow(false)
    private val _userSuporte      = MutableStateFlow("")
    private val _passwordSuporte  = MutableStateFlow("")

    val statusConnection: StateFlow<String> = _statusConnection.asStateFlow()
    val hostname: StateFlow<String>         = _hostname.asStateFlow()
    val port: StateFlow<String>             = _port.asStateFlow()
    val dataBase: StateFlow<String>         = _dataBase.asStateFlow()
    val username: StateFlow<String>         = _user.asStateFlow()
    val password: StateFlow<String>         = _password.asStateFlow()
    val isAutenticado: StateFlow<Boolean>   = _isAutenticado.asStateFlow()
    val userSuporte: StateFlow<String>      = _userSuporte.asStateFlow()
    val passwordSuporte: StateFlow<String>  = _passwordSuporte.asStateFlow()

    /**
     * Loading is launched rather than awaited, so the field flows stay empty until populate emits.
     */
    init {
        populate()
    }

    private fun populate() {
        launchNetwork {
            // Only the first emission of getFirst is used; if that flow completes without
            // emitting, config is null and the defaults below are used instead.
            val config = configSqlRepository.getFirst().firstOrNull()
            config?.let {
                _hostname.tryEmit(it.hostname)
                _port.tryEmit(it.port)
                _dataBase.tryEmit(it.database)
                _user.tryEmit(it.username)
                _password.tryEmit(it.password)
            }

            /* Valores padrão quando não há configuração salva */
            if (config == null) {
                _hostname.tryEmit("192.168.0.144")
                _port.tryEmit("1433")
                _dataBase.tryEmit("branovia4")
                _user.tryEmit("sa")
                _password.tryEmit("<DB_PASSWORD>")
            }
        }
    }

    /**
     * Maps the flag onto the base class's startLoader and stopLoader.
     */
    private fun setLoading(loading: Boolean) {
        when {
            loading -> startLoader()
            else -> stopLoader()
        }
    }

    fun onUrlChange(input: String) {
        _hostname.tryEmit(input)

        // Clearing the status stops a result from an earlier test from staying on screen for
        // values that have since changed; the same step appears in each connection-field handler.
        if (_statusConnection.value.isNotEmpty()) {
            _statusConnection.tryEmit("")
        }
    }

    fun onPortChange(input: String) {
        _port.tryEmit(input)

        if (_statusConnection.value.isNotEmpty()) {
            _statusConnection.tryEmit("")
        }
    }

    fun onDbChange(input: String) {
        _dataBase.tryEmit(input)

        if (_statusConnection.value.isNotEmpty()) {
            _statusConnection.tryEmit("")
        }
    }

    fun onUserChange(input: String) {
        _user.tryEmit(input)

        if (_statusConnection.value.isNotEmpty()) {
            _statusConnection.tryEmit("")
        }
    }

    fun onPasswordChange(input: String) {
        _password.tryEmit(input)

        if (_statusConnection.value.isNotEmpty()) {
            _statusConnection.tryEmit("")
        }
    }

    /**
     * The support fields only affect autenticar, so editing them leaves the connection status
     * alone.
     */
    fun onUserSuporteChange(input: String) {
        _userSuporte.tryEmit(input)
    }

    fun onPasswordSuporteChange(input: String) {
        _passwordSuporte.tryEmit(input)
    }

    fun autenticar() {
        // Both values must equal the expected ones exactly, as a case-sensitive String comparison;
        // any mismatch sets the flag to false and shows the error text in a snackbar.
        if (_userSuporte.value == deviceInformation.getUserSuporte() &&
            _passwordSuporte.value == deviceInformation.getPasswordSuporte()
        ) {
            _isAutenticado.tryEmit(true)
        } else {
            _isAutenticado.tryEmit(false)
            context.getString(R.string.error_autenticacao).let {
                showSnackbar(it)
            }
        }
    }

    fun testConnection() {
        setLoading(true)
        // The status is cleared before validating, so a failed validation leaves no old result
        // showing.
        _statusConnection.tryEmit("") /* Limpar o status connection */
        // On a failed validation the loader is stopped and the method returns; validate has
        // already shown the snackbar.
        if (!validate()) return setLoading(false)

        // The connection attempt runs on a plain thread, away from the caller's thread.
        thread {
            try {
                // The code treats constructing the manager without an exception as a successful
                // connection, and closes it right after reporting success.
                val connectionManager = SqlConnectionManager(
                    _hostname.value,
                    _port.value,
                    _user.value,
                    _password.value,
                    _dataBase.value
                )
                _statusConnection.tryEmit(context.getString(R.string.sql_conexao_realizada))
                connectionManager.closeConnection()
            } catch (ex: Exception) {
                ex.printStackTrace()
                // The message is the error string, a newline, then the exception message; a null
                // message is written as the text "null" by the string template.
                _statusConnection.tryEmit("${context.getString(R.string.sql_conexao_error)}\n${ex.message}")
            } finally {
                // Runs on both success and failure, so the loader stops either way.
                setLoading(false)
            }
        }
    }

    /**
     * Apenas ajuste em tabelas onde
     * a coluna HashImagem foi alterado
     * na base de dados
     */
    private fun runQueryColumnHash(configSql: ConfigSql) {
        // Runs on its own thread; saveConfig does not wait for it, and errors are only printed,
        // never shown in the UI.
        thread {
            try {
                val connection = SqlConnectionManager
                    .createInstance(configSql)

                /* Passar a Query */
                connection.executeAlterQuery(
                    """
                       IF (SELECT CHARACTER_MAXIMUM_LENGTH 
                           FROM INFORMATION_SCHEMA.COLUMNS 
                           WHERE TABLE_NAME = 'InspecaoMovelFoto' 
                           AND COLUMN_NAME = 'HashImagem') < 32
                       BEGIN
                           ALTER TABLE InspecaoMovelFoto ALTER COLUMN HashImagem NVARCHAR(32);
                       END;
                    """.trimIndent()
                )
                connection.closeConnection()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 1. Fazer a limpeza
     * 2. Salvar os dados
     * */
    fun saveConfig() {
        // Validation happens before anything is deleted, so invalid input leaves the stored config
        // untouched.
        if (!validate()) return setLoading(false)
        launchNetwork {
            // For each emission of deleteAll, a config is built from the current flow values and
            // saved. An error in deleteAll is printed and ends that flow, so the save is skipped.
            configSqlRepository
                .deleteAll()
                .catch { ex -> ex.printStackTrace() }
                .collect {
                    /* Salvar */
                    val configSql = ConfigSql(
                        hostname = _hostname.value,
                        port = _port.value,
                        database = _dataBase.value,
                        username = _user.value,
                        password = _password.value
                    )
                    // For each save emission, the column adjustment starts with the saved config,
                    // a confirmation is shown, and the status is cleared.
                    configSqlRepository
                        .saveConfig(configSql)
                        .catch { ex -> ex.printStackTrace() }
                        .collect {
                            /* NÃO BLOQUEAR A UI */
                            runQueryColumnHash(configSql)

                            context.getString(R.string.sql_persistido).let {
                                showSnackbar(it)
                                _statusConnection.tryEmit("")
                            }
                        }
                }
        }
    }

    /**
     * Checks the fields in the order hostname, port, database, user, password, and reports only
     * the first empty one. For example, with both port and password empty, only the port message
     * is shown. Only emptiness is checked, so whitespace passes.
     */
    private fun validate(): Boolean {

        val hostname = _hostname.value
        val port     = _port.value
        val dataBase = _dataBase.value
        val user     = _user.value
        val password = _password.value

        var errorMessage = ""

        when {
            hostname.isEmpty() -> {
                errorMessage = context.getString(R.string.error_hostname_empty)
            }

            port.isEmpty() -> {
                errorMessage = context.getString(R.string.error_port_empty)
            }

            dataBase.isEmpty() -> {
                errorMessage = context.getString(R.string.error_database_empty)
            }

            user.isEmpty() -> {
                errorMessage = context.getString(R.string.error_username_empty)
            }

            password.isEmpty() -> {
                errorMessage = context.getString(R.string.error_password_empty)
            }
        }

        // Returns true when no field was empty; on false, it shows the single error message in a
        // snackbar.
        return errorMessage.isEmpty().also {
            if (!it) {
                showSnackbar(errorMessage)
            }
        }

    }

    companion object {
        const val TAG = "ConfigSqlViewModel"
    }

}
