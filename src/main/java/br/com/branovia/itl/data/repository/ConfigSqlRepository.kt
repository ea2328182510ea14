/*
 * Wraps each ConfigSql DAO call in a cold Flow that emits exactly one value, with the call moved
 * onto the dispatcher's io() context by flowOn. Nothing runs until a caller collects, and every
 * collection repeats the database call.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.utils.coroutine.Dispatcher

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConfigSqlRepository @Inject constructor(
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher
) {

    suspend fun getAll(): Flow<List<ConfigSql>> = flow {
        emit(databaseService.configSqlDao().getAll())
    }.flowOn(dispatcher.io())

    suspend fun getFirst(): Flow<ConfigSql?> = flow {
        emit(databaseService.configSqlDao().getFirst())
    }.flowOn(dispatcher.io())

    suspend fun saveConfig(configSql: ConfigSql): Flow<Int> = flow {
        // The DAO insert result is narrowed with toInt before it is emitted.
        emit(databaseService.configSqlDao().insert(configSql).toInt())
    }.flowOn(dispatcher.io())

    suspend fun deleteAll(): Flow<Int> = flow {
        emit(databaseService.configSqlDao().deleteAll())
    }.flowOn(dispatcher.io())
}
