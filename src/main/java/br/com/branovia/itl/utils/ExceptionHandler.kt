package br.com.branovia.itl.utils

import java.sql.SQLException

object ExceptionHandler {

    /**
     * The SQL Server error code and message, to be shown to the user.
     */
    fun handleSQLException(e: SQLException): String = "${e.errorCode} - ${e.message}"
}
