/*
 * Holds the LoginValidarLogin reply that Gson builds from JSON, matching each property to the
 * capitalised key named in its SerializedName annotation.
 */
package br.com.branovia.itl.data.remote.rest.apis.login.response

import com.google.gson.annotations.SerializedName

/**
 * Both image arrays are nullable, so a reply without them still parses; usuarioEmpresas holds
 * LoginUsuarioEmpresa items.
 */
data class LoginValidarLoginResponse(

    @SerializedName("ExpiraVistoria")
    val expiraVistoria : Boolean,
    @SerializedName("ImagemUsuario")
    val imagemUsuario : ByteArray?,
    @SerializedName("ImagemUsuarioMiniatura")
    val imagemUsuarioMiniatura : ByteArray?,
    @SerializedName("Login")
    val login : String,
    @SerializedName("Nome")
    val nome : String,
    @SerializedName("UsuarioEmpresas")
    val usuarioEmpresas : List<LoginUsuarioEmpresa>,
    @SerializedName("Vistoriador")
    val vistoriador : Boolean
)
