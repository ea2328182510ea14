/*
 * Exposes Movimento storage through the local database DAO as cold flows. Each call builds a flow
 * that runs one DAO operation on the io dispatcher and emits its single result only when
 * collected.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.Movimento
import br.com.branovia.itl.data.local.db.DatabaseService
import br.com.branovia.itl.utils.coroutine.Dispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MovimentoRepository @Inject constructor (
    private val databaseService: DatabaseService,
    private val dispatcher: Dispatcher
) {


    suspend fun getAll() = flow {
        emit(databaseService.movimentoDao().getAll())
    }.flowOn(dispatcher.io())

    suspend fun getFirst() = flow {
        emit(databaseService.movimentoDao().getFirst())
    }.flowOn(dispatcher.io())

    suspend fun save(movimento: Movimento) = flow {
        // Narrows the DAO's insert result with toInt, so a value outside the Int range would wrap
        // instead of failing.
        emit(databaseService.movimentoDao().insert(movimento).toInt())
    }.flowOn(dispatcher.io())

    suspend fun deleteAll() = flow {
        emit(databaseService.movimentoDao().deleteAll())
    }.flowOn(dispatcher.io())

}
