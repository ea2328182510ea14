/*
 * Shows a dialog for choosing one camera kit from a list and returns the chosen position only when
 * the user confirms. A row shows the current kit's name with a down arrow, and tapping it opens a
 * dropdown of every kit. Picking an item changes only the dialog's own selection, which the
 * confirm button then passes to the caller. Two remembered MutableStateFlows hold whether the menu
 * is open and which index is selected, and the UI reads both through collectAsState so it
 * recomposes when they change.
 */
package br.com.branovia.itl.ui.view.home.components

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.theme.ColorPrimaryDark

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * selectedIndex must lie in 0 until listItems.size, because the row's label reads listItems at
 * that index on every composition; an empty list therefore cannot be shown.
 */
@Composable
fun AlertDialogSelecaoKitCamera(
    onButtonConfirmClick: (Int) -> Unit,
    onButtonCloseClick: () -> Unit,
    listItems: List<KitCamera>,
    selectedIndex: Int
) {

    // Remembered so the open or closed state survives recomposition; the menu starts closed.
    val kitCameraMenuExpanded = remember { MutableStateFlow(false) }

    // Because remember has no key, selectedIndex is read only on first composition, and a
    // different selectedIndex passed later does not reset the choice while the dialog stays
    // composed.
    var selectedIndexState = remember { MutableStateFlow(selectedIndex) }

    val colorCardDialog = MaterialTheme.colorScheme.primary

    // The dismiss request does nothing, so a back press or a tap outside leaves the dialog open,
    // and only the two button callbacks let the caller close it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = { onButtonConfirmClick(selectedIndexState.value)}
            ) {
                Text(text = stringResource(R.string.btn_confirmar))
            }
        },
        dismissButton = {
            TextButton(
                modifier = Modifier.padding(start = 8.dp),
                onClick = { onButtonCloseClick() }
            ) {
                Text(text = stringResource(R.string.btn_fechar))
            }
        },
        title = {
            Text(text = stringResource(R.string.text_kit_camera))
        },
        text = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.TopStart)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.CenterStart)
                        .clickable {
                            // tryEmit on a MutableStateFlow always succeeds, so this sets the
                            // value to true at once and the DropdownMenu below opens on the next
                            // recomposition.
                            kitCameraMenuExpanded.tryEmit(true)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The index is collected as state, so the label follows the user's pick. For
                    // example, with three kits and selectedIndex 1, the label shows the second
                    // kit's name until the user picks index 2, and then it shows the third.
                    val nomeKitCamera = listItems[selectedIndexState.collectAsState().value].nome
                    Text(
                        text = nomeKitCamera,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 16.dp, bottom = 16.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = "Localized description",
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }
                // A tap outside the menu only closes it and leaves the selected index as it was.
                DropdownMenu(
                    expanded = kitCameraMenuExpanded.collectAsState().value,
                    onDismissRequest = { kitCameraMenuExpanded.tryEmit(false) },
                    modifier = Modifier.background(ColorPrimaryDark)
                ) {

                    // There is one menu item per kit, in list order. A click closes the menu and
                    // stores the item's position, so confirm hands back that position into
                    // listItems rather than the kit itself.
                    listItems.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            text = {
                                    Text(
                                        text = item.nome,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(),
                                        color = MaterialTheme.colorScheme.secondary
                                    )
                            },
                            onClick = {
                                kitCameraMenuExpanded.tryEmit(false)
                                selectedIndexState.tryEmit(index)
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
        },
        containerColor = colorCardDialog,
        tonalElevation = 8.dp
    )
}
