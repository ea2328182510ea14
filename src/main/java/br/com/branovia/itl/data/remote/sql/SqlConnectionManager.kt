/*
 * Opens a jTDS JDBC connection to SQL Server when an instance is constructed and runs raw SQL over
 * it until closeConnection is called. The select and alter methods catch SQLException and return
 * null or 0. The two insert methods bind positional parameters and let failures propagate.
 * createInstance builds an instance from a stored ConfigSql row.
 */
package br.com.branovia.itl.data.remote.sql

import br.com.branovia.itl.data.entity.ConfigSql
import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import java.sql.Statement

class SqlConnectionManager(
	private val host: String,
	private val port: String,
	private val user: String,
	private val password: String,
	private val db: String
) {
	/**
	 * Initialized during construction, so building an instance blocks on the network and throws if
	 * the server cannot be reached.
	 */
	val connection: Connection = createConnection(host, port, user, password, db)

	private fun createConnection(
		host: String,
		port: String,
		user: String,
		password: String,
		database: String = "branovia4",
	): Connection {
		val connectionUrl =
			"jdbc:jtds:sqlserver://$host:$port;databaseName=$database;user=$user;password=$password;trustServerCertificate=true;encrypt=false;"
		Class.forName("net.sourceforge.jtds.jdbc.Driver")
		// The value is in seconds and is a process-wide DriverManager setting.
		DriverManager.setLoginTimeout(15)
		return DriverManager.getConnection(connectionUrl)
	}

	/**
	 * Each row becomes a LinkedHashMap from column name to value, in column order. If two columns
	 * share a name, the later one overwrites the earlier. Returns an empty list when nothing
	 * matches and null on SQLException.
	 */
	fun executeSelectQuery(query: String): MutableList<out MutableMap<String, out Any>>? {
		var resultList = ArrayList<LinkedHashMap<String, Any>>()
		try {
			connection.createStatement().use { statement ->
				statement.executeQuery(query).use { resultSet ->
					while (resultSet.next()) {
						val row = LinkedHashMap<String, Any>()
						val columnCount = resultSet.metaData.columnCount
						for (i in 1..columnCount) {
							// SQL NULL values are returned as empty strings
							if (resultSet.getObject(i) == null) {
								row[resultSet.metaData.getColumnName(i)] = ""
							} else {
								row[resultSet.metaData.getColumnName(i)] = resultSet.getObject(i)
							}
						}
						resultList.add(row)
					}
				}
			}
		} catch (ex: SQLException) {
			ex.printStackTrace()
			return null
		}
		return resultList
	}

	/**
	 * Returns the affected-row count, or 0 when the statement throws, so a result of 0 alone does
	 * not separate failure from no matching rows.
	 */
	fun executeAlterQuery(query: String): Int {
		var rowsAffected = 0
		try {
			connection.createStatement().use { statement ->
				rowsAffected = statement.executeUpdate(query)
			}
		} catch (ex: SQLException) {
			ex.printStackTrace()
		}
		return rowsAffected
	}

	/**
	 * A failed insert throws its SQLException, so the caller knows the row was not written.
	 */
	fun executeInsertQuery(query: String, params: List<Any>): Int {
		var rowsAffected = 0
		// Parameters bind to the ? placeholders in list order, starting at 1: for params [a, b],
		// index 1 gets a and index 2 gets b.
		connection.prepareStatement(query).use { preparedStatement ->
			params.forEachIndexed { index, param ->
				preparedStatement.setObject(index + 1, param)
			}
			rowsAffected = preparedStatement.executeUpdate()
		}
		return rowsAffected
	}

	/**
	 * Same as executeInsertQuery, returning the identity generated for the new row (null when the
	 * server gives none).
	 */
	fun executeInsertQueryReturningKey(query: String, params: List<Any>): Int? {
		connection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS).use { preparedStatement ->
			params.forEachIndexed { index, param ->
				preparedStatement.setObject(index + 1, param)
			}
			preparedStatement.executeUpdate()
			// Only the first column of the first generated key is read. Returning from inside use
			// still closes the result set and the statement.
			preparedStatement.generatedKeys.use { keys ->
				return if (keys.next()) keys.getInt(1) else null
			}
		}
	}


	fun closeConnection() {
		connection.close()
	}

	companion object {
		private const val TAG = "SqlConnectionManager"

		fun createInstance(configSql: ConfigSql): SqlConnectionManager {
			return SqlConnectionManager(
				host = configSql.hostname,
				port = configSql.port,
				user = configSql.username,
				password = configSql.password,
				db = configSql.database
			)
		}
	}
}
