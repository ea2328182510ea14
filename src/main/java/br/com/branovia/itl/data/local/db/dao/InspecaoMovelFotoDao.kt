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
	 * REPLACE removes any row with the same primary key before inserting, so saving a photo again
	 * overwrites it.
	 */
	@Insert(entity = InspecaoMovelFoto::class, onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(entity: InspecaoMovelFoto): Long

	@Update(entity = InspecaoMovelFoto::class)
	suspend fun update(entity: InspecaoMovelFoto): Int

	@Delete(entity = InspecaoMovelFoto::class)
	suspend fun delete(entity: InspecaoMovelFoto): Int

	/**
	 * Only photos whose status equals the given one, in ascending cod_foto order.
	 */
	@Query("SELECT * FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel and status = :status order by cod_foto asc")
	fun getAll(codInspecaoMovel: Int, status: Int): List<InspecaoMovelFoto>

	@Query("SELECT * FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel order by cod_foto asc")
	fun getAll(codInspecaoMovel: Int): List<InspecaoMovelFoto>

	/**
	 * Every photo of the inspection except those with this status.
	 */
	@Query("SELECT * FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel and status != :status order by cod_foto asc")
	fun getAllWithout(codInspecaoMovel: Int, status: Int): List<InspecaoMovelFoto>

	/**
	 * Takes the highest cod_foto. Returns null when the inspection has no photos.
	 */
	@Query("SELECT * FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel order by cod_foto desc limit 1")
	fun getLastInserted(codInspecaoMovel: Int): InspecaoMovelFoto?

	@Query("SELECT * FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel and status in (:array) order by cod_foto asc")
	fun getAllAndMultipleStatus(codInspecaoMovel: Int, array: Array<Int>): List<InspecaoMovelFoto>

	/**
	 * Removes the inspection's photos in every status. Returns how many rows were deleted.
	 */
	@Query("DELETE FROM inspecao_movel_foto WHERE cod_inspecao_movel = :codInspecaoMovel")
	fun deleteAll(codInspecaoMovel: Int): Int

}
