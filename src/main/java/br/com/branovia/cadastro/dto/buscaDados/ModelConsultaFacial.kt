/*
 * Gson-mapped model carrying an optional id and CPF under lowercase JSON keys.
 */
package br.com.branovia.cadastro.dto.buscaDados

import com.google.gson.annotations.SerializedName

data class ModelConsultaFacial(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("cpf")
    var cpf: String? = null
)
