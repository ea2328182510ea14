/*
 * Gson model for a kit that nests its list of CameraResponse items; zoneMinder is the only field
 * declared nullable, so it may come back null.
 */
package br.com.branovia.itl.data.remote.rest.apis.kitcamera.response

import com.google.gson.annotations.SerializedName

data class KitCameraResponse (
    @SerializedName("CodKit")
    val codKit: Int,
    @SerializedName("Nome")
    val nome: String,
    @SerializedName("Ativo")
    val ativo: Boolean,
    @SerializedName("ZoneMinder")
    val zoneMinder: Boolean?,
    @SerializedName("Cameras")
    val cameras: List<CameraResponse>

)
