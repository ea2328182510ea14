/*
 * Request body for the inspection post, mapped by Gson to the PascalCase keys below, with defaults
 * for the send form and the full-resend flag.
 */
package br.com.branovia.itl.data.remote.rest.apis.vistoria.request

import com.google.gson.annotations.SerializedName

/**
 * The nullable UGC code is left out of the JSON when null under Gson's default settings, whereas
 * the defaulted fields are always written.
 */
data class VistoriaPostRequest(
    @SerializedName("LoginUsuario")
    val loginUsuario: String,
    @SerializedName("CodTipoInspecaoMovel")
    val codTipoInspecaoMovel: Int,
    @SerializedName("CodEmpresa")
    val codEmpresa:Int,
    @SerializedName("CodInspecaoMovelUGC")
    val codInspecaoMovelUGC: Int?,
    @SerializedName("FormaEnvio")
    val formaEnvio: Int = 1,
    @SerializedName("Placa")
    val placa: String,
    @SerializedName("Chassi")
    val chassi: String,
    @SerializedName("OrdemServico")
    val ordemServico: String,
    @SerializedName("DataInicio")
    val dataInicio: String,
    @SerializedName("DataFim")
    val dataFim: String,
    @SerializedName("QuantidadeFotos")
    val quantidadeFotos: Int,
    @SerializedName("EhReenvioCompleto")
    val ehReenvioCompleto: Boolean = false
)
