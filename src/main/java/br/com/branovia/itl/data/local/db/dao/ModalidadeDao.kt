/*
 * Keeps modalities per cpf in the modalidade table. Every read and delete is filtered by a cpf
 * that defaults to DeviceInformation().getLogin().
 */
package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.Modalidade

@Dao
interface ModalidadeDao {

	@Insert(entity = Modalidade::class, onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(entity: Modalidade): Long

	/**
	 * Both codigo and cpf must match, otherwise the result is null.
	 */
	@Query("select * from modalidade where codigo = :codigo and cpf = :cpf")
	fun get(
		codigo: Int,
		cpf: String? = DeviceInformation().getLogin(),
	): Modalidade?

	@Query("select * from modalidade where cpf = :cpf")
	fun getAll(cpf: String? = DeviceInformation().getLogin()): List<Modalidade>

	/**
	 * Returns the number of rows removed for that cpf.
	 */
	@Query("DELETE FROM modalidade WHERE cpf = :cpf")
	fun deleteAll(cpf: String? = DeviceInformation().getLogin()): Int

}
