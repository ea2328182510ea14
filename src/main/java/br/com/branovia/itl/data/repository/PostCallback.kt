/*
 * Turns one Retrofit reply to the vistoria post into the result of a suspended coroutine. A body
 * with codRetorno 200 resumes it with data as an Int. Anything else cancels it with a
 * CancellationException whose cause holds the server's mensagemRetorno or a fixed text.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostCallback(
    private val continuation: CancellableContinuation<Int>
) : Callback<BaseResponse> {
    /**
     * For example, a body with codRetorno 200 and data holding 57 resumes with 57, while a 2xx
     * body with codRetorno 400 has no error body and gets the fixed message.
     */
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.body() != null && response.body()!!.codRetorno == 200) {
            continuation.resume(response.body()!!.data!!.toInt())
        } else {
            if (response.errorBody() != null) {
                // string() consumes the error body. It is parsed only to read mensagemRetorno; a
                // body that is empty or not JSON gets the fixed message.
                val baseResponse = BaseResponse.fromErrorBody(response.errorBody()!!)
                continuation.cancel(CancellationException().initCause(Throwable(baseResponse?.mensagemRetorno ?: "Erro ao buscar kit-câmeras.")))
            } else {
                continuation.cancel(CancellationException().initCause(Throwable("Erro ao buscar kit-câmeras.")))
            }
        }
    }

    /**
     * Transport failures get their own fixed message whatever t is, and t is not attached to the
     * cause.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        continuation.cancel(CancellationException().initCause(Throwable("Erro na requisição de buscar  kit-câmeras.")))
    }

}
