/*
 * Room queries over tb15_config_sql, which is read as a single settings row; getFirst returns null
 * when the table is empty.
 */
package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.branovia.itl.data.entity.ConfigSql

@Dao
interface ConfigSqlDao {
	/**
	 * With no ORDER BY, the row returned when several exist is whichever one SQLite yields first.
	 */
	@Query(value = "select * from tb15_config_sql limit 1")
	fun getFirst(): ConfigSql?

	@Query("SELECT * FROM tb15_config_sql")
	fun getAll(): List<ConfigSql>

	@Query("DELETE FROM tb15_config_sql")
	fun deleteAll(): Int

	/**
	 * With IGNORE, a conflicting row is skipped and Room returns -1 instead of the new row id.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insert(entity: ConfigSql): Long
}
