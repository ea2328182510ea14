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
	 * REPLACE removes any row with the same primary key before inserting. The returned Long is the
	 * new row id.
	 */
	@Insert(entity = InspecaoMovel::class, onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(entity: InspecaoMovel): Long

	@Delete(entity = InspecaoMovel::class)
	suspend fun delete(entity: InspecaoMovel): Int

	@Update(entity = InspecaoMovel::class)
	suspend fun update(entity: InspecaoMovel): Int

	/**
	 * Newest first by last_modified_date. If cpf is null, "= NULL" matches no row, so the list is
	 * empty.
	 */
	@Query("select * from inspecao_movel where cpf = :cpf order by last_modified_date desc")
	fun getAll(cpf: String? = DeviceInformation().getLogin()): List<InspecaoMovel>

	@Query("select * from inspecao_movel where id = :id")
	fun get(id: Int): InspecaoMovel?

	@Query("DELETE FROM inspecao_movel WHERE cpf = :cpf")
	fun deleteAll(cpf: String? = DeviceInformation().getLogin()): Int

}
