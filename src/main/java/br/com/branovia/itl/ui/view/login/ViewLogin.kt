/*
 * Draws the login screen purely from the state its caller passes, keeping only the scroll position
 * itself. CPF edits, password edits and retry taps go back through the three callbacks. The logo
 * and the footer with access key and version always show; between them sits either the error view
 * with a retry button or the two input fields, picked by restIsAlive and dispositivoIsActive.
 */
package br.com.branovia.itl.ui.view.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.request.CadastroDispositivoRequest
import br.com.branovia.itl.ui.view.login.components.ErrorView

/**
 * Tela de login: CPF e senha quando o servidor responde e o dispositivo está ativo; senão, a
 * mensagem de erro com os dados do dispositivo e o botão de nova consulta.
 */
@Composable
fun ViewLogin(
    modifier: Modifier,
    loading: Boolean,
    version: String,
    cpf: String,
    cpfError: String,
    password: String,
    passwordError: String,
    restIsAlive: Boolean,
    dispositivoIsActive: Boolean,
    cadastroDispositivo: CadastroDispositivoRequest?,
    onCpfChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onBuscarDispositivoClick: () -> Unit
) {
    // verticalScroll comes before padding, so the 24 dp inset scrolls with the content, and the
    // column may grow taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "Logo",
            modifier = Modifier.requiredHeight(150.dp)
        )

        // Either failure switches to this branch, and the input fields are then not composed at
        // all.
        if (!restIsAlive || !dispositivoIsActive) {
            // A dead server wins over an inactive device. With restIsAlive false and
            // dispositivoIsActive false, the message is error_rest_is_alive; only restIsAlive true
            // with dispositivoIsActive false gives error_dispositivo_nao_ativado.
            ErrorView(
                message = stringResource(
                    id = if (!restIsAlive) R.string.error_rest_is_alive else R.string.error_dispositivo_nao_ativado
                ),
                cadastroDispositivo = cadastroDispositivo
            )
            // The retry button is left out while loading is true, so no new query can be asked for
            // until the caller clears it.
            if (!loading) {
                IconButton(onClick = { onBuscarDispositivoClick() }) {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = stringResource(id = R.string.btn_consultar)
                    )
                }
            }
        } else {
            // Disabled while loading. An empty cpfError means no error; any other text marks the
            // field as in error and is shown beneath it.
            OutlinedTextField(
                value = cpf,
                onValueChange = { onCpfChange(it) },
                label = { Text(stringResource(id = R.string.edit_cpf)) },
                isError = cpfError.isNotEmpty(),
                supportingText = { if (cpfError.isNotEmpty()) Text(cpfError) },
                enabled = !loading,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            // Same error and loading rules as the CPF field, with the text masked and the password
            // keyboard requested.
            OutlinedTextField(
                value = password,
                onValueChange = { onPasswordChange(it) },
                label = { Text(stringResource(id = R.string.edit_senha)) },
                isError = passwordError.isNotEmpty(),
                supportingText = { if (passwordError.isNotEmpty()) Text(passwordError) },
                enabled = !loading,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Shown in both branches. With cadastroDispositivo null, only the label, colon and
        // trailing space appear.
        Text(text = "${stringResource(id = R.string.chave_de_acesso)}: ${cadastroDispositivo?.chaveAcesso ?: ""}")
        // The 80 dp bottom padding leaves empty room below the version at the end of the scroll.
        Text(text = version, modifier = Modifier.padding(bottom = 80.dp))
    }
}
