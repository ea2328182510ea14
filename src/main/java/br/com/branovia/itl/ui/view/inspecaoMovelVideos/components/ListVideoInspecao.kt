package br.com.branovia.itl.ui.view.inspecaoMovelVideos.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.entity.InspecaoMovelVideo

/**
 * State holders are read inside the list, so a new sideEffect or results value recomposes the
 * items without the caller passing them again.
 */
@Composable
fun ListVideoInspecao(
    modifier: Modifier = Modifier,
    sideEffect: State<Int>,
    results: State<List<InspecaoMovelVideo>>,
    onCaptureClick: (InspecaoMovelVideo) -> Unit,
    onDeleteClick: (InspecaoMovelVideo) -> Unit,
    onPreviewClick: (InspecaoMovelVideo) -> Unit,
    onAddExtraClick: (InspecaoMovelVideo) -> Unit
) {
    LazyColumn(modifier = modifier.padding(top = 10.dp)) {
        // No key is given, so items are tracked by position. With three videos only index 2 gets
        // isLast true, and an empty list draws nothing.
        itemsIndexed(results.value) { index, videoInspecao ->
            ItemVideoInspecaoView(
                // true only for the last item of the list
                isLast = index == (results.value.size - 1),
                sideEffect = sideEffect.value,
                inspecaoMovelVideo = videoInspecao,
                onCaptureClick = onCaptureClick,
                onPreviewClick = onPreviewClick,
                onDeleteClick = onDeleteClick,
                onAddExtraClick = onAddExtraClick
            )

        }
    }
}
