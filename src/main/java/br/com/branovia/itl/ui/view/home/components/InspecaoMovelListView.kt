/*
 * Renders a list of mobile inspections as a lazily composed, scrollable column, handing each row
 * to ItemInspecaoMovelView and passing the send, delete and open callbacks straight through to it.
 */
package br.com.branovia.itl.ui.view.home.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.ui.view.home.HomeActivity

/**
 * Each callback receives the InspecaoMovel of the row that triggered it.
 */
@Composable
fun InspecaoMovelListView(
    context: HomeActivity,
    modifier: Modifier,
    inspecaoMovelList: MutableList<InspecaoMovel>,
    onSendClick: (InspecaoMovel) -> Unit,
    onDeleteClick: (InspecaoMovel) -> Unit,
    onOpenClick: (InspecaoMovel) -> Unit
) {

    // Fills the available width and height below a 10 dp top gap.
    LazyColumn(
        modifier = modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        content = {
            itemsIndexed(items = inspecaoMovelList) { index, item ->
                val isLastIndex = index == inspecaoMovelList.count() - 1
                // isLast is true only for the final row: with three items, index 2 equals the
                // count of 3 minus 1. sideEffect is always passed as 0 here.
                ItemInspecaoMovelView(context = context, isLast = isLastIndex, sideEffect = 0, inspecaoMovel = item, onSendClick = { onSendClick(it) }, onDeleteClick = { onDeleteClick(it) }, onOpenClick = { onOpenClick(it) })
            }
        }
    )
}
