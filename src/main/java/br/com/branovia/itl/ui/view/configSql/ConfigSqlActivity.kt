package br.com.branovia.itl.ui.view.configSql

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.theme.ITLTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfigSqlActivity : Hilt_ConfigSqlActivity() {

    /**
     * Scoped to this activity, so typed values and connection status survive configuration changes
     * such as rotation.
     */
    private val viewModel: ConfigSqlViewModel by viewModels()

    companion object {
        const val TAG = "ConfigSqlActivity"
    }

    /**
     * The top app bar scroll behaviour API is experimental in Material 3 and needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // rememberTopAppBarState keeps the bar's scroll state across recompositions.
                    // Pinned means the bar stays visible while content scrolls.
                    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    BaseScaffold(
                        title = stringResource(id = R.string.configuracao_sql),
                        snackbarHostState = viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior = scrollBehavior,
                        navigationIcon = { ArrowIconButton { finish() } },
                        floatingActionButton = {
                            if ((viewModel.isAutenticado.collectAsState().value &&
                                        !viewModel.loading.collectAsState().value) &&
                                viewModel.statusConnection.collectAsState().value.contains("sucesso")
                            ) {
                                // Save appears only when the user is authenticated, nothing is
                                // loading, and the status text contains "sucesso". Rewording the
                                // success message in the view model will hide this button.
                                BaseFloatingActionButton(
                                    onClick = { viewModel.saveConfig() },
                                    description = stringResource(id = R.string.btn_salvar),
                                    icon = Icons.Filled.Save
                                )
                            }
                        }
                    ) {
                        // Until authentication succeeds, only the support login form is shown. The
                        // SQL settings fields cannot be reached before then.
                        if (!viewModel.isAutenticado.collectAsState().value) {
                            AuthView(
                                modifier = Modifier.padding(it),
                                loading = viewModel.loading.collectAsState().value,
                                userSuporte = viewModel.userSuporte.collectAsState().value,
                                passwordSuporte = viewModel.passwordSuporte.collectAsState().value,
                                onUserChange = viewModel::onUserSuporteChange,
                                onPasswordChange = viewModel::onPasswordSuporteChange,
                                onTestConnection = viewModel::autenticar
                            )
                        } else {
                            // The inner padding from the scaffold is applied so the form does not
                            // sit under the top bar.
                            ViewSqlConfig(
                                modifier = Modifier.padding(it),
                                loading = viewModel.loading.collectAsState().value,
                                statusConnection = viewModel.statusConnection.collectAsState().value,
                                hostname = viewModel.hostname.collectAsState().value,
                                port = viewModel.port.collectAsState().value,
                                username = viewModel.username.collectAsState().value,
                                dataBase = viewModel.dataBase.collectAsState().value,
                                password = viewModel.password.collectAsState().value,
                                onDbChange = viewModel::onDbChange,
                                onUrlChange = viewModel::onUrlChange,
                                onPortChange = viewModel::onPortChange,
                                onUserChange = viewModel::onUserChange,
                                onPasswordChange = viewModel::onPasswordChange,
                                onTestConnection = viewModel::testConnection,
                            )
                        }
                    }
                }
            }
        }
    }
}
