package br.com.branovia.itl.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.Configuracao

/**
 * em uma interface tem: acesso são as permissões de acesso a função
 * função a função que será implementada
 * parametros dentro da função
 * return(pode ser classes, coleções etc)
 */
@Dao
interface ConfiguracaoDao {

  /**
   * função retorna o cod config.
   * retorna e executa dentro do bd
   */
  @Insert(entity = Configuracao::class, onConflict = OnConflictStrategy.ABORT)
  suspend fun insert(entity: Configuracao): Long

  /**
   * esta função tem a query definida e qual o seu tipo de retorno
   */
  @Query("SELECT * FROM configuracao WHERE cpf = :cpf LIMIT 1")
  fun get(
    cpf: String? = DeviceInformation().getLogin(),
  ): Configuracao?

  /**
   * MESMA COISA DE CIMA SERÁ LANÇADO UM INTEIRO
   */
  @Update(entity = Configuracao::class)
  suspend fun edit(configuracao: Configuracao): Int

  /**
   * remove as configurações do cpf informado
   */
  @Query("DELETE FROM configuracao WHERE cpf = :cpf")
  fun deleteAll(cpf: String? = DeviceInformation().getLogin()): Int

}
