/*
 * Wraps the configuration DAO, taken once from the database service, so that each operation
 * becomes a cold flow emitting a single result, with its work moved onto the dispatcher's IO
 * context by flowOn. The DAO call runs only when a caller collects the flow, and it runs again on
 * every collection.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.Configuracao
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.data.local.db.dao.ConfiguracaoDao
import br.com.branovia.itl.utils.coroutine.Dispatcher

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConfiguracaoRepository @Inject constructor(
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher
) {
    private val dao: ConfiguracaoDao = databaseService.configuracaoDao()

    suspend fun insert(configuracao: Configuracao): Flow<Int> =
        flow{
            // The DAO's insert result is converted with toInt before it is emitted.
            emit(dao.insert(configuracao).toInt())
        }.flowOn(dispatcher.io())

    suspend fun edit(configuracao: Configuracao): Flow<Int> =
        flow {
            emit(dao.edit(configuracao))
        }.flowOn(dispatcher.io())

    suspend fun deleteAll(): Flow<Int> =
        flow { 
            emit(dao.deleteAll()) 
        }.flowOn(dispatcher.io())

    /**
     * Emits whatever dao.get returns, null included, as the single value.
     */
    suspend fun get(): Flow<Configuracao?> =
        flow { 
            emit(dao.get()) 
        }.flowOn(dispatcher.io())
}
