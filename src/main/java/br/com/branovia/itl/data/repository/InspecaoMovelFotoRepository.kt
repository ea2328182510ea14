/*
 * Exposes the photos of a mobile inspection as cold flows backed by a local DAO, and also sends
 * them to two remote targets: a multipart HTTP upload and direct inserts into a SQL Server
 * database. The local methods each wrap one DAO call keyed by the parent inspection's id or by the
 * photo row itself. The upload turns a Retrofit callback into a single emitted response. Every
 * flow-returning method runs its work on the injected IO dispatcher, and only when the flow is
 * collected.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.remote.rest.apis.vistoria.VistoriaApi
import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import br.com.branovia.itl.data.remote.sql.SqlConnectionManager
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto as InspecaoMovelFotoSql
import br.com.branovia.itl.utils.coroutine.Dispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.sql.Timestamp
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * All three dependencies are injected, and no mutable state is held between calls, so calls can be
 * made in any order.
 */
class InspecaoMovelFotoRepository @Inject constructor(
    private val databaseService: DatabaseService,
    private val api: VistoriaApi,
    private val dispatcher: Dispatcher
) {

    /**
     * Nothing reaches the DAO until the flow is collected, and collecting it twice runs the update
     * twice; flowOn moves the DAO call off the collector's thread.
     */
    fun update(inspecaoMovelFoto: InspecaoMovelFoto): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelFotoDao().update(inspecaoMovelFoto))
    }.flowOn(dispatcher.io())

    fun getLastInserted(inspecaoMovel: InspecaoMovel): Flow<InspecaoMovelFoto?> = flow {
        emit(databaseService.inspecaoMovelFotoDao().getLastInserted(inspecaoMovel.id))
    }.flowOn(dispatcher.io())

    fun getAll(inspecaoMovel: InspecaoMovel): Flow<List<InspecaoMovelFoto>> = flow {
        emit(databaseService.inspecaoMovelFotoDao().getAll(inspecaoMovel.id))
    }.flowOn(dispatcher.io())

    fun getAll(inspecaoMovel: InspecaoMovel, status: Int): Flow<List<InspecaoMovelFoto>> = flow {
        emit(databaseService.inspecaoMovelFotoDao().getAll(inspecaoMovel.id, status))
    }.flowOn(dispatcher.io())

    fun getAllWithout(inspecaoMovel: InspecaoMovel, status: Int): Flow<List<InspecaoMovelFoto>> = flow {
        emit(databaseService.inspecaoMovelFotoDao().getAllWithout(inspecaoMovel.id, status))
    }.flowOn(dispatcher.io())

    /**
     * Passes every status in the array to the DAO at once, so one query covers several states
     * instead of one getAll call per status.
     */
    fun getAllAndMultipleStatus(inspecaoMovel: InspecaoMovel, array: Array<Int>): Flow<List<InspecaoMovelFoto>> = flow {
        emit(databaseService.inspecaoMovelFotoDao().getAllAndMultipleStatus(inspecaoMovel.id, array))
    }.flowOn(dispatcher.io())

    fun insert(inspecaoMovelFoto: InspecaoMovelFoto): Flow<Int> = flow {
        // The DAO result is narrowed with toInt, so callers receive an Int.
        emit(databaseService.inspecaoMovelFotoDao().insert(inspecaoMovelFoto).toInt())
    }.flowOn(dispatcher.io())

    fun deleteAll(inspecaoMovel: InspecaoMovel): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelFotoDao().deleteAll(inspecaoMovel.id))
    }.flowOn(dispatcher.io())

    fun delete(inspecaoMovelFoto: InspecaoMovelFoto): Flow<Int> = flow {
        emit(databaseService.inspecaoMovelFotoDao().delete(inspecaoMovelFoto))
    }.flowOn(dispatcher.io())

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
        filePart1: MultipartBody.Part
    ): Flow<BaseResponse> = flow {
        // Suspends the flow until exactly one Retrofit callback resumes or cancels the
        // continuation, then emits that single BaseResponse.
        emit(suspendCancellableCoroutine { continuation ->
            api.postFilesMultiPart(codInspecaoMovel, descricao, hashImagem, posicao, codCategoriaFoto, informacaoAdicional, codFonteCapturaImagem, aplicavel, reenvio, numeroAmostra, nomeArquivo, reUso, filePart, filePart1).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // A 2xx status with a null body is handled like an HTTP error, so a successful
                    // resume always carries a non-null body.
                    if (response.isSuccessful && response.body() != null)
                        continuation.resume(response.body()!!)
                    else
                        continuation.cancel(CancellationException(response.errorBody()?.string() ?: "Erro desconhecido."))
                }
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // Transport failures take the same cancellation path, carrying the throwable's
                    // message instead of the error body.
                    continuation.cancel(CancellationException(t.message ?: "Erro desconhecido."))
                }
            })
        })
    }.flowOn(dispatcher.io())

    /**
     * Inserts one InspecaoMovelFoto row per photo, with its tarja bytes, into the SQL Server
     * database of configSql. Blocks the calling thread; an SQLException reaches the caller.
     */
    fun insert(fotos: List<InspecaoMovelFotoSql>, codInspecaoMovel: Int, configSql: ConfigSql) {
        // Only the database name is spliced into the SQL text; the six values are bound as
        // parameters in column order.
        val query = "INSERT INTO ${configSql.database}.dbo.InspecaoMovelFoto (CodInspecaoMovel, " +
                "CodCategoriaFoto, Nome, HashImagem, DataHora, image) VALUES (?, ?, ?, ?, ?, ?)"
        val sqlConnect = SqlConnectionManager.createInstance(configSql)
        // The finally block closes the connection both after the last photo and when any insert
        // throws partway through the list.
        try {
            for (foto in fotos) {
                // One statement runs per photo; for example, three photos give three separate
                // inserts. Each insert needs dataHora and fotoTarjaByteArrayTemp to be non-null,
                // or the !! throws before that row is sent.
                sqlConnect.executeInsertQuery(
                    query,
                    listOf(
                        codInspecaoMovel,
                        foto.codCategoriaFoto,
                        foto.nome,
                        foto.hashFotoTarja,
                        Timestamp(foto.dataHora!!.time),
                        foto.fotoTarjaByteArrayTemp!!
                    )
                )
            }
        } finally {
            sqlConnect.closeConnection()
        }
    }

}
