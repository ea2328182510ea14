/*
 * Builds the mobile inspection screen. A scaffold takes its title from the inspection's modality
 * name and holds a navigation host of tabbed routes. A bottom bar appears only once videos exist,
 * two dialogs are driven by view model flags, and a progress bar shows while either the photos or
 * the videos view model is loading. Each visible element reads view model state through
 * collectAsState, so view model changes trigger recomposition. The time-selection dialog hands its
 * chosen interval and the activity's navigation method to the view model rather than navigating
 * itself.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.view.inspecaoMovel.components.AlertDialogSelecaoHorario
import br.com.branovia.itl.utils.StringUtil

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InspecaoMovelScaffoldContent(
    activity: InspecaoMovelActivity,
    videosList: State<List<InspecaoMovelVideo>>
) {
    // With pinned behaviour the top bar stays fixed while content scrolls, and its state is
    // remembered across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // Saved with the instance state, so the selected tab survives recreation as the nav back stack
    // does.
    val selectedIndex = rememberSaveable { mutableStateOf(0) }
    // NavHost and the bottom bar share this one controller, so a tab click changes the route
    // NavHost displays.
    val navController = rememberNavController()

    // Until an inspection is present, the title falls back to the fixed label.
    val nomeModal = activity.inspecaoMovelViewModel.inspecaoMovel.collectAsState()
        .value?.nomeModalidade ?: "Inspeção Móvel"

    // Each content builder is called with the activity and then invoked, and the actions slot is
    // left empty.
    BaseScaffold(
        nomeModal,
        activity.inspecaoMovelViewModel.snackbarHostState.collectAsState().value,
        scrollBehavior,
        { ArrowButtonContent(activity)() },
        {},
        { FloatingSendButtonContent(activity, videosList)() }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // "fotos" must match a route declared in InspecaoMovelNavGraph.
            NavHost(navController = navController, startDestination = "fotos", builder = InspecaoMovelNavGraph(activity))
            // When the video list is empty the bar is not composed at all.
            if (videosList.value.isNotEmpty()) {
                NavigationBar(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .requiredHeight(60.dp)
                ) {
                    // The NavigationBar's RowScope receiver is passed into the builder so it can
                    // emit its items inside the bar.
                    InspecaoMovelNavigationBar(selectedIndex, navController).invoke(this)
                }
            }
            // The dialog offers resend, update and cancel, and dismissing it goes through
            // onDismissReenvio.
            if (activity.inspecaoMovelViewModel.showDialogReenvio.collectAsState().value) {
                AlertDialogCommon(
                    stringResource(R.string.selecionar_envio),
                    null,
                    StringUtil.getDialogReenvioMessage(),
                    stringResource(R.string.btn_reenviar),
                    OnReenvioTrueClick(activity),
                    stringResource(R.string.btn_atualizar),
                    OnReenvioFalseClick(activity),
                    stringResource(R.string.btn_cancelar),
                    { activity.inspecaoMovelViewModel.onDismissReenvio() }
                )
            }

            if (activity.inspecaoMovelViewModel.showDialogHorario.collectAsState().value) {
                // The inspection must be non-null whenever this flag is true, because a null here
                // throws.
                val inspecaoMovel = activity.inspecaoMovelViewModel.inspecaoMovel.collectAsState()
                    .value!!
                // The suggested end time is the current clock, taken again on each recomposition
                // of this branch.
                val dataAtual = System.currentTimeMillis()
                // The start time is prefilled from the inspection, and on confirm the view model
                // receives both chosen times together with the activity's navigation method.
                AlertDialogSelecaoHorario(
                    dataInicio = inspecaoMovel.dataInicio,
                    dataFim = dataAtual,
                    onConfirmClick = { dataInicio, dataFim ->
                        activity.inspecaoMovelViewModel.onDataHorarioChange(
                            activity::goToEnvioInspecaoMovelActivity,
                            dataInicio, dataFim
                        )
                    },
                    onDismissClick = { activity.inspecaoMovelViewModel.onDismissHorario() }
                )
            }

            // The bar shows if either view model reports loading.
            if (activity.inspecaoMovelVideosViewModel.loading.collectAsState().value ||
                activity.inspecaoMovelFotosViewModel.loading.collectAsState().value
            ) {
                // The bar is drawn along the bottom edge of the content box.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
