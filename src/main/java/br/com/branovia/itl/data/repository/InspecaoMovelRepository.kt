/*
 * Gives the app one entry point for InspecaoMovel records across three stores: the local database
 * through its DAO, the VistoriaApi REST service, and a SQL Server database reached through
 * SqlConnectionManager. The DAO and REST methods return cold single-value Flows, so nothing runs
 * until a collector starts them. The REST methods turn Retrofit's enqueue callbacks into a
 * suspended coroutine through PostCallback and AtualizarEnvioCompletoCallback. The SQL insert is a
 * plain blocking call that opens and closes its own connection.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.remote.rest.apis.vistoria.VistoriaApi
import br.com.branovia.itl.data.remote.rest.apis.vistoria.request.VistoriaPostRequest
import br.com.branovia.itl.data.remote.sql.SqlConnectionManager
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovel as InspecaoMovelSql
import br.com.branovia.itl.utils.coroutine.Dispatcher
import java.sql.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

class InspecaoMovelRepository @Inject constructor(
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher,
    private val api: VistoriaApi
) {
    /**
     * flowOn moves only the upstream DAO call onto the dispatcher from dispatcher.io(), while the
     * collector keeps its own context; the DAO's insert result is narrowed with toInt before it is
     * emitted.
     */
    suspend fun insert(inspecaoMovel: InspecaoMovel): Flow<Int> = flow {
            emit(databaseService.inspecaoMovelDao().insert(inspecaoMovel).toInt())
        }.flowOn(dispatcher.io())

    suspend fun update(inspecaoMovel: InspecaoMovel): Flow<Int> = flow {
            emit(databaseService.inspecaoMovelDao().update(inspecaoMovel))
        }.flowOn(dispatcher.io())

    suspend fun getAll(): Flow<List<InspecaoMovel>> = flow{
            emit(databaseService.inspecaoMovelDao().getAll())
        }.flowOn(dispatcher.io())

    suspend fun get(id: Int): Flow<InspecaoMovel?> = flow{
            emit(databaseService.inspecaoMovelDao().get(id))
        }.flowOn(dispatcher.io())

    suspend fun deleteAll(): Flow<Int> = flow{
            emit(databaseService.inspecaoMovelDao().deleteAll())
        }.flowOn(dispatcher.io())

    suspend fun delete(inspecaoMovel: InspecaoMovel): Flow<Int> = flow{
            emit(databaseService.inspecaoMovelDao().delete(inspecaoMovel))
        }.flowOn(dispatcher.io())

    /**
     * enqueue returns at once and PostCallback later either resumes with the Int or cancels, so
     * this flow emits that Int or fails with a CancellationException whose cause carries the
     * message.
     */
    suspend fun post(vistoriaPostRequest: VistoriaPostRequest): Flow<Int> = flow {
        val result = suspendCancellableCoroutine { continuation ->
            api.post(vistoriaPostRequest).enqueue(PostCallback(continuation))
        }
        emit(result)
    }

    /**
     * Same bridge as post, but AtualizarEnvioCompletoCallback resumes with a fixed 1 on codRetorno
     * 200, so the emitted value only marks success.
     */
    suspend fun atualizarEnvioCompleto(codInspecaoMovel: Int): Flow<Int> = flow {
        val result= suspendCancellableCoroutine { continuation ->
            api.atualizarEnvioImagensCompleto(codInspecaoMovel)
                .enqueue(AtualizarEnvioCompletoCallback(continuation))
        }
        emit(result)
    }

    /**
     * Inserts the movement straight into the SQL Server database of configSql and returns the
     * CodInspecaoMovel it generated. Blocks the calling thread; an SQLException reaches the caller.
     */
    fun insert(inspecaoMovel: InspecaoMovelSql, configSql: ConfigSql): Int? {
        // The nine column values go in as ? parameters in the same order as the column list; only
        // the database name is placed into the text itself.
        val query = "INSERT INTO ${configSql.database}.dbo.InspecaoMovel (CodLinhaInspecao, ProcessouOCR, " +
                "DataHoraAquisicaoLocal, Maquina, NumeroPassagem, GravouVideo, Anexado, CodTipoOrgao, " +
                "CodSituacaoInspecaoMovel) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
        val sqlConnect = SqlConnectionManager.createInstance(configSql)
        try {
            // The acquisition date is rebuilt as a java.sql.Timestamp from its milliseconds so the
            // driver receives a JDBC date-time type.
            return sqlConnect.executeInsertQueryReturningKey(
                query,
                listOf(
                    inspecaoMovel.codLinhaInspecao,
                    inspecaoMovel.processouOCR,
                    Timestamp(inspecaoMovel.dataHoraAquisicaoLocal.time),
                    inspecaoMovel.maquina,
                    inspecaoMovel.numeroPassagem,
                    inspecaoMovel.gravouVideo,
                    inspecaoMovel.anexado,
                    inspecaoMovel.codTipoOrgao,
                    inspecaoMovel.codSituacaoInspecaoMovel
                )
            )
        } finally {
            // Runs whether the insert returns or throws, so every call releases the connection
            // made by createInstance above.
            sqlConnect.closeConnection()
        }
    }
}
