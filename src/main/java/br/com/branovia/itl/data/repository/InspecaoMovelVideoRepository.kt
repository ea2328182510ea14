/*
 * Wraps local video-record database access and a multipart upload to the remote API as cold flows
 * that each emit a single value. Every local method fetches the DAO from databaseService, emits
 * the DAO's result once, and runs that work on the dispatcher from dispatcher.io(), so collectors
 * stay on their own context. postFiles turns Retrofit's callback-based enqueue into a suspension
 * and emits the response body. Nothing runs until a flow is collected, and each new collection
 * repeats the database or network call.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.remote.rest.apis.vistoria.VistoriaApi
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import br.com.branovia.itl.utils.coroutine.Dispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InspecaoMovelVideoRepository @Inject constructor(
    private val databaseService: DatabaseService,
    private val api: VistoriaApi,
    private val dispatcher: Dispatcher,
) {
    fun update(inspecaoMovelVideo: InspecaoMovelVideo): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelVideoDao().update(inspecaoMovelVideo))
    }.flowOn(dispatcher.io())

    /**
     * Takes a plain id rather than an InspecaoMovel, unlike getAllWithout and deleteAll, and the
     * emitted value may be null.
     */
    fun getLastInserted(id: Int): Flow<InspecaoMovelVideo?> = flow {
        emit(databaseService.inspecaoMovelVideoDao().getLastInserted(id))
    }.flowOn(dispatcher.io())

    fun getAll(id: Int): Flow<List<InspecaoMovelVideo>> = flow {
        emit(databaseService.inspecaoMovelVideoDao().getAll(id))
    }.flowOn(dispatcher.io())

    /**
     * Overload of getAll that also passes a status filter to the DAO.
     */
    fun getAll(id: Int, status: Int): Flow<List<InspecaoMovelVideo>> = flow {
        emit(databaseService.inspecaoMovelVideoDao().getAll(id, status))
    }.flowOn(dispatcher.io())

    fun getAllWithout(inspecaoMovel: InspecaoMovel, status: Int): Flow<List<InspecaoMovelVideo>> = flow {
        emit(databaseService.inspecaoMovelVideoDao().getAllWithout(inspecaoMovel.id, status))
    }.flowOn(dispatcher.io())

    /**
     * The whole status array is handed to the DAO in one call, so one query covers several
     * statuses.
     */
    fun getAllAndMultipleStatus(
        inspecaoMovel: InspecaoMovel,
        array: Array<Int>
    ): Flow<List<InspecaoMovelVideo>> = flow {
        emit(databaseService.inspecaoMovelVideoDao().getAllAndMultipleStatus(inspecaoMovel.id, array))
    }.flowOn(dispatcher.io())

    /**
     * The DAO's row id is narrowed with toInt before emitting, so the flow type stays Int.
     */
    fun insert(inspecaoMovelVideo: InspecaoMovelVideo): Flow<Int> = flow {
        val rowId = databaseService.inspecaoMovelVideoDao().insert(inspecaoMovelVideo)
        emit(rowId.toInt())
    }.flowOn(dispatcher.io())

    fun deleteAll(inspecaoMovel: InspecaoMovel): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelVideoDao().deleteAll(inspecaoMovel.id))
    }.flowOn(dispatcher.io())

    fun delete(inspecaoMovelVideo: InspecaoMovelVideo): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelVideoDao().delete(inspecaoMovelVideo))
    }.flowOn(dispatcher.io())

    /**
     * Each text field must already be wrapped as a RequestBody and the file as a
     * MultipartBody.Part, because they are passed straight through to postFilesMultiPart in this
     * order.
     */
    fun postFiles(
        codInspecaoMovel: RequestBody,
        descricao: RequestBody,
        hashImagem: RequestBody,
        posicao: RequestBody,
        codCategoriaFoto: RequestBody,
        informacaoAdicional: RequestBody,
        codFonteCapturaImagem: RequestBody,
        aplicavel: RequestBody,
        reenvio: RequestBody,
        numeroAmostra: RequestBody,
        nomeArquivo: RequestBody,
        reUso: RequestBody,
        filePart: MultipartBody.Part,
    ): Flow<BaseResponse> = flow {
        // suspendCancellableCoroutine suspends the flow until one of the two callbacks resumes or
        // cancels the continuation.
        val result: BaseResponse =
            suspendCancellableCoroutine { continuation ->
                api.postFilesMultiPart(
                    codInspecaoMovel,
                    descricao,
                    hashImagem,
                    posicao,
                    codCategoriaFoto,
                    informacaoAdicional,
                    codFonteCapturaImagem,
                    aplicavel,
                    reenvio,
                    numeroAmostra,
                    nomeArquivo,
                    reUso,
                    filePart
                ).enqueue(object : Callback<BaseResponse?> {
                    override fun onResponse(
                        call: Call<BaseResponse?>,
                        response: Response<BaseResponse?>
                    ) {
                        // A 2xx status with an empty body still takes the cancel branch, so
                        // collectors only ever receive a non-null body.
                        if (response.isSuccessful && response.body() != null) {
                            continuation.resume(response.body()!!)
                        } else {
                            // The error body text, or the fixed message when there is none,
                            // becomes the message of the cancellation cause seen by the collector.
                            continuation.cancel(java.util.concurrent.CancellationException(response.errorBody()?.string() ?: "Erro desconhecido."))
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                        // Network or conversion failures reuse the same cancellation path,
                        // carrying the throwable's message.
                        continuation.cancel(java.util.concurrent.CancellationException(t.message ?: "Erro desconhecido."))
                    }
                })
            }
        // Reached only after a successful resume, so each collection emits at most one
        // BaseResponse.
        emit(result)
    }.flowOn(dispatcher.io())
}
