/*
 * Holds one shared composable lambda that draws a 64 dp circular progress spinner in the theme's
 * secondary color. The spinner sits centred across the full available width, with 10 dp of space
 * above and below it.
 */
package br.com.branovia.itl.ui.common.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsAlertDialogProgress {
    /**
     * Because this is a val on an object, every caller reuses the same lambda instance. Applying
     * wrapContentSize after fillMaxWidth centres the spinner within the full width instead of
     * leaving it at the start edge.
     */
    val progressIndicator: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center)
                    .padding(top = 10.dp, bottom = 10.dp),
            contentAlignment = Alignment.TopStart
        ) { CircularProgressIndicator(modifier = Modifier.width(64.dp), color = MaterialTheme.colorScheme.secondary) }
    }
}
