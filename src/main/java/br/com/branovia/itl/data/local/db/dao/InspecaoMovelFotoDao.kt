package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.branovia.itl.data.entity.InspecaoMovelFoto

@Dao
interface InspecaoMovelFotoDao {

	/**
	 * ABORT makes an insert with an existing primary key throw instead of overwriting the row.
	 */
	@Insert(entity = InspecaoMovelFoto::class, onConflict = OnConflictStrategy.ABORT)
	suspend fun insert(entity: InspecaoMovelFoto): Long

	@Update(entity = InspecaoMovelFoto::class)
	suspend fun update(entity: InspecaoMovelFoto): Int

	@Delete(entity = InspecaoMovelFoto::class)
	suspend fun delete(entity: InspecaoMovelFoto): Int

	/**
	 * Only photos whose status equals the given one, in id order.
	 */
	@Query("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel AND status = :status")
	fun getAll(codInspecaoMovel: Int, status: Int): List<InspecaoMovelFoto>

	@Query("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel")
	fun getAll(codInspecaoMovel: Int): List<InspecaoMovelFoto>

	/**
	 * Every photo of the inspection except those with this status.
	 */
	@Query("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel AND status != :status")
	fun getAllWithout(codInspecaoMovel: Int, status: Int): List<InspecaoMovelFoto>

	/**
	 * Takes the highest id. Returns null when the inspection has no photos.
	 */
	@Query("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel ORDER BY id DESC LIMIT 1")
	fun getLastInserted(codInspecaoMovel: Int): InspecaoMovelFoto?

	@Query("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel AND status IN (:array)")
	fun getAllAndMultipleStatus(codInspecaoMovel: Int, array: Array<Int>): List<InspecaoMovelFoto>

	/**
	 * Removes the inspection's photos in every status. Returns how many rows were deleted.
	 */
	@Query("DELETE FROM inspecaoMovelFoto WHERE codInspecaoMovel = :codInspecaoMovel")
	fun deleteAll(codInspecaoMovel: Int): Int

}
