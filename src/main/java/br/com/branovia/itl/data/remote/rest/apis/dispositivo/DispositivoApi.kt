/*
 * Retrofit endpoints under api/Dispositivo. buscar sends id, versao and androidSdk as GET query
 * parameters, and cadastrar posts a CadastroDispositivoRequest as the JSON body. Each returns an
 * unstarted Call that the caller must execute or enqueue.
 */
package br.com.branovia.itl.data.remote.rest.apis.dispositivo

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.request.CadastroDispositivoRequest
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DispositivoApi {

    @GET("api/Dispositivo/Buscar")
    fun buscar(
        @Query("id") id: String,
        @Query("versao") versao: String,
        @Query("androidSdk") androidSdk: Int
    ): Call<BaseResponse>

    @POST("api/Dispositivo/Cadastrar")
    fun cadastrar(
        @Body request: CadastroDispositivoRequest
    ): Call<BaseResponse>
}
