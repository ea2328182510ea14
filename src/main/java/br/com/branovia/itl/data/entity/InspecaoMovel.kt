/*
 * Room row for one inspecaoMovel record, keyed by a generated id; var fields like status and
 * dataFim can change after insert.
 */
package br.com.branovia.itl.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * New rows default to visivel true and null qtdFotosEnviadas.
 */
@Entity(tableName = "inspecaoMovel")
data class InspecaoMovel(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val cpf: String,
    var codInspecaoMovel: Int?,
    val codKitCamera: Int,
    val nomeKitCamera: String,
    val codModalidade: Int,
    val nomeModalidade: String,
    val dataInicio: Long,
    var dataFim: Long?,
    var status: Int,
    var descricaoStatus: String?,
    var visivel: Boolean = true,
    val placa: String?,
    val chassi: String?,
    val ordemServico: String?,
    var qtdFotosEnviadas: Int? = null
)
