/*
 * Registration data reply whose SituacaoId is compared against SituacaoEnum.APROVADO, and whose
 * fields are all declared non-null.
 */
package br.com.branovia.cadastro.dto.buscaDados

import java.util.ArrayList

data class ConteudoBuscaDados(
    var Cpf: String,
    var Fotos: ArrayList<FotoBuscaDados>,
    var Id: Int,
    var SituacaoId: Int,
    var Observacao: String,
)
