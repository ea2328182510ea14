package br.com.branovia.itl.data.remote.rest.responses

import com.google.gson.annotations.SerializedName

/**
 * Gson reads these server key names, so renaming properties keeps the JSON format.
 */
data class BaseResponse (
    @SerializedName("Data") var data: String? = null,
    @SerializedName("CodRetorno") val codRetorno: Int,
    @SerializedName("MensagemRetorno") val mensagemRetorno: String? = null
)
