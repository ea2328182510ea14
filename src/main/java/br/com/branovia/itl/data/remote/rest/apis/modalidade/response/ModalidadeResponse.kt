/*
 * Models one ModalidadeResponse as Gson reads it, with nested fotos and videos lists of
 * ModalidadeFoto and ModalidadeVideo items.
 */
package br.com.branovia.itl.data.remote.rest.apis.modalidade.response

import com.google.gson.annotations.SerializedName

/**
 * Only tipoPatio, validacaoGeoPosicao and instituicao are nullable in Kotlin, but Gson bypasses
 * the constructor, so any absent key becomes null, zero or false, and fotos or videos can then be
 * null.
 */
data class ModalidadeResponse(

    @SerializedName("Id")
    val id: Long,
    @SerializedName("Codigo")
    val codigo: Int,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("TipoPatio")
    val tipoPatio: Int?,
    @SerializedName("ValidacaoGeoPosicao")
    val validacaoGeoPosicao: String?,
    @SerializedName("Instituicao")
    val instituicao: String?,
    @SerializedName("Visivel")
    val visivel: Boolean,
    @SerializedName("Ordem")
    val ordem: Int,
    @SerializedName("TempoMaximo")
    val tempoMaximo: Long,
    @SerializedName("Fotos")
    val fotos: ArrayList<ModalidadeFoto>,
    @SerializedName("Videos")
    val videos: ArrayList<ModalidadeVideo>

)
