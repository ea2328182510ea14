/*
 * Holds an inspection line's name and three camera IP strings, any of which may be null.
 */
package br.com.branovia.itl.data.remote.sql.dto

data class LinhaInspecao(
    var id: Int,
    val nome: String?,
    val ipCameraDianteira: String?,
    val ipCameraTraseira: String?,
    val ipCameraPanoramica: String?
)
