/*
 * Retrofit interface declaring the inspection endpoints: a JSON post of the inspection header, a
 * multipart upload of image files with their metadata in two overloads, and a GET that takes an id
 * as a query parameter. Every method returns a Retrofit Call, so nothing is sent until the caller
 * executes or enqueues it, and every response is read as BaseResponse.
 */
package br.com.branovia.itl.data.remote.rest.apis.vistoria

import br.com.branovia.itl.data.remote.rest.apis.vistoria.request.VistoriaPostRequest
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface VistoriaApi {
    /**
     * Sends the request object as the HTTP body through the converter configured on the Retrofit
     * instance; the path is relative to its base URL.
     */
    @POST("api/Vistoria/Post")
    fun post(@Body vistoriaPostRequest: VistoriaPostRequest): Call<BaseResponse>

    /**
     * Every text field must be wrapped in a RequestBody; reuso travels under the part name "Reuso".
     */
    @Multipart
    @POST("api/Vistoria/PostFiles")
    fun postFilesMultiPart(
        @Part("codInspecaoMovel") codInspecaoMovel: RequestBody,
        @Part("descricao") descricao: RequestBody,
        @Part("hashImagem") hashImagem: RequestBody,
        @Part("posicao") posicao: RequestBody,
        @Part("codCategoriaFoto") codCategoriaFoto: RequestBody,
        @Part("informacaoAdicional") informacaoAdicional: RequestBody,
        @Part("codFonteCapturaImagem") codFonteCapturaImagem: RequestBody,
        @Part("aplicavel") aplicavel: RequestBody,
        @Part("reenvio") reenvio: RequestBody,
        @Part("numeroAmostra") numeroAmostra: RequestBody,
        @Part("nomeArquivo") nomeArquivo: RequestBody,
        @Part("Reuso") reuso: RequestBody,
        @Part filePart: MultipartBody.Part
    ): Call<BaseResponse>

    /**
     * Same endpoint and text parts as the overload above but with two file parts; Kotlin picks
     * this overload by argument count, and both unnamed file parts must already carry their own
     * form-data names.
     */
    @Multipart
    @POST("api/Vistoria/PostFiles")
    fun postFilesMultiPart(
        @Part("codInspecaoMovel") codInspecaoMovel: RequestBody,
        @Part("descricao") descricao: RequestBody,
        @Part("hashImagem") hashImagem: RequestBody,
        @Part("posicao") posicao: RequestBody,
        @Part("codCategoriaFoto") codCategoriaFoto: RequestBody,
        @Part("informacaoAdicional") informacaoAdicional: RequestBody,
        @Part("codFonteCapturaImagem") codFonteCapturaImagem: RequestBody,
        @Part("aplicavel") aplicavel: RequestBody,
        @Part("reenvio") reenvio: RequestBody,
        @Part("numeroAmostra") numeroAmostra: RequestBody,
        @Part("nomeArquivo") nomeArquivo: RequestBody,
        @Part("Reuso") reuso: RequestBody,
        @Part filePart: MultipartBody.Part,
        @Part filePart1: MultipartBody.Part
    ): Call<BaseResponse>

    /**
     * Sends the id as a query parameter, so id 42 yields
     * api/Vistoria/AtualizarEnvioImagensCompleto?id=42 relative to the base URL.
     */
    @GET("api/Vistoria/AtualizarEnvioImagensCompleto")
    fun atualizarEnvioImagensCompleto(@Query("id") id: Int): Call<BaseResponse>
}
