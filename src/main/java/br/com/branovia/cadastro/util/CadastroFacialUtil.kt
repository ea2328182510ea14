/*
 * Builds a Retrofit client for the given endpoint and runs the two facial-registration calls
 * asynchronously with enqueue, handing each outcome to the CallBackApiRec. A reply that arrives,
 * HTTP errors included, reaches the callback with the body's content and message, both null when
 * the body is missing; a transport failure passes null content and the exception message.
 */
package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.dto.buscaDados.ResponseBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ResponseBinarioCadastro
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Chamadas à API de cadastro facial; cada resultado chega pelo [callBackApiRec].
 */
class CadastroFacialUtil(
    endpoint: String,
    private val callBackApiRec: CallBackApiRec
) {

    /**
     * Built once per instance, so both calls share the client configured for this endpoint.
     */
    private val api: CadastroFacialApi =
        HeaderRetrofit().headerRetrofit(endpoint).create(CadastroFacialApi::class.java)

    fun buscarDados(cpf: String) {
        api.buscarDados(cpf).enqueue(object : Callback<ResponseBuscaDados> {
            override fun onResponse(call: Call<ResponseBuscaDados>, response: Response<ResponseBuscaDados>) {
                callBackApiRec.onResultDados(response.body()?.Conteudo, response.body()?.Mensagem)
            }

            override fun onFailure(call: Call<ResponseBuscaDados>, t: Throwable) {
                callBackApiRec.onResultDados(null, t.message)
            }
        })
    }

    fun consultarBinario(binarioId: Int, tipoFotoId: Int) {
        api.consultarBinario(binarioId, tipoFotoId).enqueue(object : Callback<ResponseBinarioCadastro> {
            override fun onResponse(call: Call<ResponseBinarioCadastro>, response: Response<ResponseBinarioCadastro>) {
                // The HTTP code goes along so the callback can tell outcomes apart, e.g. a 404
                // arrives as 404 with null content and null message, since Retrofit gives no body
                // for error codes.
                callBackApiRec.onResultBinario(response.body()?.Conteudo, response.code(), response.body()?.Mensagem)
            }

            override fun onFailure(call: Call<ResponseBinarioCadastro>, t: Throwable) {
                // 0 is not an HTTP code, so it marks a request that never got a reply.
                callBackApiRec.onResultBinario(null, 0, t.message)
            }
        })
    }
}
