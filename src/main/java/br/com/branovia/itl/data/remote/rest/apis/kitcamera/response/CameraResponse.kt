/*
 * Gson model for one camera, where @SerializedName maps capitalized JSON keys such as CodCamera
 * onto camelCase properties and dataHoraCadastro stays a raw string.
 */
package br.com.branovia.itl.data.remote.rest.apis.kitcamera.response

import com.google.gson.annotations.SerializedName

data class CameraResponse (
    @SerializedName("CodCamera")
    val codCamera: Int,
    @SerializedName("CodKit")
    val codKit: Int,
    @SerializedName("Descricao")
    val descricao: String,
    @SerializedName("EnderecoIP")
    val enderecoIP: String,
    @SerializedName("DataHoraCadastro")
    val dataHoraCadastro: String
)
