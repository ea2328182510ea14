/*
 * Room row pairing a cpf with a nullable codKitCamera; Room assigns the id.
 */
package br.com.branovia.itl.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "configuracao")
data class Configuracao(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val cpf: String,
    var codKitCamera: Int?
)
