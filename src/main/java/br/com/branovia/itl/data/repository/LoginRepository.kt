/*
 * Wraps the two LoginApi calls as cold flows that each emit one value. Collecting a flow enqueues
 * its Retrofit call and suspends in suspendCancellableCoroutine until the callback either resumes
 * with a result or cancels. Every failure path cancels with a CancellationException whose cause is
 * a Throwable carrying the message, so collectors see a cancellation rather than an ordinary
 * exception.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.remote.rest.apis.login.LoginApi
import br.com.branovia.itl.data.remote.rest.apis.login.request.LoginRequest
import br.com.branovia.itl.data.remote.rest.apis.login.response.LoginValidarLoginResponse
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse

import com.google.gson.Gson

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginRepository @Inject constructor(private val api: LoginApi) {
    suspend fun login(cypherLogin: String): Flow<LoginValidarLoginResponse> = flow {
            // The request is sent only when the flow is collected, and collecting it again sends
            // it again.
            val result = suspendCancellableCoroutine<LoginValidarLoginResponse> { cont ->
                api.login(
                    LoginRequest(cypherLogin = cypherLogin)
                ).enqueue(object: Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        // Success is decided by the codRetorno inside the body, not by the HTTP
                        // status; the body's data field is then parsed by Gson into
                        // LoginValidarLoginResponse.
                        if (response.body() != null && response.body()?.codRetorno == 200) {
                            cont.resume(
                                Gson().fromJson(
                                    response.body()?.data,
                                    LoginValidarLoginResponse::class.java
                                )
                            )
                        } else if (response.body() != null) {
                            // A body with any other code, for example codRetorno 401, ends the
                            // flow with that body's mensagemRetorno as the cause's message.
                            cont.cancel(CancellationException().initCause(Throwable(response.body()!!.mensagemRetorno)))
                        } else if (response.errorBody() != null) {
                            // The error body is read as a string once and parsed as a BaseResponse
                            // to pull out its message; a body that is empty or not JSON (a gateway's
                            // error page) gets the fixed message.
                            val baseResponse = BaseResponse.fromErrorBody(response.errorBody()!!)
                            cont.cancel(CancellationException().initCause(Throwable(baseResponse?.mensagemRetorno ?: "Erro ao logar no sistema.")))
                        } else {
                            cont.cancel(CancellationException().initCause(Throwable("Erro ao logar no sistema.")))
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        // As every other failure, with the message on the cause (the collector
                        // shows the cause's message).
                        cont.cancel(CancellationException().initCause(Throwable("Erro ao logar no sistema.")))
                    }
                })
            }
            // Reached only after a resume, so the flow emits exactly one value and completes;
            // after a cancel, the CancellationException reaches the collector instead.
            emit(result)
        }

    suspend fun isAlive(): Flow<Boolean> = flow {
        val result = suspendCancellableCoroutine<Boolean> { cont ->
            api.isAlive().enqueue(object: Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    if (response.body() != null) {
                        // Any reply with a body gives a boolean rather than an error: codRetorno
                        // 200 emits true, and 503 emits false.
                        cont.resume(response.body()!!.codRetorno == 200)
                    } else {
                        cont.cancel(CancellationException().initCause(Throwable("Rest não está ativo.")))
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // A transport failure gets a message distinct from the missing-body case, so
                    // the two can be told apart.
                    cont.cancel(CancellationException().initCause(Throwable("Erro na requisição.")))
                }
            })
        }
        emit(result)
    }
}
