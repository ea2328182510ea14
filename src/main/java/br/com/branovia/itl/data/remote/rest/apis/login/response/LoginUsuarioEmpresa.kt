package br.com.branovia.itl.data.remote.rest.apis.login.response

import com.google.gson.annotations.SerializedName

/**
 * Raio is Any?, so Gson gives whatever JSON type arrives, e.g. a Double for a number.
 */
data class LoginUsuarioEmpresa(
    @SerializedName("CNPJEmpresa") val cnpjEmpresa: String,
    @SerializedName("Cidade") val cidade: String,
    @SerializedName("CodigoEmpresa") val codigoEmpresa: Int,
    @SerializedName("CodigoOrgao") val codigoOrgao: Int?,
    @SerializedName("CodigoTipoEmpresa") val codigoTipoEmpresa: Int,
    @SerializedName("CodigoUsuarioPortal") val codigoUsuarioPortal: Int,
    @SerializedName("EmpresaAtivo") val empresaAtivo: Boolean,
    @SerializedName("Latitude") val latitude: Double,
    @SerializedName("Longitude") val longitude: Double,
    @SerializedName("NomeEmpresa") val nomeEmpresa: String,
    @SerializedName("Padrao") val padrao: Boolean,
    @SerializedName("Raio") val raio: Any?,
    @SerializedName("UF") val uf: String
)
