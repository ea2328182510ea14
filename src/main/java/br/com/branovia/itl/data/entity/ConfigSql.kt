/*
 * Room table of SQL Server connection settings, which SqlConnectionManager.createInstance turns
 * into a live connection; the port is stored as text.
 */
package br.com.branovia.itl.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb15_config_sql")
data class ConfigSql(
	@PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val hostname: String,
    val port: String,
    val database: String,
    val username: String,
    val password: String
)
