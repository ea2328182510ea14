/*
 * Stateless composable that keeps no state of its own: the caller supplies the texts and the
 * failure flag and gets control back only through the two callbacks. Flipping
 * showButtonEnvioNovamente from false to true swaps the loader for the retry and cancel buttons.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.form.BottomButton

/**
 * Tela de envio: título, mensagem do passo atual e o carregamento enquanto envia. Quando o envio
 * falha, o carregamento dá lugar aos botões de reenviar e cancelar.
 */
@Composable
fun EnvioInspecaoMovelView(
    title: String,
    message: String,
    showButtonEnvioNovamente: Boolean = false,
    onReenviarCompleto: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Fills the screen and centres every child both ways, with 24 dp of padding around them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
        // The vertical padding spaces the message from both the title and whatever follows it.
        Text(
            text = message,
            modifier = Modifier.padding(vertical = 24.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // The loader shows while the flag is false, the default, and animates out when it turns
        // true; its content is the shared
        // ComposableSingletonsEnviarInspecaoMovelActivityKt.loadingIndicator.
        AnimatedVisibility(
            visible = !showButtonEnvioNovamente,
            content = ComposableSingletonsEnviarInspecaoMovelActivityKt.loadingIndicator
        )
        // These buttons appear without animation, so they show at once while the loader is still
        // fading out.
        if (showButtonEnvioNovamente) {
            // Only this first button carries the 15 dp top gap separating the pair from the
            // message.
            BottomButton(
                modifier = Modifier.padding(top = 15.dp),
                text = stringResource(R.string.btn_reenviar),
                onClick = onReenviarCompleto
            )
            BottomButton(
                text = stringResource(R.string.btn_cancelar),
                onClick = onCancelClick
            )
        }
    }
}
