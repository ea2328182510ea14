/*
 * Gson-mapped model holding a person's name, CPF and photo list under lowercase JSON keys, where
 * every field may be null.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ModelCadastroFacial(
    @SerializedName("nome")
    var nome: String? = null,
    @SerializedName("cpf")
    var cpf: String? = null,
    @SerializedName("fotos")
    var fotos: List<ModelFoto>? = null
)
