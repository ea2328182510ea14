/*
 * Gson model of a JSON object with the keys Ativo to CodigoDispositivo. Keys absent from the JSON
 * leave false or 0, since Gson skips the constructor.
 */
package br.com.branovia.itl.data.remote.rest.apis.dispositivo.response

import com.google.gson.annotations.SerializedName

data class BuscaDispositivoResponse(
    @SerializedName("Ativo")
    val ativo: Boolean,
    @SerializedName("CodigoEmpresa")
    val codigoEmpresa: Int,
    @SerializedName("CodKitCamera")
    val codKitCamera: Int,
    @SerializedName("Bloqueado")
    val bloqueado: Boolean,
    @SerializedName("CodigoDispositivo")
    val codigoDispositivo: Int
)
