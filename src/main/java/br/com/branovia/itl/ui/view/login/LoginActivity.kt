/*
 * Shows the login screen in Compose and drives it from LoginViewModel. Each value the screen draws
 * is collected from a view model flow, so any change there recomposes the parts that read it.
 * Every user action calls back into the view model instead of changing state here. The floating
 * button is picked from three flags: loading, restIsAlive and dispositivoIsActive. Each resume
 * reruns the server and device check, and once goToHome turns true the activity opens HomeActivity
 * and closes itself.
 */
package br.com.branovia.itl.ui.view.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Login
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.data.remote.rest.Networking
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies through the generated Hilt_LoginActivity base class, which is why the
 * class extends it rather than ComponentActivity directly.
 */
@AndroidEntryPoint
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Created lazily and scoped to this activity, so the same view model and its flows outlive
     * rotation and other configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            // Read during composition; the effect runs goToHomeActivity once when the flag flips,
            // not again on each recomposition while it stays true.
            if (viewModel.goToHome.collectAsState().value)
                LaunchedEffect(Unit) { goToHomeActivity() }

            ITLTheme {

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {

                    Scaffold(
                        snackbarHost = { SnackbarHost(viewModel.snackbarHostState.collectAsState().value) },
                        floatingActionButton = {

                            if (!viewModel.loading.collectAsState().value) {

                                // Retry and query both call isRestAliveAndThenBuscarDispositivo,
                                // the same check that onResume runs.
                                if (!viewModel.restIsAlive.collectAsState().value) {
                                    BaseFloatingActionButton(
                                        onClick = { viewModel.isRestAliveAndThenBuscarDispositivo() },
                                        title = stringResource(id = R.string.btn_tentar_novamente),
                                        icon = null
                                    )

                                } else {
                                    if (viewModel.dispositivoIsActive.collectAsState().value) {

                                        BaseFloatingActionButton(
                                            onClick = {
                                                viewModel.login()

                                            },
                                            title = stringResource(id = R.string.btn_entrar),
                                            icon = Icons.Filled.Login
                                        )
                                    } else {
                                        BaseFloatingActionButton(
                                            onClick = { viewModel.isRestAliveAndThenBuscarDispositivo() },
                                            title = stringResource(id = R.string.btn_consultar),
                                            icon = null
                                        )
                                    }
                                }
                            }

                        },
                    ) {

                        // ViewLogin gets a snapshot of state plus callbacks, and the callbacks
                        // only forward input to the view model. For example, typing into the CPF
                        // field calls onCpfChange, the view model updates cpf, and the new value
                        // returns here through collectAsState.
                        ViewLogin(
                            modifier = Modifier,
                            loading = viewModel.loading.collectAsState().value,
                            version = viewModel.versionApp,
                            cpf = viewModel.cpf.collectAsState().value,
                            cpfError = viewModel.cpfError.collectAsState().value,
                            password = viewModel.password.collectAsState().value,
                            passwordError = viewModel.passwordError.collectAsState().value,
                            restIsAlive = viewModel.restIsAlive.collectAsState().value,
                            dispositivoIsActive = viewModel.dispositivoIsActive.collectAsState().value,
                            cadastroDispositivo = viewModel.cadastroDispositivo.collectAsState().value,
                            onCpfChange = { viewModel.onCpfChange(it) },
                            onPasswordChange = { viewModel.onPasswordChange(it) },
                            onBuscarDispositivoClick = {
                                viewModel.isRestAliveAndThenBuscarDispositivo()

                                Log.i("TAG", "onCreate: ${Networking.isNetworkAvailable(this)}")
                            }
                        )
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on first launch and again each time the activity returns to the
        // foreground. This refreshes server and device status without the user pressing a button.
        viewModel.isRestAliveAndThenBuscarDispositivo()
    }

    private fun goToHomeActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing removes the login screen from the back stack, so pressing back from
        // HomeActivity does not return here.
        finish()
    }
}
