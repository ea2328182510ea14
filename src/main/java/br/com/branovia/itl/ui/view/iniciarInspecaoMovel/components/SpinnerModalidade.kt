/*
 * Shows a dropdown selector for a list of Modalidade. A clickable row shows the name at the
 * current index with a down arrow, and tapping it opens a menu with every entry's name. The caller
 * owns the selected index: choosing an item only reports its index through onSelect and closes the
 * menu. The row text changes only when the caller recomposes with a new modalidadeIndex. Whether
 * the menu is open is local state.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.theme.ColorPrimaryDark

/**
 * Precondition: modalidadeIndex must be a valid index into list. With an empty list or an
 * out-of-range index, reading the row text throws.
 */
@Composable
fun SpinnerModalidade(
    list: List<Modalidade>,
    modalidadeIndex: Int,
    onSelect: (Int) -> Unit,
) {
    // remember keeps this flag across recompositions of this call site, and it starts closed each
    // time the composable enters the composition.
    var isDropdownExpanded by remember { mutableStateOf(false) }

    // Wrap the Row and DropdownMenu inside a Box
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
    ) {
        // The whole row is the click target, so tapping the text or the arrow both open the menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .clickable {
                    isDropdownExpanded = true
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon does not use, which pushes the
            // arrow to the row's end.
            Text(
                text = list[modalidadeIndex].nome,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp, bottom = 16.dp)
                    .align(Alignment.CenterVertically)
            )

            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "Localized description",
            )
        }

        // Dismissing by tapping outside or pressing back only clears the flag and never calls
        // onSelect, so the selection stays unchanged.
        DropdownMenu(
            expanded = isDropdownExpanded,
            onDismissRequest = { isDropdownExpanded = false },
            modifier = Modifier.background(ColorPrimaryDark)
        ) {
            // Items follow list order, and each passes its position in list, so tapping the third
            // entry calls onSelect(2).
            list.forEachIndexed { index, modalidade ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = modalidade.nome,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 0.dp, horizontal = 0.dp),
                            color = MaterialTheme.colorScheme.secondary
                        )
                    },
                    onClick = {
                        onSelect(index)
                        isDropdownExpanded = false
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
