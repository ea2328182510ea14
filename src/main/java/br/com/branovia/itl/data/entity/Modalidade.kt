/*
 * Room table of modalities tied to a CPF, with photo and video settings kept as JSON text; the
 * schema defaults videosJson to an empty string.
 */
package br.com.branovia.itl.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "modalidade")
data class Modalidade(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val cpf: String,
    val codigo: Int,
    val nome: String,
    val visivel: Boolean,
    val tempoMaximo: Long,
    val fotosJson: String,
    @ColumnInfo(defaultValue = "")
    val videosJson: String,
) {

    companion object {
        /**
         * Each call builds a new row named Selecionar, with id and codigo 999, visible,
         * tempoMaximo 0 and both JSON strings empty.
         */
        fun getSelecionar() : Modalidade {
            return Modalidade(999, "", 999, "Selecionar", true, 0, "", "" )
        }
    }
}
