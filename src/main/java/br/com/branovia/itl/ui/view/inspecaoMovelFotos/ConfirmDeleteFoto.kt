/*
 * Deletes a photo's files and then changes the stored rows for its category through a chain of
 * flow collectors, each of which starts the next repository call from its emit. Every branch ends
 * in a collector that refreshes the list, bumps the reload trigger and stops the loader. Because
 * collect runs each collector inside this call, an exception thrown anywhere in the chain reaches
 * the catch below.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.utils.deleteFiles

/**
 * Removes an extra, moves the last extra into the main row, or resets the main row to pending. Any
 * exception stops the loader and is shown to the user.
 */
suspend fun confirmDeleteFoto(
    inspecaoMovelFoto: InspecaoMovelFoto,
    viewModel: InspecaoMovelFotosViewModel,
) = try {
    // Files are removed before any repository call, so all three branches lose the files even if a
    // later database step fails.
    inspecaoMovelFoto.deleteFiles()

    //ao excluir uma foto extra
    if (inspecaoMovelFoto.extra) {
        // When the delete emits, RestanteUpdateCollector gives one slot back to the category's
        // main row and renumbers the remaining extras.
        viewModel.inspecaoMovelFotoRepository.delete(inspecaoMovelFoto)
            .collect(RestanteUpdateCollector(viewModel, inspecaoMovelFoto))
    } else {
        if (inspecaoMovelFoto.possuiExtra) {
            // last throws NoSuchElementException if the in-memory list has no extra for this
            // category, and the catch below handles it.
            val extraExist = viewModel._fotosInspecao.value.last { f ->
                f.codCategoriaFoto == inspecaoMovelFoto.codCategoriaFoto && f.extra
            }
            // The copy keeps the extra's photo data but takes the main row's id, limits and
            // sample. Restante grows by one. Example: qtdMax 5, restante 2 gives restante 3 and
            // possuiExtra true (5 − 3 = 2 > 1). With restante 3 the result is 4 and false.
            viewModel.inspecaoMovelFotoRepository.update(
                extraExist.copy(
                    id = inspecaoMovelFoto.id,
                    nome = inspecaoMovelFoto.nome,
                    qtdMin = inspecaoMovelFoto.qtdMin,
                    qtdMax = inspecaoMovelFoto.qtdMax,
                    status = extraExist.status,
                    dataHora = extraExist.dataHora,
                    caminhoFoto = extraExist.caminhoFoto,
                    caminhoFotoTarja = extraExist.caminhoFotoTarja,
                    hashFoto = extraExist.hashFoto,
                    hashFotoTarja = extraExist.hashFotoTarja,
                    aplicavel = extraExist.aplicavel,
                    restante = inspecaoMovelFoto.restante + 1,
                    extra = false,
                    possuiExtra = inspecaoMovelFoto.qtdMax - (inspecaoMovelFoto.restante + 1) > 1,
                    amostra = inspecaoMovelFoto.amostra,
                )
            ).collect(DeleteLastExtraCollector(viewModel, extraExist))
        } else {
            //foto sem extras: volta ao estado pendente
            inspecaoMovelFoto.aplicavel = false
            inspecaoMovelFoto.caminhoFoto = null
            inspecaoMovelFoto.caminhoFotoTarja = null
            inspecaoMovelFoto.hashFoto = null
            inspecaoMovelFoto.hashFotoTarja = null
            inspecaoMovelFoto.dataHora = null
            // Freeing this photo returns one slot to the count of photos still allowed.
            inspecaoMovelFoto.restante += 1
            inspecaoMovelFoto.amostra = 0
            inspecaoMovelFoto.editada = false
            inspecaoMovelFoto.status = StatusInspecaoMovelMidiaEnum.PENDENTE.id
            viewModel.inspecaoMovelFotoRepository
                .update(inspecaoMovelFoto).collect(ReloadAfterResetCollector(viewModel))
        }
    }


} catch (e: Exception) {
    // The loader is stopped here because a failed step never reaches the collector that would
    // normally stop it.
    e.printStackTrace()
    viewModel.stopLoader()
    viewModel.showError("Erro ao excluir foto.")
}
