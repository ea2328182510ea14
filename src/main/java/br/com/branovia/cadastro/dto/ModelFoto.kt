/*
 * Gson-mapped photo entry pairing a photo type id with the photo content, and both may be null.
 */
package br.com.branovia.cadastro.dto

import com.google.gson.annotations.SerializedName

data class ModelFoto(
    @SerializedName("tipoFotoId")
    var tipoFotoId: Int? = null,
    @SerializedName("foto")
    var foto: String? = null
)
