/*
 * Builds a Compose settings screen that puts the SQL connection settings behind a support login.
 * Every shown value is read from ConfigSqlViewModel state flows, and every edit or button press is
 * sent back to it. onCreate wraps a BaseScaffold whose body shows AuthView while isAutenticado is
 * false and ViewSqlConfig once it turns true. Both form composables are stateless: they render the
 * strings passed in and forward changes through callbacks, so the view model owns all field state.
 * The save button appears only after authentication, while nothing is loading, and once the
 * connection status text contains "sucesso", so testConnection has to succeed before saveConfig
 * can be reached.
 */
package br.com.branovia.itl.ui.view.configSql

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.common.form.BottomButton
import br.com.branovia.itl.ui.common.form.Input
import br.com.branovia.itl.ui.theme.ITLTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marks the activity for Hilt injection, which is why it extends the Hilt_ base class instead of
 * ComponentActivity directly.
 */
@AndroidEntryPoint
class ConfigSqlActivity : Hilt_ConfigSqlActivity() {

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so field values and flags survive configuration changes such as rotation.
     */
    private val viewModel: ConfigSqlViewModel by viewModels()

    companion object {
        const val TAG = "ConfigSqlActivity"
    }

    /**
     * The opt-in covers TopAppBarDefaults.pinnedScrollBehavior and rememberTopAppBarState, which
     * are marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each collectAsState below subscribes to a view model flow, and any emission recomposes
        // the parts of the tree that read that value.
        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // With pinned behaviour the top bar stays fixed while content scrolls, and
                    // rememberTopAppBarState keeps its state across recompositions.
                    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    // The snackbar host state comes from the view model, so messages it posts
                    // during authentication, testing or saving show in this scaffold.
                    BaseScaffold(
                        title = stringResource(id = R.string.configuracao),
                        snackbarHostState = viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior = scrollBehavior,
                        navigationIcon = { ArrowIconButton { finish() } },
                        floatingButton = {
                            if ((viewModel.isAutenticado.collectAsState().value &&
                                        !viewModel.loading.collectAsState().value) &&
                                viewModel.statusConnection.collectAsState().value.contains("sucesso")
                            ) {
                                // All three conditions must hold at once. For example,
                                // authenticated, not loading and a status containing "sucesso"
                                // show the button, and when saveConfig sets loading to true the
                                // button hides until loading clears again.
                                BaseFloatingActionButton(
                                    onClick = { viewModel.saveConfig() },
                                    title = stringResource(id = R.string.btn_salvar),
                                    icon = Icons.Filled.Save
                                )
                            }
                        }
                    ) {
                        // The scaffold passes its inner padding as `it`, and each branch applies
                        // it so the content does not sit under the top bar.
                        if (!viewModel.isAutenticado.collectAsState().value) {
                            // The login form is bound to the support user and password flows,
                            // which are separate from the database credentials edited after
                            // authentication.
                            AuthView(
                                modifier = Modifier.padding(it),
                                loading = viewModel.loading.collectAsState().value,
                                user = viewModel.userSuporte.collectAsState().value,
                                password = viewModel.passwordSuporte.collectAsState().value,
                                onUserChange = viewModel::onUserSuporteChange,
                                onPasswordChange = viewModel::onPasswordSuporteChange,
                                onButtonSuporteAuth = viewModel::autenticar
                            )
                        } else {
                            // The view model's hostname flow feeds the url parameter and dataBase
                            // feeds db, so the parameter names differ from the flow names.
                            ViewSqlConfig(
                                modifier = Modifier.padding(it),
                                loading = viewModel.loading.collectAsState().value,
                                statusConnection = viewModel.statusConnection.collectAsState().value,
                                url = viewModel.hostname.collectAsState().value,
                                port = viewModel.port.collectAsState().value,
                                user = viewModel.username.collectAsState().value,
                                db = viewModel.dataBase.collectAsState().value,
                                password = viewModel.password.collectAsState().value,
                                onDbChange = viewModel::onDbChange,
                                onUrlChange = viewModel::onUrlChange,
                                onPortChange = viewModel::onPortChange,
                                onUserChange = viewModel::onUserChange,
                                onPasswordChange = viewModel::onPasswordChange,
                                onButtonConnectionTestClick = viewModel::testConnection,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the database connection form: host and port on one row, then database, user and
 * password, a test button and the last status text. Each field shows exactly the value passed in,
 * so typing has no visible effect unless the matching callback updates the state that is passed
 * back.
 */
@Composable
fun ViewSqlConfig(
    modifier: Modifier,
    loading: Boolean,
    statusConnection: String,
    url: String,
    port: String,
    user: String,
    password: String,
    db: String,
    onDbChange: (String) -> Unit,
    onUrlChange: (String) -> Unit,
    onPortChange: (String) -> Unit,
    onUserChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onButtonConnectionTestClick: () -> Unit
) {
    // The Box fills the padded area so the progress bar can be pinned to its bottom edge while the
    // form sits at the top.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The progress bar is drawn only while loading, at full width, over the bottom of the
        // screen.
        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }

        // The form takes 80% of the available width and is centred horizontally at the top of the
        // Box.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.80f)
                .defaultMinSize()
                .align(Alignment.TopCenter)
                .padding(start = 10.dp, top = 12.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // URL and port share this row with weights 2.5 and 1, so of the row width the URL gets
            // 2.5/3.5, about 71%, and the port about 29%, minus the 5dp gap after the URL.
            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = url,
                    onValueChange = onUrlChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2.5f)
                        .padding(end = 5.dp),
                    label = { Text("URL") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )

                // The numeric keyboard only shapes input; the value stays a String, and whatever
                // onPortChange stores is what is shown.
                OutlinedTextField(
                    value = port,
                    onValueChange = onPortChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    label = { Text("Porta") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
            }

            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = db,
                    onValueChange = onDbChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text("Banco de dados") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
            }

            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = user,
                    onValueChange = onUserChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text("Usuário") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
            }

            // This row pads its top instead of its bottom, giving the same 3dp gap below the
            // previous row.
            Row(
                modifier = Modifier.padding(top = 3.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The password field uses an empty label, unlike the other fields, which carry
                // text labels.
                Input.PasswordWithoutIconInput(
                    value = password,
                    onChangeValue = onPasswordChange,
                    label = ""
                )
            }

            // The button is disabled while loading, so a second connection test cannot start while
            // one is still running.
            BottomButton(
                enabled = loading.not(),
                text = stringResource(R.string.btn_testar_conexao),
                onClick = { onButtonConnectionTestClick() }
            )

            // The status string is shown as given, and the same string decides whether the save
            // button appears.
            Text(statusConnection)
        }
    }
}

/**
 * Renders the support login form with a user field, a password field and an authenticate button,
 * following the same stateless pattern as ViewSqlConfig. loading defaults to false, and here it
 * only disables the button, because this view draws no progress bar.
 */
@Composable
fun AuthView(
    modifier: Modifier,
    loading: Boolean = false,
    user: String,
    password: String,
    onUserChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onButtonSuporteAuth: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {

        // Same 80% width, top-centred column layout as the connection form, so the screen keeps
        // its shape when it switches after login.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.80f)
                .defaultMinSize()
                .align(Alignment.TopCenter)
                .padding(start = 10.dp, top = 12.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = user,
                    onValueChange = onUserChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = { Text("Usuário") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
            }

            Row(
                modifier = Modifier.padding(top = 3.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Input.PasswordWithoutIconInput(
                    value = password,
                    onChangeValue = onPasswordChange,
                    label = ""
                )
            }

            // Disabling the button while loading stops autenticar from being triggered again while
            // a request is in progress.
            BottomButton(
                enabled = loading.not(),
                text = stringResource(R.string.btn_autenticar),
                onClick = { onButtonSuporteAuth() }
            )
        }
    }
}
