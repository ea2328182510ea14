/*
 * Room row in tb14_offline_mode holding a cpf, an idLinhaInspecao and its photos kept as one JSON
 * string.
 */
package br.com.branovia.itl.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb14_offline_mode")
data class Movimento(
	@PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val cpf: String,
    val idLinhaInspecao: Int,
    val fotosJson: String
)
