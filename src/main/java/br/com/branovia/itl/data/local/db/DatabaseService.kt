package br.com.branovia.itl.data.local.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import br.com.branovia.itl.data.entity.ConfigSql
import br.com.branovia.itl.data.entity.Configuracao
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.entity.Movimento
import br.com.branovia.itl.data.local.db.dao.ConfigSqlDao
import br.com.branovia.itl.data.local.db.dao.ConfiguracaoDao
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelDao
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelFotoDao
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelVideoDao
import br.com.branovia.itl.data.local.db.dao.KitCameraDao
import br.com.branovia.itl.data.local.db.dao.ModalidadeDao
import br.com.branovia.itl.data.local.db.dao.MovimentoDao
import javax.inject.Singleton

/**
 * classe responsavel por definir quais
 * tabelas pertencem a este DB
 */
@Database(
	entities = [
		Configuracao::class,
		InspecaoMovel::class,
		InspecaoMovelFoto::class,
		InspecaoMovelVideo::class,
		Modalidade::class,
		KitCamera::class,
		Movimento::class,
		ConfigSql::class,
	],
	version = 7,
	autoMigrations = [
		AutoMigration(from = 5, to = 6),
		AutoMigration(from = 6, to = 7),
	],
)
/**
 * Any change to this entity list or to their columns needs the version raised above 7 with a
 * migration, or Room will refuse to open the database file already on the device.
 */
@Singleton
abstract class DatabaseService : RoomDatabase() {

	abstract fun configuracaoDao(): ConfiguracaoDao
	abstract fun inspecaoMovelDao(): InspecaoMovelDao
	abstract fun inspecaoMovelFotoDao(): InspecaoMovelFotoDao
	abstract fun inspecaoMovelVideoDao(): InspecaoMovelVideoDao
	abstract fun modalidadeDao(): ModalidadeDao
	abstract fun kitCameraDao(): KitCameraDao
	abstract fun movimentoDao(): MovimentoDao
	abstract fun configSqlDao(): ConfigSqlDao

}
