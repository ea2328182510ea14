/*
 * Reads and writes modalidade records through cold Flows that each emit one value and run only
 * when collected. Local operations go through the DAO from DatabaseService on the dispatcher's IO
 * context. get turns an enqueued Retrofit callback into a suspending result and hands back
 * ModalidadeResponse objects without storing them, so callers must insert them themselves.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.remote.rest.apis.modalidade.ModalidadeApi
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import br.com.branovia.itl.utils.coroutine.Dispatcher
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModalidadeRepository @Inject constructor(
    private val modalidadeApi: ModalidadeApi,
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher
) {

    /**
     * The DAO is fetched once at construction, so databaseService must be usable when the
     * repository is built.
     */
    private val dao = databaseService.modalidadeDao()

    //region Base
    suspend fun insert(modalidade: Modalidade): Flow<Int> = flow {
        dao.insert(modalidade).apply {
            // The DAO's insert result is narrowed with toInt() before emission, so the flow always
            // yields a single Int.
            emit(toInt())
        }
    }.flowOn(dispatcher.io())

    /**
     * Emits the DAO's deleteAll result unchanged, with no conversion as insert does.
     */
    suspend fun deleteAll(): Flow<Int> = flow {
        dao.deleteAll().apply {
            emit(this)
        }
    }.flowOn(dispatcher.io())

    suspend fun getAll(): Flow<List<Modalidade>> = flow {
        dao.getAll().apply {
            emit(this)
        }
    }.flowOn(dispatcher.io())

    /**
     * The flow is typed Modalidade?, so collectors must handle a codigo with no stored row.
     */
    suspend fun getByCodigo(codigo: Int): Flow<Modalidade?> = flow {
        dao.get(codigo).apply {
            emit(this)
        }
    }.flowOn(dispatcher.io())
    //endregion

    //region Remote
    suspend fun get(codEmpresa: String): Flow<List<ModalidadeResponse>> {
        // There is no flowOn here because enqueue already runs the request off the caller's
        // thread; the flow only suspends until a callback fires.
        return flow {
            suspendCancellableCoroutine<List<ModalidadeResponse>> { continuation ->
                modalidadeApi.get(codEmpresa).enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(
                        call: Call<BaseResponse>,
                        response: Response<BaseResponse>
                    ) {
                        // Success needs both a body and codRetorno 200 inside it, so an HTTP
                        // success carrying any other codRetorno goes to the error branch.
                        if (response.body() != null && response.body()?.codRetorno == 200) {
                            val gson = Gson()
                            val result = gson.fromJson(
                                response.body()?.data,
                                Array<ModalidadeResponse>::class.java
                            )
                            // Gson parses the data field as an array and the list is resumed; for
                            // example, a JSON array of three objects emits a three-element list.
                            continuation.resume(result!!.toList())
                        } else {
                            if (response.errorBody() != null) {
                                val baseResponse = BaseResponse.fromErrorBody(response.errorBody()!!)
                                // Failure reaches collectors as a CancellationException; the
                                // server's mensagemRetorno is only reachable through its cause (a
                                // body that is empty or not JSON gets the fixed message).
                                continuation.cancel(
                                    cause = CancellationException().initCause(
                                        Throwable(baseResponse?.mensagemRetorno ?: "Erro ao buscar modalidades.")
                                    )
                                )
                            } else {
                                // This branch covers a present body whose codRetorno is not 200,
                                // so the server's message is not used.
                                continuation.cancel(
                                    cause = CancellationException().initCause(
                                        Throwable("Erro ao buscar modalidades.")
                                    )
                                )
                            }
                        }
                    }

                    // The transport error t is not attached, so collectors see only the fixed
                    // message.
                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        continuation.cancel(
                            cause = CancellationException().initCause(
                                Throwable("Erro na requisição de buscar modalidades.")
                            )
                        )
                    }
                })
            }.apply {
                // Runs only after resume; a cancelled continuation throws before this, so nothing
                // is emitted on failure.
                emit(this)
            }
        }
    }
    //endregion
}
