/*
 * Renders the home screen body as a composable function object: a full-height box holding a
 * progress bar, up to three dialogs and the movement list. Each piece is driven by a state flow on
 * the activity's viewModel. Because every flow is read with collectAsState, a change to any of
 * them recomposes this body, so raising or clearing a flag in the view model shows or hides the
 * matching dialog. All button and row callbacks are action objects built around the same activity,
 * so user input is routed back through the activity rather than handled here.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.view.home.components.InspecaoMovelListView
import br.com.branovia.itl.ui.view.inspecaoMovel.components.AlertDialogSelecaoHorario
import br.com.branovia.itl.utils.StringUtil

/**
 * The padding argument comes from the enclosing scaffold. Only the list applies it, so the
 * progress bar and the dialogs are laid out without it.
 */
internal class OnCreateBodyContent(private val activity: HomeActivity) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxHeight()) {
            // While loading is true, an indeterminate bar is pinned to the bottom centre of the
            // box. Because the box fills the height, this is the bottom of the available height.
            if (activity.viewModel.loading.collectAsState().value)
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )

            // The delete confirmation appears whenever showDialogExcluir is true. Its yes and no
            // buttons are separate action objects bound to the activity.
            if (activity.viewModel.showDialogExcluir.collectAsState().value)
                AlertDialogCommon(
                    title = stringResource(R.string.atencao),
                    message = stringResource(R.string.deseja_confirmar_exclusao_movimento),
                    buttonConfirmTitle = stringResource(R.string.btn_sim),
                    onConfirmClick = DeleteInspecaoMovelClick(
                        activity
                    ),
                    buttonDimissTitle = stringResource(R.string.btn_nao),
                    onDismissClick = DismissExcluirClick(
                        activity
                    )
                )

            // inspecaoMovel must already be non-null whenever showDialogHorario is true. Otherwise
            // the !! on dataInicio throws during composition.
            if (activity.viewModel.showDialogHorario.collectAsState().value) {
                val movimento =
                    activity.viewModel.inspecaoMovel.collectAsState().value
                // Selectable time runs from the movement's start to now. dataFim is read
                // during composition, so it only moves forward on recomposition.
                AlertDialogSelecaoHorario(
                    dataInicio = movimento!!.dataInicio,
                    dataFim = System.currentTimeMillis(),
                    onConfirmClick = HorarioChangeAction(
                        activity
                    ),
                    onDismissClick = DismissHorarioClick(
                        activity
                    )
                )
            }

            // The resend dialog maps three outcomes to three separate action objects: resend on
            // confirm, update on the neutral button and cancel on dismiss.
            if (activity.viewModel.showDialogReenvio.collectAsState().value)
                // message is null because annotedMessage carries the text. This is the only dialog
                // with a neutral button.
                AlertDialogCommon(
                    title = stringResource(R.string.selecionar_envio),
                    message = null,
                    annotedMessage = StringUtil.getDialogReenvioMessage(),
                    buttonConfirmTitle = stringResource(R.string.btn_reenviar),
                    onConfirmClick = ConfirmReenvioClick(
                        activity
                    ),
                    buttonNeutralTitle = stringResource(R.string.btn_atualizar),
                    onNeutralClick = ConfirmUpdateClick(
                        activity
                    ),
                    buttonDimissTitle = stringResource(R.string.btn_cancelar),
                    onDismissClick = DismissReenvioClick(
                        activity
                    )
                )

            // toMutableList makes a fresh copy of the collected list on every recomposition, so
            // the list view never receives the flow's own list instance. The send, delete and open
            // callbacks all act through the activity.
            InspecaoMovelListView(
                context = activity,
                modifier = Modifier.padding(padding),
                inspecaoMovelList = activity.viewModel.inspecaoMovelList.collectAsState().value.toMutableList(),
                onSendClick = SendInspecaoMovelAction(
                    activity
                ),
                onDeleteClick = DeleteClickAction(
                    activity
                ),
                onOpenClick = GoToInspecaoMovelAction(
                    activity
                )
            )
        }
    }
}
