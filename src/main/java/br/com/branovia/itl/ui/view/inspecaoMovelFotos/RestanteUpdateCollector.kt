/*
 * Runs after an extra row is deleted: gives one slot back to the category's main row, saves it,
 * and continues to the renumbering chain.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto

import kotlinx.coroutines.flow.FlowCollector

class RestanteUpdateCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
    private val foto: InspecaoMovelFoto,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // This picks the first row of the category with qtdMax above 1. toMutableList copies only
        // the list, so the change below edits that row in place. It throws if no row matches.
        val updated = viewModel._fotosInspecao.value.toMutableList().first { f ->
            f.codCategoriaFoto == foto.codCategoriaFoto && f.qtdMax > 1
        }
        updated.restante += 1
        // Example: qtdMax 4, restante 1→2, 4 − 2 = 2 > 1, so true.
        updated.possuiExtra = updated.qtdMax - updated.restante > 1
        viewModel.inspecaoMovelFotoRepository.update(updated)
            .collect(FotosByInspecaoCollector(viewModel, foto))
    }
}
