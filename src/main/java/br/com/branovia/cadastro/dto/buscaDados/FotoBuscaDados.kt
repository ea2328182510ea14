/*
 * Pairs a binary id with a photo type id, and picks from a list the first entry whose type id
 * equals a TipoFotoEnum code.
 */
package br.com.branovia.cadastro.dto.buscaDados

import br.com.branovia.cadastro.enumerators.TipoFotoEnum

data class FotoBuscaDados(
    var BinarioId: Int,
    var TipoFotoId: Int
) {
    companion object {
        /**
         * A primeira foto do tipo informado, ou null.
         */
        fun getFoto(fotos: List<FotoBuscaDados>, tipoFoto: TipoFotoEnum): FotoBuscaDados? {
            return fotos.firstOrNull { it.TipoFotoId == tipoFoto.value }
        }
    }
}
