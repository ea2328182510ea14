/*
 * Declares a Retrofit GET call that sends codEmpresa as a query parameter and returns an
 * unexecuted Call of BaseResponse.
 */
package br.com.branovia.itl.data.remote.rest.apis.kitcamera

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface KitCameraApi {

    @GET("api/KitCamera/Get")
    fun get(
        @Query("codEmpresa") codEmpresa: String
    ): Call<BaseResponse>
}
