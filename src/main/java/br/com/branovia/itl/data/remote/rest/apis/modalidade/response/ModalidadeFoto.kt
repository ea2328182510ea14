/*
 * Describes one photo entry inside a ModalidadeResponse, filled by Gson through the SerializedName
 * keys.
 */
package br.com.branovia.itl.data.remote.rest.apis.modalidade.response

import com.google.gson.annotations.SerializedName

/**
 * No check runs at parse time, so values such as qtdMinFotos above qtdMaxFotos, or repeated ordem
 * values, arrive exactly as the JSON sends them.
 */
data class ModalidadeFoto(

    @SerializedName("Id")
    val id: Long,
    @SerializedName("CodModalidade")
    val codModalidade: Long,
    @SerializedName("CodigoTipoFoto")
    val codigoTipoFoto: Int,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("QtdMinFotos")
    val qtdMinFotos: Int,
    @SerializedName("QtdMaxFotos")
    val qtdMaxFotos: Int,
    @SerializedName("Ordem")
    val ordem: Int,
    @SerializedName("MinimaResolucao")
    val minimaResolucao: Boolean,
    @SerializedName("UtilizaBoroscopio")
    val utilizaBoroscopio: Boolean,
    @SerializedName("UtilizaCameraIP")
    val utilizaCameraIP: Boolean
)
