/*
 * Reads all rows of the LinhaInspecao table from the remote database named in a ConfigSql and
 * emits them as one list in a single-value Flow. Each collection opens a fresh connection through
 * SqlConnectionManager, runs the select on the io() dispatcher, converts the result set, and
 * closes the connection before emitting.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.remote.sql.SqlConnectionManager
import br.com.branovia.itl.data.remote.sql.dto.LinhaInspecao
import br.com.branovia.itl.utils.Converter
import br.com.branovia.itl.utils.coroutine.Dispatcher

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LinhaInspecaoRepository @Inject constructor(
    private val dispatcher: Dispatcher
) {

    private val table = "LinhaInspecao"

    fun getList(configSql: ConfigSql): Flow<ArrayList<LinhaInspecao>?> = flow {

        val query = "SELECT CodLinhaInspecao, Nome, IPCameraDianteira, " +
                "IPCameraTraseira, IPCameraPanoramica FROM ${configSql.database}.dbo.$table"

        val connectionManager = SqlConnectionManager.createInstance(configSql)
        val linhasInspecao = try {
            val resultSet = connectionManager.executeSelectQuery(query)
            // A null result set skips conversion, so the flow emits null rather than an empty
            // list.
            resultSet?.let { Converter.convertToLinhaInspecao(it) }
        } finally {
            // The connection is closed before emitting (or failing), so a slow collector never
            // holds it open.
            connectionManager.closeConnection()
        }
        emit(linhasInspecao)
    }.flowOn(dispatcher.io())
}
