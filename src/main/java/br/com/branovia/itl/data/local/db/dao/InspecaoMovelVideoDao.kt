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
	 * REPLACE removes any row with the same primary key before inserting, so saving a video again
	 * overwrites it.
	 */
	@Insert(entity = InspecaoMovelVideo::class, onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(entity: InspecaoMovelVideo): Long

	@Update(entity = InspecaoMovelVideo::class)
	suspend fun update(entity: InspecaoMovelVideo): Int

	@Delete(entity = InspecaoMovelVideo::class)
	suspend fun delete(entity: InspecaoMovelVideo): Int

	/**
	 * Only videos whose status equals the given one, in ascending cod_video order.
	 */
	@Query("SELECT * FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel and status = :status order by cod_video asc")
	fun getAll(codInspecaoMovel: Int, status: Int): List<InspecaoMovelVideo>

	@Query("SELECT * FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel order by cod_video asc")
	fun getAll(codInspecaoMovel: Int): List<InspecaoMovelVideo>

	/**
	 * Every video of the inspection except those with this status.
	 */
	@Query("SELECT * FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel and status != :status order by cod_video asc")
	fun getAllWithout(codInspecaoMovel: Int, status: Int): List<InspecaoMovelVideo>

	/**
	 * Takes the highest cod_video. Returns null when the inspection has no videos.
	 */
	@Query("SELECT * FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel order by cod_video desc limit 1")
	fun getLastInserted(codInspecaoMovel: Int): InspecaoMovelVideo?

	@Query("SELECT * FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel and status in (:array) order by cod_video asc")
	fun getAllAndMultipleStatus(codInspecaoMovel: Int, array: Array<Int>): List<InspecaoMovelVideo>

	/**
	 * Removes the inspection's videos in every status. Returns how many rows were deleted.
	 */
	@Query("DELETE FROM inspecao_movel_video WHERE cod_inspecao_movel = :codInspecaoMovel")
	fun deleteAll(codInspecaoMovel: Int): Int

}
