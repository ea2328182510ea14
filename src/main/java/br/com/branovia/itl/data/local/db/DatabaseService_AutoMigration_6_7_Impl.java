package br.com.branovia.itl.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DatabaseService_AutoMigration_6_7_Impl extends Migration {
  public DatabaseService_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The offline movement and the SQL Server settings are new tables; the existing ones stay as
    // they are.
    db.execSQL("CREATE TABLE IF NOT EXISTS `tb14_offline_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `idLinhaInspecao` INTEGER NOT NULL, `fotosJson` TEXT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `tb15_config_sql` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hostname` TEXT NOT NULL, `port` TEXT NOT NULL, `database` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL)");
  }
}
