/*
 * Gson response model for one video configuration entry; the minimum and maximum durations arrive
 * as strings, so callers must parse them themselves.
 */
package br.com.branovia.itl.data.remote.rest.apis.modalidade.response

import com.google.gson.annotations.SerializedName

data class ModalidadeVideoConfig(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("CodigoConfiguracao")
    val codigoConfiguracao: Long,
    @SerializedName("CodigoVideo")
    val codigoVideo: Long,
    @SerializedName("DuracaoMin")
    val duracaoMin: String,
    @SerializedName("DuracaoMax")
    val duracaoMax: String
)
