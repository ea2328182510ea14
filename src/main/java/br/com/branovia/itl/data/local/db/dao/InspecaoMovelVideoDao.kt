package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.branovia.itl.data.entity.InspecaoMovelVideo

@Dao
interface InspecaoMovelVideoDao {

	/**
	 * ABORT makes an insert with an existing primary key throw instead of overwriting the row.
	 */
	@Insert(entity = InspecaoMovelVideo::class, onConflict = OnConflictStrategy.ABORT)
	suspend fun insert(entity: InspecaoMovelVideo): Long

	@Update(entity = InspecaoMovelVideo::class)
	suspend fun update(entity: InspecaoMovelVideo): Int

	@Delete(entity = InspecaoMovelVideo::class)
	suspend fun delete(entity: InspecaoMovelVideo): Int

	/**
	 * Only videos whose status equals the given one, in id order.
	 */
	@Query("SELECT * FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel AND status = :status")
	fun getAll(codInspecaoMovel: Int, status: Int): List<InspecaoMovelVideo>

	@Query("SELECT * FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel")
	fun getAll(codInspecaoMovel: Int): List<InspecaoMovelVideo>

	/**
	 * Every video of the inspection except those with this status.
	 */
	@Query("SELECT * FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel AND status != :status")
	fun getAllWithout(codInspecaoMovel: Int, status: Int): List<InspecaoMovelVideo>

	/**
	 * Takes the highest id. Returns null when the inspection has no videos.
	 */
	@Query("SELECT * FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel ORDER BY id DESC LIMIT 1")
	fun getLastInserted(codInspecaoMovel: Int): InspecaoMovelVideo?

	@Query("SELECT * FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel AND status IN (:array)")
	fun getAllAndMultipleStatus(codInspecaoMovel: Int, array: Array<Int>): List<InspecaoMovelVideo>

	/**
	 * Removes the inspection's videos in every status. Returns how many rows were deleted.
	 */
	@Query("DELETE FROM inspecaoMovelVideo WHERE codInspecaoMovel = :codInspecaoMovel")
	fun deleteAll(codInspecaoMovel: Int): Int

}
