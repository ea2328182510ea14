/*
 * Shows a modal dialog where the user picks one LinhaInspecao from a dropdown and then confirms or
 * cancels. It keeps no state of its own. The caller owns selectedIndex and expanded, receives
 * changes through onExpandedChange and onSelect, and must pass the updated values back in for the
 * dialog to reflect them. Tapping the shown row opens the menu, and picking an item closes it and
 * reports that item's index. The two buttons only forward to their callbacks.
 */
package br.com.branovia.itl.ui.view.movimento.components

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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.remote.sql.dto.LinhaInspecao
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.theme.ColorPrimaryDark

/**
 * selectedIndex must be a valid position in listItems, and listItems must not be empty, because
 * the selected row reads that element directly.
 */
@Composable
fun AlertDialogSelecaoLinhaInspecao(
    onButtonConfirmClick: () -> Unit,
    onButtonCloseClick: () -> Unit,
    dialogTitle: String,
    listItems: List<LinhaInspecao>,
    selectedIndex: Int,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onSelect: (Int) -> Unit,
) {

    AlertDialog(
        // Dismissing from outside is ignored; the dialog closes only through its buttons
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = {
                onButtonConfirmClick()

            }) {
                // Confirm passes no value, so the caller reads the chosen item from the
                // selectedIndex it already holds.
                Text("Confirmar")
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onButtonCloseClick()
            }, modifier = Modifier.padding(start = 8.dp)) {
                // Cancel does not undo any selection made through onSelect; restoring the previous
                // index is up to the caller.
                Text("Cancelar")
            }
        },
        title = { Text(dialogTitle, color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.titleLarge) },
        text = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.TopStart)
            ) {
                //region EXIBIÇÃO DA ITEM SELECIONADO
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.CenterStart)
                        .clickable {
                            // This only asks to open the menu. It closes through the menu's
                            // onDismissRequest or an item click, and both of those call
                            // onExpandedChange(false).
                            onExpandedChange(true)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // If nome is null, a fixed placeholder is shown instead; for example, with
                    // three items and selectedIndex 1, the second item's name appears here.
                    Text(
                        text = listItems[selectedIndex].nome ?: "Sem nome Preenchido",
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 16.dp, bottom = 16.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSecondary,
                    )
                    // The arrow has no handler of its own; a tap on it reaches the clickable Row
                    // around it.
                    Icon(Icons.Filled.KeyboardArrowDown, "Localized description", tint = MaterialTheme.colorScheme.onSecondary)
                }
                //endregion
                //region EXIBIÇÃO DE ITENS NO DROPDOWN
                DropdownMenu(
                    modifier = Modifier.background(color = ColorPrimaryDark),
                    expanded = expanded,
                    onDismissRequest = { onExpandedChange(false) }

                ) {

                    // Each item reports its position rather than the object, matching how
                    // selectedIndex is stored; clicking the third entry calls
                    // onExpandedChange(false) and then onSelect(2).
                    listItems.forEachIndexed { index, linhaInspecao ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = linhaInspecao.nome ?: "Sem nome Preenchido",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(),
                                    color = MaterialTheme.colorScheme.secondary,
                                )
                            },
                            onClick = {
                                onExpandedChange(false)
                                onSelect(index)
                            },
                            modifier = Modifier.background(color = ColorPrimaryDark),
                            colors = MenuDefaults.itemColors(
                                leadingIconColor = ColorPrimaryDark,
                                trailingIconColor = ColorPrimary
                            ),
                        )
                    }
                }
                //endregion
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 8.dp
    )
}
