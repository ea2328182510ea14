package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only a body with codRetorno 200 counts as success. Every other outcome cancels the continuation,
 * with the message on the exception's cause.
 */
class AtualizarEnvioCompletoCallback(
    private val continuation: CancellableContinuation<Int>
) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.body() != null && response.body()!!.codRetorno == 200) {
            continuation.resume(1)
        } else {
            // A 2xx reply with another codRetorno has no error body, so it falls through to the
            // fixed message, as does an error body that is empty or not JSON.
            if (response.errorBody() != null) {
                val baseResponse = BaseResponse.fromErrorBody(response.errorBody()!!)
                continuation.cancel(CancellationException().initCause(Throwable(baseResponse?.mensagemRetorno ?: "Erro ao buscar kit-câmeras.")))
            } else {
                continuation.cancel(CancellationException().initCause(Throwable("Erro ao buscar kit-câmeras.")))
            }
        }
    }

    /**
     * The transport error t is not kept.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        continuation.cancel(CancellationException().initCause(Throwable("Erro na requisição de buscar  kit-câmeras.")))
    }

}
