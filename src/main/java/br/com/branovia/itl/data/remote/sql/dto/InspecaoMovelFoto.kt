/*
 * Carries one mobile-inspection photo whose status starts as PENDENTE; mutable fields let the
 * parent id, hash, time, status and bytes be set after creation.
 */
package br.com.branovia.itl.data.remote.sql.dto

import br.com.branovia.itl.utils.enum_.StatusFotoInspecao
import java.util.Date

/**
 * The generated equals and hashCode compare fotoTarjaByteArrayTemp by array reference, not by
 * content.
 */
data class InspecaoMovelFoto(
    val codInspecaoMovelFoto: Int?,
    var codInspecaoMovel: Int?,
    val codCategoriaFoto: Int,
    val nome: String = "",
    var hashFotoTarja: String = "",
    var dataHora: Date?,
    var status: StatusFotoInspecao = StatusFotoInspecao.PENDENTE,
    var fotoTarjaByteArrayTemp: ByteArray? = null
)
