/*
 * Upgrades the Room database schema from version 5 to version 6 by adding a single column.
 */
package br.com.branovia.itl.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DatabaseService_AutoMigration_5_6_Impl extends Migration {
  public DatabaseService_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing rows need a value for the new NOT NULL column, so every current photo row gets
    // ordem 0.
    db.execSQL("ALTER TABLE `inspecaoMovelFoto` ADD COLUMN `ordem` INTEGER NOT NULL DEFAULT 0");
  }
}
