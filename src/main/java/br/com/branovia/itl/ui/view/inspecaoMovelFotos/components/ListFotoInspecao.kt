/*
 * Renders the inspection photo entries as a vertical lazy list and hands each one to
 * ItemFotoInspecaoView, together with the current sideEffect value and the six click callbacks,
 * all passed on unchanged. The list keeps no state of its own. It reads results and sideEffect
 * through State holders, so Compose recomposes the rows when the caller updates them. A preview
 * builds three sample entries and shows them with empty callbacks.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.theme.ITLTheme

/**
 * The State values are read inside the item lambda, so a change to either one re-runs the rows
 * that read it.
 */
@Composable
fun ListFotosInspecao(
    modifier: Modifier = Modifier,
    sideEffect: State<Int>,
    results: State<List<InspecaoMovelFoto>>,
    onCaptureClick: (InspecaoMovelFoto) -> Unit,
    onDeleteClick: (InspecaoMovelFoto) -> Unit,
    onPreviewClick: (InspecaoMovelFoto) -> Unit,
    onPadraoClick: (InspecaoMovelFoto) -> Unit,
    onAddExtraClick: (InspecaoMovelFoto) -> Unit,
    onEditClick: (InspecaoMovelFoto) -> Unit
) {

    // The 10dp top padding is chained after whatever the caller's modifier already holds.
    LazyColumn(modifier = modifier.padding(top = 10.dp)) {
        // With three entries, only index 2 gets isLast = true. An empty list emits no rows, so the
        // size - 1 comparison is never made. No key is given, so each row is identified by its
        // position.
        itemsIndexed(results.value) { index, item ->

            ItemFotoInspecaoView(
                isLast = index == results.value.size - 1,
                sideEffect = sideEffect.value, inspecaoMovelFoto = item, onCaptureClick = onCaptureClick,
                onAddExtraClick = onAddExtraClick, onEditClick = onEditClick, onPreviewClick = onPreviewClick,
                onDeleteClick = onDeleteClick, onPadraoClick = onPadraoClick )
        }
    }
}


@Preview(showBackground = true, device = "spec:width=445dp,height=1024dp")
@Composable
fun PreviewListFotoInspecao() {
    // The samples cover both statuses: two PENDENTE entries that are not applicable and one
    // ENVIADA entry that is applicable.
    val results: Array<InspecaoMovelFoto> = arrayOf(
        InspecaoMovelFoto(
            codInspecaoMovel = 1,
            codCategoriaFoto = 5,
            nome = "Teste Prévio - TRASEIRA",
            qtdMin = 1,
            qtdMax = 1,
            minimaResolucao = false,
            utilizaBoroscopio = false,
            utilizaCameraIP = false,
            status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
            aplicavel = false,
            restante = 1
        ),
        InspecaoMovelFoto(
            codInspecaoMovel = 1,
            codCategoriaFoto = 5,
            nome = "Teste Prévio - DIANTEIRA",
            qtdMin = 1,
            qtdMax = 1,
            minimaResolucao = false,
            utilizaBoroscopio = false,
            utilizaCameraIP = false,
            status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
            aplicavel = false,
            restante = 1
        ),
        InspecaoMovelFoto(
            codInspecaoMovel = 1,
            codCategoriaFoto = 5,
            nome = "Teste Prévio - Panoramica",
            qtdMin = 1,
            qtdMax = 1,
            minimaResolucao = false,
            utilizaBoroscopio = false,
            utilizaCameraIP = false,
            status = StatusInspecaoMovelMidiaEnum.ENVIADA.id,
            aplicavel = true,
            restante = 1
        )
    )

    // The spread operator copies the array into a new mutable list, which is then wrapped in a
    // State.
    val fotos = mutableListOf(*results)

    ITLTheme {
        Box(contentAlignment = Alignment.TopStart) {
            ListFotosInspecao(
                modifier = Modifier.fillMaxSize(),
                sideEffect = mutableStateOf(0),
                results = mutableStateOf(fotos),
                onCaptureClick = { },
                onDeleteClick = {  },
                onPreviewClick = { },
                onPadraoClick = { },
                onAddExtraClick = { },
                onEditClick = {})
        }
    }
}
