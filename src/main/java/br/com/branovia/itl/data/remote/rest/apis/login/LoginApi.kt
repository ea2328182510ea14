/*
 * Retrofit interface with a POST that sends a LoginRequest as the JSON body and a GET with no
 * parameters, each returning a Call of BaseResponse.
 */
package br.com.branovia.itl.data.remote.rest.apis.login

import br.com.branovia.itl.data.remote.rest.apis.login.request.LoginRequest
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApi {
    @POST("api/Login/ValidarLoginMobile")
    fun login(
        @Body loginRequest: LoginRequest
    ): Call<BaseResponse>

    @GET("api/Login/IsAlive")
    fun isAlive(
    ): Call<BaseResponse>
}
