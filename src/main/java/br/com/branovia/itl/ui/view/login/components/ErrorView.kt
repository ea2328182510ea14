/*
 * Shows a login error as two full-width, left-aligned rows: the message, then the device
 * registration request's string form when one is given.
 */
package br.com.branovia.itl.ui.view.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.request.CadastroDispositivoRequest

@Composable
fun ErrorView(
    message: String,
    cadastroDispositivo: CadastroDispositivoRequest?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Left,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The trailing newline leaves a blank line under the message inside the first row.
        Text("${message}\n")
    }

    Row(
        modifier = Modifier
            .padding(bottom = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Left,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When cadastroDispositivo is null the second row is still emitted, empty, so its 30 dp
        // bottom padding still applies.
        cadastroDispositivo?.let {
            Text(cadastroDispositivo.toString())
        }
    }
}
