/*
 * Wraps local database access and a remote fetch of kit-camera records in cold flows that do
 * nothing until collected, and each collection repeats its call. The database flows shift their
 * work to the dispatcher's io context through flowOn. The remote flow turns a Retrofit callback
 * into a suspending call, then emits the decoded list once.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.local.db.dao.KitCameraDao
import br.com.branovia.itl.data.remote.rest.apis.kitcamera.KitCameraApi
import br.com.branovia.itl.data.remote.rest.apis.kitcamera.response.KitCameraResponse
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import br.com.branovia.itl.utils.coroutine.Dispatcher
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KitCameraRepository @Inject constructor(
    private val api: KitCameraApi,
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher
) {

    /**
     * The DAO is taken from the database service once, at construction, and all four local flows
     * share it.
     */
    private val dao: KitCameraDao = databaseService.kitCameraDao()

    suspend fun insert(kitCamera: KitCamera) =
        flow {
            // The DAO's insert result is turned into an Int with toInt() before it is emitted.
            emit(dao.insert(kitCamera).toInt())
        }.flowOn(dispatcher.io())

    suspend fun deleteAll() =
        flow {
            emit(dao.deleteAll())
        }.flowOn(dispatcher.io())

    suspend fun getAll() =
        flow {
            emit(dao.getAll())
        }.flowOn(dispatcher.io())

    suspend fun get(codigo: Int) =
        flow {
            emit(dao.get(codigo))
        }.flowOn(dispatcher.io())

    /**
     * There is no flowOn here, so the flow runs in the collector's context, while enqueue does the
     * network call on its own.
     */
    suspend fun getFromApi(codEmpresa: String) =
        flow {
            val response = suspendCancellableCoroutine<List<KitCameraResponse>> { cancellableContinuation ->
                api.get(codEmpresa).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        // Success needs a non-null body with codRetorno 200. Its data is read as a
                        // JSON array of KitCameraResponse and then made into a list.
                        if (response.body() != null && response.body()?.codRetorno == 200) {
                            cancellableContinuation.resume(
                                Gson().fromJson(
                                    response.body()?.data,
                                    Array<KitCameraResponse>::class.java
                                ).toList()
                            )
                        } else {
                            // The error body is parsed as a BaseResponse, and its mensagemRetorno
                            // becomes the cause's message; a body that is empty or not JSON gets
                            // the fixed message.
                            if (response.errorBody() != null) {
                                // Cancelling with this cause ends the collection with a
                                // CancellationException, so a caller finds the readable message in
                                // its cause.
                                cancellableContinuation.cancel(
                                    CancellationException().initCause(
                                        Throwable(
                                            BaseResponse.fromErrorBody(response.errorBody()!!)?.mensagemRetorno ?: "Erro ao buscar kit-câmeras."
                                        )
                                    )
                                )
                            } else
                                cancellableContinuation.cancel(
                                    CancellationException()
                                        .initCause(Throwable("Erro ao buscar kit-câmeras."))
                                )
                        }
                    }

                    // The transport error t is dropped, and only this fixed message reaches the
                    // caller.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        cancellableContinuation.cancel(
                            CancellationException()
                                .initCause(Throwable("Erro na requisição de buscar  kit-câmeras."))
                        )
                    }
                })
            }
            // A single emission, after which the flow completes.
            emit(response)
        }
}
