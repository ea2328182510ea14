/*
 * Reads and writes inspection rows in the inspecaoMovel table. The list and bulk-delete queries
 * are scoped by cpf, while single-row lookups go by id. An omitted cpf defaults to
 * DeviceInformation().getLogin(), evaluated again on each call.
 */
package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.InspecaoMovel

@Dao
interface InspecaoMovelDao {

	/**
	 * ABORT makes an insert with an existing primary key throw. The returned Long is the new row id.
	 */
	@Insert(entity = InspecaoMovel::class, onConflict = OnConflictStrategy.ABORT)
	suspend fun insert(entity: InspecaoMovel): Long

	/**
	 * Room matches the row by primary key and returns how many rows were deleted, 0 when none
	 * matched.
	 */
	@Delete(entity = InspecaoMovel::class)
	suspend fun delete(entity: InspecaoMovel): Int

	@Update(entity = InspecaoMovel::class)
	suspend fun update(entity: InspecaoMovel): Int

	/**
	 * A null cpf yields an empty list, since SQL "cpf = NULL" is never true.
	 */
	@Query("SELECT * FROM inspecaoMovel WHERE cpf = :cpf")
	fun getAll(cpf: String? = DeviceInformation().getLogin()): List<InspecaoMovel>

	@Query("SELECT * FROM inspecaoMovel WHERE id = :id")
	fun get(id: Int): InspecaoMovel?

	@Query("DELETE FROM inspecaoMovel WHERE cpf = :cpf")
	fun deleteAll(cpf: String? = DeviceInformation().getLogin()): Int

}
