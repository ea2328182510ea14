/*
 * Retrofit endpoints for the login service: login posts a LoginRequest as the request body, and
 * isAlive is a bare GET. Each returns a Call that does nothing until executed or enqueued.
 */
package br.com.branovia.itl.data.remote.rest.apis

import br.com.branovia.itl.data.remote.rest.apis.login.request.LoginRequest
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ConfiguracaoApi {
	@POST("api/Login/ValidarLoginMobile")
	fun login(@Body loginRequest: LoginRequest?): Call<BaseResponse?>?

	@GET("api/Login/IsAlive")
	fun isAlive(): Call<BaseResponse?>?
}
