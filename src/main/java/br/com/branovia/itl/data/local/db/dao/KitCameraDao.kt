/*
 * Keeps camera kits per cpf in the kitcamera table. Lookups, lists and bulk deletes default to the
 * cpf from DeviceInformation().getLogin().
 */
package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.KitCamera

@Dao
interface KitCameraDao {

	/**
	 * REPLACE overwrites a row with the same primary key instead of throwing, and returns the row
	 * id.
	 */
	@Insert(entity = KitCamera::class, onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(entity: KitCamera): Long

	@Query("select * from kitcamera where codigo = :codigo and cpf = :cpf")
	fun get(
		codigo: Int,
		cpf: String? = DeviceInformation().getLogin(),
	): KitCamera?

	@Query("select * from kitcamera where cpf = :cpf")
	fun getAll(cpf: String? = DeviceInformation().getLogin()): List<KitCamera>

	@Query("DELETE FROM kitcamera WHERE cpf = :cpf")
	fun deleteAll(cpf: String? = DeviceInformation().getLogin()): Int

}
