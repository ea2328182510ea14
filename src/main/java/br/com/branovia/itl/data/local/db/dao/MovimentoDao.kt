/*
 * Room queries over tb14_offline_mode scoped to one cpf. Each query defaults cpf to
 * DeviceInformation().getLogin(), evaluated anew at every call that omits it, so results follow
 * the current login.
 */
package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.Movimento

@Dao
interface MovimentoDao {
	@Query(value = "select * from tb14_offline_mode where cpf = :cpf limit 1")
	fun getFirst(cpf: String = DeviceInformation().getLogin()): Movimento?

	@Query("SELECT * FROM tb14_offline_mode where cpf = :cpf")
	fun getAll(cpf: String = DeviceInformation().getLogin()): List<Movimento>

	/**
	 * Returns the count of deleted rows; rows saved under other cpf values are kept.
	 */
	@Query("DELETE FROM tb14_offline_mode where cpf = :cpf")
	fun deleteAll(cpf: String = DeviceInformation().getLogin()): Int

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insert(entity: Movimento): Long
}
