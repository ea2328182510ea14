/*
 * Wraps two Retrofit calls of DispositivoApi in cold Flows. Each flow suspends on a cancellable
 * coroutine until the enqueued callback either resumes it with a value or cancels it, then emits
 * that one value. buscar unpacks the data field of a BaseResponse into BuscaDispositivoResponse
 * with Gson, while cadastrar passes the BaseResponse through unchanged. Nothing is sent until the
 * flow is collected, and each collection enqueues a new request.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.DispositivoApi
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.request.CadastroDispositivoRequest
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.response.BuscaDispositivoResponse
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse

import com.google.gson.Gson

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DispositivoRepository @Inject constructor(
    private val api: DispositivoApi
) {
    suspend fun buscar(
        id: String,
        versao: String,
        androidSdk: Int
    ): Flow<BuscaDispositivoResponse> {
        return flow {
            val response = suspendCancellableCoroutine<BuscaDispositivoResponse> { continuation ->
                api.buscar(id, versao, androidSdk).enqueue(object: Callback<BaseResponse> {
                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        // Success needs both a body and codRetorno equal to HTTP_OK (200). A
                        // response with another codRetorno goes to the else branch, where
                        // errorBody is null for a successful HTTP status, so it ends in the
                        // generic cancel.
                        if (response.body() != null && response.body()?.codRetorno == HttpsURLConnection.HTTP_OK) {
                            continuation.resume(
                                Gson().fromJson(response.body()?.data, BuscaDispositivoResponse::class.java)
                            )
                        } else {
                            // The error body can be read only once, so it is turned into a string
                            // a single time here. A body that is empty, not JSON or without its
                            // message ends in the cancel below.
                            response.errorBody()?.let {errorBody ->
                                val baseResponse = BaseResponse.fromErrorBody(errorBody)

                                // A device that is not yet activated still yields an empty result
                                if (baseResponse?.mensagemRetorno?.contains("ativada") == true) {
                                    // The caller gets this placeholder of false flags and zeros
                                    // instead of an error.
                                    continuation.resume(BuscaDispositivoResponse(false, 0, 0, false, 0))
                                } else {
                                    // The collector sees a CancellationException, and the message
                                    // can be read only through its cause.
                                    continuation.cancel(CancellationException().initCause(Throwable("Erro ao consultar dispositivo.")))
                                }
                            } ?: continuation.cancel(CancellationException().initCause(Throwable("Erro ao consultar dispositivo.")))
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        // The transport error t is dropped, and only the fixed message survives as
                        // the cause.
                        continuation.cancel(CancellationException().initCause(Throwable("Erro na requisição de consultar dispositivo.")))
                    }
                })
            }
            // emit is reached only after a resume, so the flow either emits exactly once or ends
            // by cancellation.
            emit(response)
        }
    }

    suspend fun cadastrar(
        cadastroDispositivoRequest: CadastroDispositivoRequest
    ): Flow<BaseResponse> {
        return flow {
            val response = suspendCancellableCoroutine<BaseResponse> { continuation ->
                api.cadastrar(cadastroDispositivoRequest).enqueue(object: Callback<BaseResponse> {
                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        // Any non-null body resumes, whatever its codRetorno holds, so the caller
                        // must check the code. A null body, as on a non-2xx status, cancels.
                        response.body()?.let { continuation.resume(it) }
                            ?: continuation.cancel(CancellationException().initCause(Throwable("Erro ao cadastrar dispositivo.")))
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        // As in buscar, the Throwable t is not kept in the cause chain.
                        continuation.cancel(CancellationException().initCause(Throwable("Erro na requisição de cadastrar dispositivo.")))
                    }
                })
            }
            // A single BaseResponse is emitted, then the flow completes.
            emit(response)
        }
    }
}
