/*
 * Request body whose single field is serialized under the JSON key CypherLogin.
 */
package br.com.branovia.itl.data.remote.rest.apis.login.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("CypherLogin")
    val cypherLogin: String
)
