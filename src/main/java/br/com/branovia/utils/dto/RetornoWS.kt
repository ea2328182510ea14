/*
 * Holds a web service reply that Gson fills from the JSON keys Data, CodRetorno and
 * MensagemRetorno.
 */
package br.com.branovia.utils.dto

import com.google.gson.annotations.SerializedName

data class RetornoWS(
    @SerializedName("Data")
    val Data: Any? = null,
    @SerializedName("CodRetorno")
    val CodRetorno: Int,
    @SerializedName("MensagemRetorno")
    val MensagemRetorno: String? = null
)
