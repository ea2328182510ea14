package br.com.branovia.itl.ui.view.movimento

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto
import br.com.branovia.itl.ui.view.movimento.components.ItemFotoInspecaoView

/**
 * Each row reads sideEffect.value, so any change to that integer recomposes every visible item.
 */
@Composable
fun ListFotoInspecao(
    context: Context,
    modifier: Modifier = Modifier,
    sideEffect: State<Int>,
    results: State<List<InspecaoMovelFoto>>,
    onCaptureClick: (InspecaoMovelFoto) -> Unit,
    onDeleteClick: (InspecaoMovelFoto) -> Unit,
) {
    LazyColumn(
        modifier = modifier.padding(top = 10.dp)
    ) {
        // isLast is true only at index size - 1, such as index 2 of three photos. An empty list
        // renders no rows.
        itemsIndexed(results.value) { index, imageItem ->
            ItemFotoInspecaoView(
                context = context,
                isLast = index == results.value.size - 1,
                sideEffect = sideEffect.value,
                item = imageItem,
                onClick = onCaptureClick,
                onEdit = {},
                onDelete = onDeleteClick
            )
        }
    }
}
