/*
 * Room table of the videos captured for one InspecaoMovel row, linked to that parent through
 * codInspecaoMovel.
 */
package br.com.branovia.itl.data.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an InspecaoMovel row also deletes its video rows through the cascade, and the index on
 * codInspecaoMovel keeps that check and lookups by parent from scanning the whole table.
 */
@Entity(
    tableName = "inspecaoMovelVideo",
    foreignKeys = [ForeignKey(entity = InspecaoMovel::class, parentColumns = ["id"], childColumns = ["codInspecaoMovel"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("codInspecaoMovel")]
)
data class InspecaoMovelVideo(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val codInspecaoMovel: Int,
    val codCategoriaVideo: Int,
    val configuracaoJson: String,
    val nome: String,
    var status: Int,
    var dataHora: Long? = null,
    var caminhoVideo: String? = null,
    var caminhoThumbnail: String?,
    var hashVideo: String? = null,
    var extra: Boolean = false,
    var possuiExtra: Boolean = false,
    var amostra: Int = 0,
)
