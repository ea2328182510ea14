/*
 * Renders a selector for camera kits: a clickable row shows the selected kit's name with a down
 * arrow, and tapping it opens a menu that lists every kit. The caller owns the selection, passing
 * the current index in and receiving the chosen index through onSelect. The component keeps only
 * whether the menu is open. Picking an item reports its index and closes the menu.
 */
package br.com.branovia.itl.ui.view.iniciarInspecaoMovel.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.theme.ColorPrimaryDark

/**
 * kitCameraIndex must lie in 0 until list.size whenever the list is non-empty, because it is used
 * directly as a list index. For example, index 3 on a three-kit list throws
 * IndexOutOfBoundsException.
 */
@Composable
fun SpinnerKitCamera(list: List<KitCamera>, kitCameraIndex: Int, onSelect: (Int) -> Unit) {
    // The remembered flag survives recompositions and starts false, so the menu is closed on first
    // display.
    val expanded = remember { mutableStateOf(false) }

    // An empty list draws nothing, so the name lookup below never runs against an empty list.
    if(list.isEmpty()) return

    // The DropdownMenu positions itself relative to this Box, so the menu opens from the row's
    // top-start corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .clickable { expanded.value = true }) {
            // The weight(1f) modifier gives the name all remaining width, which pushes the arrow
            // icon to the row's right end.
            Text(
                text = list[kitCameraIndex].nome,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp, bottom = 16.dp)
                    .align(Alignment.CenterVertically),
            )
            Icon(
                Icons.Filled.KeyboardArrowDown,
                contentDescription = "Localized description"
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(ColorPrimaryDark)
        ) {

            // Each item passes its own position in list, so the index reported to onSelect matches
            // the order the caller supplied.
            list.forEachIndexed { index, kitCamera ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = kitCamera.nome,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = 0.dp),
                            color = MaterialTheme.colorScheme.secondary
                        )
                    },
                    onClick = {
                        onSelect(index)
                        expanded.value = false
                    },
                    modifier = Modifier.background(ColorPrimaryDark),
                    colors = MenuDefaults.itemColors(
                        leadingIconColor = ColorPrimaryDark,
                        trailingIconColor = ColorPrimary
                    )
                )
            }
        }
    }
}
