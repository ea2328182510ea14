/*
 * Reads Orgao rows from a remote SQL database described by ConfigSql, either blocking the caller
 * or as a flow on the io dispatcher. Both paths build the same SELECT, open a connection through
 * SqlConnectionManager and convert the raw result with Converter. They close the connection in a
 * finally block, so it is released even when the query or the conversion throws.
 */
package br.com.branovia.itl.data.repository

import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.remote.sql.SqlConnectionManager
import br.com.branovia.itl.data.remote.sql.dto.Orgao
import br.com.branovia.itl.utils.Converter
import br.com.branovia.itl.utils.coroutine.Dispatcher
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrgaoRepository @Inject constructor (
    private val dispatcher: Dispatcher
){

    private val table = "Orgao"

    /**
     * This blocks the calling thread, while getListFlow runs the same query on the io dispatcher. It
     * returns null, not an empty list, when the query gives no result.
     */
    fun getList(configSql: ConfigSql): ArrayList<Orgao>? {
        // The database name from configSql is spliced into the three-part name database.dbo.Orgao,
        // which selects the target database inside the query text.
        val query = """SELECT CodOrgao, NumeroOIASV, NomeFantasia, RazaoSocial, CNPJ, CodEmpresa FROM ${configSql.database}.dbo.${table}"""
        val sqlConnect = SqlConnectionManager.createInstance(configSql)
        val list = try {
            val result = sqlConnect.executeSelectQuery(query)
            if(result != null )  Converter.convertToOrgao(result) else null
        } finally {
            sqlConnect.closeConnection()
        }
        return list
    }

    fun getListFlow(configSql: ConfigSql) = flow {
        val query = """SELECT CodOrgao, NumeroOIASV, NomeFantasia, RazaoSocial, CNPJ, CodEmpresa FROM ${configSql.database}.dbo.${table}"""
        val sqlConnect = SqlConnectionManager.createInstance(configSql)
        val list = try {
            val result = sqlConnect.executeSelectQuery(query)
            if(result != null )  Converter.convertToOrgao(result) else null
        } finally {
            sqlConnect.closeConnection()
        }
        // Emits null rather than an empty list when the query gives no result, and an exception
        // reaches the collector only after the connection is closed.
        emit(list)
    }.flowOn(dispatcher.io())

}
