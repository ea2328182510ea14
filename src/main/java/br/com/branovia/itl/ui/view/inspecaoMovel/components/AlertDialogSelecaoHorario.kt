/*
 * Lets the user set a start and an end time for an inspection inside a dialog, and hands both
 * values as epoch milliseconds to onConfirmClick only when the outer Confirmar button is pressed.
 * Each time is shown as a tappable text field that opens its own modal with a TimePicker.
 * Confirming that modal keeps the stored day, replaces the hour and minute, and passes the new
 * value up through onSelect into the outer dialog's local state. Cancelling either dialog discards
 * those edits: the caller's values are never changed along the way.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.utils.toFormatSelector
import java.util.Calendar

@Composable
fun AlertDialogSelecaoHorario(
    dataInicio: Long,
    dataFim: Long,
    onConfirmClick: (Long, Long) -> Unit,
    onDismissClick: () -> Unit
) {


    // remember has no key, so these copies take the parameters only on first composition and later
    // changes to dataInicio or dataFim do not reset them; they hold the edits until confirm.
    var dataInicioState by remember { mutableStateOf(dataInicio) }
    var dataFimState by remember { mutableStateOf(dataFim) }

    AlertDialog(
        onDismissRequest = {
            onDismissClick()
        },
        confirmButton = {
            TextButton(
                modifier = Modifier.padding(horizontal = 0.dp),
                onClick = {
                    onConfirmClick(dataInicioState, dataFimState)
                },
            ) {
                Text("Confirmar")
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismissClick() }) {
                Text("Cancelar")
            }
        },
        title = {
            Text("Configurar o Horario da Inspeção")
        },
        text = {
            Column {
                Text(
                    text = stringResource(R.string.horario_inicio),
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold,
                    )
                )

                // The field writes its new milliseconds into the local state only, so nothing
                // reaches the caller until Confirmar.
                DatePickerFieldToModal(
                    modifier = Modifier.padding(vertical = 4.dp),
                    selectedDate = dataInicioState,
                    onSelect = {
                        dataInicioState = it
                    }
                )

                Text(
                    text = stringResource(R.string.horario_fim),
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold,
                    )
                )

                DatePickerFieldToModal(
                    modifier = Modifier.padding(vertical = 4.dp),
                    selectedDate = dataFimState,
                    onSelect = {
                        dataFimState = it
                    }
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 8.dp
    )
}




/**
 * Shows one time value as clickable text and edits only its hour and minute through a modal
 * TimePicker, reporting each confirmed value through onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerFieldToModal(
    modifier: Modifier = Modifier,
    selectedDate: Long,
    onSelect: (Long) -> Unit
) {
    var showModal by remember { mutableStateOf(false) }
    // This is a local copy so the text updates right after a confirm; like the outer state it is
    // not re-synced if selectedDate changes later.
    var selectedDateState by remember { mutableStateOf(selectedDate) }

    // The Calendar is rebuilt only when selectedDateState changes and supplies the picker's
    // starting hour and minute.
    val calendar = remember(selectedDateState) {
        Calendar.getInstance().apply { timeInMillis = selectedDateState }
    }

    // The state is created outside the modal, so it lives while the modal is closed, and confirm
    // reads hour and minute from it.
    val timePickerState = rememberTimePickerState(
        initialHour = calendar.get(Calendar.HOUR_OF_DAY),
        initialMinute = calendar.get(Calendar.MINUTE)
    )
    Text(
        text = toFormatSelector(selectedDateState),
        color = MaterialTheme.colorScheme.onSecondary,
        style = MaterialTheme.typography.labelLarge.copy(
            fontWeight = FontWeight.Bold,
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .pointerInput(selectedDateState) { // Captura cliques
                // Listening on the Initial pass sees the press before other handlers. The modal
                // opens only when the gesture ends in an up; a null result means it was cancelled.
                // The pointerInput key restarts this loop whenever the value changes.
                awaitEachGesture {
                    awaitFirstDown(pass = PointerEventPass.Initial)
                    val upOrCancellation = waitForUpOrCancellation(pass = PointerEventPass.Initial)
                    if (upOrCancellation != null) {
                        showModal = true
                    }
                }
            }
    )

    if (showModal) {
        AlertDialog(
            onDismissRequest = { showModal = false },
            confirmButton = {
                TextButton(onClick = {
                    val updatedCalendar = Calendar.getInstance().apply {
                        timeInMillis = selectedDateState
                        set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                        set(Calendar.MINUTE, timePickerState.minute)

                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    selectedDateState = updatedCalendar.timeInMillis
                    onSelect(updatedCalendar.timeInMillis)
                    showModal = false
                }) { Text("Confirmar") }
            },
            dismissButton = {
                TextButton(onClick = { showModal = false }) { Text("Cancelar") }
            },
            text = {
                TimePicker(
                    state = timePickerState
                )
            }
        )
    }
}




@Preview
@Composable
fun AlertDialogSelecaoHorarioPreview(
) {
    // Both times start at 0 milliseconds and both callbacks do nothing, so the preview only
    // renders the layout.
    AlertDialogSelecaoHorario(
        0,
        0,
        {_, _ ->},
        {})
}
