/*
 * Declares a Retrofit GET on api/Modalidade/Get that returns an unexecuted Call wrapping a
 * BaseResponse.
 */
package br.com.branovia.itl.data.remote.rest.apis.modalidade

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ModalidadeApi {

    /**
     * Retrofit URL-encodes codEmpresa and appends it as a query parameter.
     */
    @GET("api/Modalidade/Get")
    fun get(@Query("codEmpresa") codEmpresa : String): Call<BaseResponse>

}
