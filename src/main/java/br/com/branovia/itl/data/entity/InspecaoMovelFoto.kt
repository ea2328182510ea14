/*
 * Defines a Room table of photo rows, each tied to one InspecaoMovel row through codInspecaoMovel.
 * Fixed fields hold quantity limits and capture options, while the var fields hold capture results
 * and progress that change after insert.
 */
package br.com.branovia.itl.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The CASCADE foreign key deletes these rows when their parent is deleted, and the index on
 * codInspecaoMovel backs that key and lookups by parent.
 */
@Entity(
    tableName = "inspecaoMovelFoto",
    foreignKeys = [ForeignKey(entity = InspecaoMovel::class, parentColumns = ["id"], childColumns = ["codInspecaoMovel"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("codInspecaoMovel")]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class InspecaoMovelFoto(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val codInspecaoMovel: Int,
    val codCategoriaFoto: Int,
    val nome: String,
    val qtdMin: Int,
    val qtdMax: Int,
    val minimaResolucao: Boolean,
    val utilizaBoroscopio: Boolean, // FOTO COM BOROSCOPIO
    val utilizaCameraIP: Boolean, // FOTO COM CAMERA IP
    var status: Int,
    var dataHora: Long? = null,
    var fonteCaptura: Int? = null,
    var caminhoFoto: String? = null,
    var caminhoFotoTarja: String? = null,
    var hashFoto: String? = null,
    var hashFotoTarja: String? = null,
    var aplicavel: Boolean,
    var restante: Int,
    var extra: Boolean = false,
    var possuiExtra: Boolean = false,
    var amostra: Int = 0,
    var editada: Boolean = false,
    @ColumnInfo(defaultValue = "0")
    var ordem: Int = 0
)
