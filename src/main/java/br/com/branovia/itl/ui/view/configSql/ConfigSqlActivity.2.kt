package br.com.branovia.itl.ui.view.configSql

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.form.BottomButton
import br.com.branovia.itl.ui.common.form.Input

/**
 * Stateless form: every field shows the value passed in and only reports edits through its
 * callback, so nothing changes on screen unless the caller updates its state and recomposes.
 */
@Composable
fun ViewSqlConfig(
    modifier: Modifier,
    loading: Boolean,
    statusConenction: String,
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
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Shown only while loading, pinned to the bottom of the Box. It is drawn before the
        // Column, so the Column paints over it where they overlap.
        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }

        // The form takes 80% of the screen width, centred at the top, with the fields stacked from
        // the top.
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

            // The password row is padded above rather than below, which keeps the gap between it
            // and the user row.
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

            // Disabled while loading, so a second connection test cannot start while one is still
            // running.
            BottomButton(
                enable = loading.not(),
                label = stringResource(R.string.btn_testar_conexao),
                onClick = { onButtonConnectionTestClick() }
            )

            // Shows the caller's status text as given, under the button. An empty status shows
            // nothing.
            Text(statusConenction)
        }
    }
}

/**
 * Uses the same layout as ViewSqlConfig but has only user and password fields, and no progress
 * bar. Because loading defaults to false, the button stays enabled unless the caller passes true.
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

            // Disabled while loading, so the auth callback cannot fire twice during one attempt.
            BottomButton(
                enable = loading.not(),
                label = stringResource(R.string.btn_autenticar),
                onClick = { onButtonSuporteAuth() }
            )
        }
    }
}
