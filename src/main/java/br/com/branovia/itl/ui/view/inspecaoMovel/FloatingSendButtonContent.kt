/*
 * Floating send button for the inspection screen. It reads three state flows from the activity's
 * photo and video view models and appears only when all photos are captured and neither view model
 * is loading. A tap runs SendClick, which asks the inspection view model to send.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.ui.common.BaseFloatingActionButton

internal class FloatingSendButtonContent(
    private val activity: InspecaoMovelActivity,
    private val videosList: State<List<InspecaoMovelVideo>>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (activity.inspecaoMovelFotosViewModel.allFotosCaptured.collectAsState().value &&
            !activity.inspecaoMovelFotosViewModel.loading.collectAsState().value &&
            !activity.inspecaoMovelVideosViewModel.loading.collectAsState().value
        ) {
            BaseFloatingActionButton(
                modifier = Modifier.padding(
                    bottom = when {
                        // Raises the button by 50 dp when at least one video exists: a list of two
                        // videos gives 50.dp, and an empty list gives 0.dp.
                        videosList.value.isNotEmpty() -> 50.dp
                        else -> 0.dp
                    }
                ),
                onClick = SendClick(activity),
                title = stringResource(R.string.btn_enviar),
                icon = Icons.Filled.Send
            )
        }
    }
}
