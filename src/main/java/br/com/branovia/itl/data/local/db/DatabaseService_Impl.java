/*
 * Declares the Room database that creates, migrates, checks and opens the local SQLite file behind
 * DatabaseService. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks run in a fixed
 * order: createAllTables for a new file, or onPreMigrate, the migrations and onPostMigrate for an
 * older one, then onValidateSchema, then onOpen. onOpen turns on foreign keys and starts the
 * invalidation tracker, which watches the eight tables listed in createInvalidationTracker.
 * clearAllTables empties those same tables in one transaction. Each DAO accessor builds its
 * implementation on first use, passing this database, and caches it in a volatile field.
 */
package br.com.branovia.itl.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.branovia.itl.data.local.db.dao.ConfigSqlDao;
import br.com.branovia.itl.data.local.db.dao.ConfigSqlDao_Impl;
import br.com.branovia.itl.data.local.db.dao.ConfiguracaoDao;
import br.com.branovia.itl.data.local.db.dao.ConfiguracaoDao_Impl;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelDao;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelDao_Impl;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelFotoDao;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelFotoDao_Impl;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelVideoDao;
import br.com.branovia.itl.data.local.db.dao.InspecaoMovelVideoDao_Impl;
import br.com.branovia.itl.data.local.db.dao.KitCameraDao;
import br.com.branovia.itl.data.local.db.dao.KitCameraDao_Impl;
import br.com.branovia.itl.data.local.db.dao.ModalidadeDao;
import br.com.branovia.itl.data.local.db.dao.ModalidadeDao_Impl;
import br.com.branovia.itl.data.local.db.dao.MovimentoDao;
import br.com.branovia.itl.data.local.db.dao.MovimentoDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for DatabaseService. It builds the SQLite open helper for schema version 7,
 * checks every table against its entity on open, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseService_Impl extends DatabaseService {
  // Cached DAO, null until inspecaoMovelDao() first runs. Like the seven fields below it, it is
  // volatile so that the unlocked read in its accessor sees a fully built object, and it is only
  // assigned while the lock on this is held.
  private volatile InspecaoMovelDao _inspecaoMovelDao;

  // Cached result of inspecaoMovelFotoDao(), set once under the lock on this.
  private volatile InspecaoMovelFotoDao _inspecaoMovelFotoDao;

  // Cached result of inspecaoMovelVideoDao(), set once under the lock on this.
  private volatile InspecaoMovelVideoDao _inspecaoMovelVideoDao;

  // Cached result of modalidadeDao(), set once under the lock on this.
  private volatile ModalidadeDao _modalidadeDao;

  // Cached result of kitCameraDao(), set once under the lock on this.
  private volatile KitCameraDao _kitCameraDao;

  // Cached result of configuracaoDao(), set once under the lock on this.
  private volatile ConfiguracaoDao _configuracaoDao;

  // Cached result of movimentoDao(), set once under the lock on this.
  private volatile MovimentoDao _movimentoDao;

  // Cached result of configSqlDao(), set once under the lock on this.
  private volatile ConfigSqlDao _configSqlDao;

  // Returns a helper that opens nothing yet; the callbacks below run when the helper's database is
  // first requested. The two strings after the delegate are the identity hashes that
  // RoomOpenHelper compares with the one stored in room_master_table, and the first must match the
  // value written in createAllTables.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 7 is the schema version. Opening a file with a lower version runs the registered migrations,
    // including the automatic 5 to 6 and 6 to 7 steps, before the schema is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs only when the file is new. Every column, default, key and index here must agree with
      // onValidateSchema, because the validation that follows a create reads these tables back and
      // compares them with those expectations.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing an id after its row is deleted.
        // codInspecaoMovel, dataFim, descricaoStatus, placa, chassi, ordemServico and
        // qtdFotosEnviadas are the only nullable columns, matching the false notNull flags in
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspecaoMovel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `codInspecaoMovel` INTEGER, `codKitCamera` INTEGER NOT NULL, `nomeKitCamera` TEXT NOT NULL, `codModalidade` INTEGER NOT NULL, `nomeModalidade` TEXT NOT NULL, `dataInicio` INTEGER NOT NULL, `dataFim` INTEGER, `status` INTEGER NOT NULL, `descricaoStatus` TEXT, `visivel` INTEGER NOT NULL, `placa` TEXT, `chassi` TEXT, `ordemServico` TEXT, `qtdFotosEnviadas` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspecaoMovelFoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codInspecaoMovel` INTEGER NOT NULL, `codCategoriaFoto` INTEGER NOT NULL, `nome` TEXT NOT NULL, `qtdMin` INTEGER NOT NULL, `qtdMax` INTEGER NOT NULL, `minimaResolucao` INTEGER NOT NULL, `utilizaBoroscopio` INTEGER NOT NULL, `utilizaCameraIP` INTEGER NOT NULL, `status` INTEGER NOT NULL, `dataHora` INTEGER, `fonteCaptura` INTEGER, `caminhoFoto` TEXT, `caminhoFotoTarja` TEXT, `hashFoto` TEXT, `hashFotoTarja` TEXT, `aplicavel` INTEGER NOT NULL, `restante` INTEGER NOT NULL, `extra` INTEGER NOT NULL, `possuiExtra` INTEGER NOT NULL, `amostra` INTEGER NOT NULL, `editada` INTEGER NOT NULL, `ordem` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`codInspecaoMovel`) REFERENCES `inspecaoMovel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the foreign key column, so lookups and cascade deletes by
        // codInspecaoMovel don't scan the whole photo table; validation expects it with the same
        // name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_inspecaoMovelFoto_codInspecaoMovel` ON `inspecaoMovelFoto` (`codInspecaoMovel`)");
        // Same parent link and cascade as the photo table, on 13 columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspecaoMovelVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codInspecaoMovel` INTEGER NOT NULL, `codCategoriaVideo` INTEGER NOT NULL, `configuracaoJson` TEXT NOT NULL, `nome` TEXT NOT NULL, `status` INTEGER NOT NULL, `dataHora` INTEGER, `caminhoVideo` TEXT, `caminhoThumbnail` TEXT, `hashVideo` TEXT, `extra` INTEGER NOT NULL, `possuiExtra` INTEGER NOT NULL, `amostra` INTEGER NOT NULL, FOREIGN KEY(`codInspecaoMovel`) REFERENCES `inspecaoMovel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the video table's foreign key column, expected by name in validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_inspecaoMovelVideo_codInspecaoMovel` ON `inspecaoMovelVideo` (`codInspecaoMovel`)");
        // videosJson carries a declared default, which validation expects as the text "''".
        db.execSQL("CREATE TABLE IF NOT EXISTS `modalidade` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `codigo` INTEGER NOT NULL, `nome` TEXT NOT NULL, `visivel` INTEGER NOT NULL, `tempoMaximo` INTEGER NOT NULL, `fotosJson` TEXT NOT NULL, `videosJson` TEXT NOT NULL DEFAULT '')");
        // The column is spelled cameras_json here and in validation, so both places must change
        // together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kitcamera` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `codigo` INTEGER NOT NULL, `nome` TEXT NOT NULL, `ativo` INTEGER NOT NULL, `cameras_json` TEXT NOT NULL)");
        // codKitCamera is the only nullable column in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `configuracao` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `codKitCamera` INTEGER)");
        // Validation reports a mismatch in this table under the Movimento entity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb14_offline_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cpf` TEXT NOT NULL, `idLinhaInspecao` INTEGER NOT NULL, `fotosJson` TEXT NOT NULL)");
        // Every column is NOT NULL TEXT, port included, so callers must store the port as a
        // string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb15_config_sql` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hostname` TEXT NOT NULL, `port` TEXT NOT NULL, `database` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL)");
        // Bookkeeping table that RoomOpenHelper reads on later opens to compare the schema
        // identity.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running create again
        // overwrites the hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed59097999a7a1f09a4b7a74ef9a22f0')");
      }

      // Called when the schema has to be rebuilt without a migration. It drops all eight tables
      // and then tells each registered callback; the recreate that follows is handled outside this
      // method.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `inspecaoMovel`");
        db.execSQL("DROP TABLE IF EXISTS `inspecaoMovelFoto`");
        db.execSQL("DROP TABLE IF EXISTS `inspecaoMovelVideo`");
        db.execSQL("DROP TABLE IF EXISTS `modalidade`");
        db.execSQL("DROP TABLE IF EXISTS `kitcamera`");
        db.execSQL("DROP TABLE IF EXISTS `configuracao`");
        db.execSQL("DROP TABLE IF EXISTS `tb14_offline_mode`");
        db.execSQL("DROP TABLE IF EXISTS `tb15_config_sql`");
        // mCallbacks is inherited and stays null when no callbacks were added, hence the guard
        // here and in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event; it adds no schema of
      // its own.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration has passed validation.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection before anything else, so that base-class code and the tracker set
        // up next already work against this open database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection; it must come after mDatabase is set and
        // before user callbacks run, so that a callback's writes are tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks run last, with foreign keys already enforced.
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step, removing FTS content-sync triggers so that altering tables
      // cannot trip them; none of the tables declared here are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty because no FTS triggers or views need to be recreated after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the eight tables in turn and stops at the first mismatch, returning false with the
      // entity's class name and the expected and found shapes; that message becomes the error
      // RoomOpenHelper raises. It returns true only when every table matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map size equals the column count, 16. Each Column gives name, type, notNull, primary
        // key position and default; for example id is NOT NULL with position 1, the first and only
        // key column, and every other column has 0, meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsInspecaoMovel = new HashMap<String, TableInfo.Column>(16);
        _columnsInspecaoMovel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("codInspecaoMovel", new TableInfo.Column("codInspecaoMovel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("codKitCamera", new TableInfo.Column("codKitCamera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("nomeKitCamera", new TableInfo.Column("nomeKitCamera", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("codModalidade", new TableInfo.Column("codModalidade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("nomeModalidade", new TableInfo.Column("nomeModalidade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("dataInicio", new TableInfo.Column("dataInicio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("dataFim", new TableInfo.Column("dataFim", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("descricaoStatus", new TableInfo.Column("descricaoStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("visivel", new TableInfo.Column("visivel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("placa", new TableInfo.Column("placa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("chassi", new TableInfo.Column("chassi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("ordemServico", new TableInfo.Column("ordemServico", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovel.put("qtdFotosEnviadas", new TableInfo.Column("qtdFotosEnviadas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: this table declares no foreign keys or indices, so a live table that gained
        // one would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspecaoMovel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspecaoMovel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspecaoMovel = new TableInfo("inspecaoMovel", _columnsInspecaoMovel, _foreignKeysInspecaoMovel, _indicesInspecaoMovel);
        // Reads the table's actual columns, foreign keys and indices from the open database; a
        // missing table comes back with no columns and so fails the equality check.
        final TableInfo _existingInspecaoMovel = TableInfo.read(db, "inspecaoMovel");
        // TableInfo equality compares the table name, the column map and the foreign keys, plus
        // the indices when both sides have them.
        if (!_infoInspecaoMovel.equals(_existingInspecaoMovel)) {
          return new RoomOpenHelper.ValidationResult(false, "inspecaoMovel(br.com.branovia.itl.data.entity.InspecaoMovel).\n"
                  + " Expected:\n" + _infoInspecaoMovel + "\n"
                  + " Found:\n" + _existingInspecaoMovel);
        }
        // 23 columns, the photo table's full width, including the defaulted ordem.
        final HashMap<String, TableInfo.Column> _columnsInspecaoMovelFoto = new HashMap<String, TableInfo.Column>(23);
        _columnsInspecaoMovelFoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("codInspecaoMovel", new TableInfo.Column("codInspecaoMovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("codCategoriaFoto", new TableInfo.Column("codCategoriaFoto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("qtdMin", new TableInfo.Column("qtdMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("qtdMax", new TableInfo.Column("qtdMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("minimaResolucao", new TableInfo.Column("minimaResolucao", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("utilizaBoroscopio", new TableInfo.Column("utilizaBoroscopio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("utilizaCameraIP", new TableInfo.Column("utilizaCameraIP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("dataHora", new TableInfo.Column("dataHora", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("fonteCaptura", new TableInfo.Column("fonteCaptura", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("caminhoFoto", new TableInfo.Column("caminhoFoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("caminhoFotoTarja", new TableInfo.Column("caminhoFotoTarja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("hashFoto", new TableInfo.Column("hashFoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("hashFotoTarja", new TableInfo.Column("hashFotoTarja", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("aplicavel", new TableInfo.Column("aplicavel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("restante", new TableInfo.Column("restante", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("extra", new TableInfo.Column("extra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("possuiExtra", new TableInfo.Column("possuiExtra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("amostra", new TableInfo.Column("amostra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelFoto.put("editada", new TableInfo.Column("editada", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default mirrors DEFAULT 0 on ordem in createAllTables; changing one side alone
        // breaks validation.
        _columnsInspecaoMovelFoto.put("ordem", new TableInfo.Column("ordem", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspecaoMovelFoto = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action, the on-update action, then child
        // and parent columns, matching ON DELETE CASCADE and ON UPDATE NO ACTION in the CREATE
        // statement.
        _foreignKeysInspecaoMovelFoto.add(new TableInfo.ForeignKey("inspecaoMovel", "CASCADE", "NO ACTION", Arrays.asList("codInspecaoMovel"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInspecaoMovelFoto = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, false for non-unique, the indexed columns and their sort
        // orders.
        _indicesInspecaoMovelFoto.add(new TableInfo.Index("index_inspecaoMovelFoto_codInspecaoMovel", false, Arrays.asList("codInspecaoMovel"), Arrays.asList("ASC")));
        final TableInfo _infoInspecaoMovelFoto = new TableInfo("inspecaoMovelFoto", _columnsInspecaoMovelFoto, _foreignKeysInspecaoMovelFoto, _indicesInspecaoMovelFoto);
        final TableInfo _existingInspecaoMovelFoto = TableInfo.read(db, "inspecaoMovelFoto");
        if (!_infoInspecaoMovelFoto.equals(_existingInspecaoMovelFoto)) {
          return new RoomOpenHelper.ValidationResult(false, "inspecaoMovelFoto(br.com.branovia.itl.data.entity.InspecaoMovelFoto).\n"
                  + " Expected:\n" + _infoInspecaoMovelFoto + "\n"
                  + " Found:\n" + _existingInspecaoMovelFoto);
        }
        // 13 columns; the foreign key and index that follow mirror the photo table's.
        final HashMap<String, TableInfo.Column> _columnsInspecaoMovelVideo = new HashMap<String, TableInfo.Column>(13);
        _columnsInspecaoMovelVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("codInspecaoMovel", new TableInfo.Column("codInspecaoMovel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("codCategoriaVideo", new TableInfo.Column("codCategoriaVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("configuracaoJson", new TableInfo.Column("configuracaoJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("dataHora", new TableInfo.Column("dataHora", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("caminhoVideo", new TableInfo.Column("caminhoVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("caminhoThumbnail", new TableInfo.Column("caminhoThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("hashVideo", new TableInfo.Column("hashVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("extra", new TableInfo.Column("extra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("possuiExtra", new TableInfo.Column("possuiExtra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspecaoMovelVideo.put("amostra", new TableInfo.Column("amostra", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspecaoMovelVideo = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent, actions and columns as the photo table's foreign key.
        _foreignKeysInspecaoMovelVideo.add(new TableInfo.ForeignKey("inspecaoMovel", "CASCADE", "NO ACTION", Arrays.asList("codInspecaoMovel"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInspecaoMovelVideo = new HashSet<TableInfo.Index>(1);
        _indicesInspecaoMovelVideo.add(new TableInfo.Index("index_inspecaoMovelVideo_codInspecaoMovel", false, Arrays.asList("codInspecaoMovel"), Arrays.asList("ASC")));
        final TableInfo _infoInspecaoMovelVideo = new TableInfo("inspecaoMovelVideo", _columnsInspecaoMovelVideo, _foreignKeysInspecaoMovelVideo, _indicesInspecaoMovelVideo);
        final TableInfo _existingInspecaoMovelVideo = TableInfo.read(db, "inspecaoMovelVideo");
        if (!_infoInspecaoMovelVideo.equals(_existingInspecaoMovelVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "inspecaoMovelVideo(br.com.branovia.itl.data.entity.InspecaoMovelVideo).\n"
                  + " Expected:\n" + _infoInspecaoMovelVideo + "\n"
                  + " Found:\n" + _existingInspecaoMovelVideo);
        }
        // Eight columns, the last of which carries a default.
        final HashMap<String, TableInfo.Column> _columnsModalidade = new HashMap<String, TableInfo.Column>(8);
        _columnsModalidade.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("visivel", new TableInfo.Column("visivel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("tempoMaximo", new TableInfo.Column("tempoMaximo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModalidade.put("fotosJson", new TableInfo.Column("fotosJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the SQL literal text as written in createAllTables, quotes
        // included.
        _columnsModalidade.put("videosJson", new TableInfo.Column("videosJson", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModalidade = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModalidade = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModalidade = new TableInfo("modalidade", _columnsModalidade, _foreignKeysModalidade, _indicesModalidade);
        final TableInfo _existingModalidade = TableInfo.read(db, "modalidade");
        if (!_infoModalidade.equals(_existingModalidade)) {
          return new RoomOpenHelper.ValidationResult(false, "modalidade(br.com.branovia.itl.data.entity.Modalidade).\n"
                  + " Expected:\n" + _infoModalidade + "\n"
                  + " Found:\n" + _existingModalidade);
        }
        // Six columns, no keys or indices beyond the id.
        final HashMap<String, TableInfo.Column> _columnsKitcamera = new HashMap<String, TableInfo.Column>(6);
        _columnsKitcamera.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKitcamera.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKitcamera.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKitcamera.put("nome", new TableInfo.Column("nome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKitcamera.put("ativo", new TableInfo.Column("ativo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKitcamera.put("cameras_json", new TableInfo.Column("cameras_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKitcamera = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKitcamera = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKitcamera = new TableInfo("kitcamera", _columnsKitcamera, _foreignKeysKitcamera, _indicesKitcamera);
        final TableInfo _existingKitcamera = TableInfo.read(db, "kitcamera");
        if (!_infoKitcamera.equals(_existingKitcamera)) {
          return new RoomOpenHelper.ValidationResult(false, "kitcamera(br.com.branovia.itl.data.entity.KitCamera).\n"
                  + " Expected:\n" + _infoKitcamera + "\n"
                  + " Found:\n" + _existingKitcamera);
        }
        // Three columns; only codKitCamera may be null.
        final HashMap<String, TableInfo.Column> _columnsConfiguracao = new HashMap<String, TableInfo.Column>(3);
        _columnsConfiguracao.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguracao.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguracao.put("codKitCamera", new TableInfo.Column("codKitCamera", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguracao = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguracao = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguracao = new TableInfo("configuracao", _columnsConfiguracao, _foreignKeysConfiguracao, _indicesConfiguracao);
        final TableInfo _existingConfiguracao = TableInfo.read(db, "configuracao");
        if (!_infoConfiguracao.equals(_existingConfiguracao)) {
          return new RoomOpenHelper.ValidationResult(false, "configuracao(br.com.branovia.itl.data.entity.Configuracao).\n"
                  + " Expected:\n" + _infoConfiguracao + "\n"
                  + " Found:\n" + _existingConfiguracao);
        }
        // Four columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTb14OfflineMode = new HashMap<String, TableInfo.Column>(4);
        _columnsTb14OfflineMode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb14OfflineMode.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb14OfflineMode.put("idLinhaInspecao", new TableInfo.Column("idLinhaInspecao", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb14OfflineMode.put("fotosJson", new TableInfo.Column("fotosJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTb14OfflineMode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTb14OfflineMode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTb14OfflineMode = new TableInfo("tb14_offline_mode", _columnsTb14OfflineMode, _foreignKeysTb14OfflineMode, _indicesTb14OfflineMode);
        final TableInfo _existingTb14OfflineMode = TableInfo.read(db, "tb14_offline_mode");
        if (!_infoTb14OfflineMode.equals(_existingTb14OfflineMode)) {
          // The message names the Movimento entity, not the table name, as the source of the
          // expected shape.
          return new RoomOpenHelper.ValidationResult(false, "tb14_offline_mode(br.com.branovia.itl.data.entity.Movimento).\n"
                  + " Expected:\n" + _infoTb14OfflineMode + "\n"
                  + " Found:\n" + _existingTb14OfflineMode);
        }
        // Six columns, all NOT NULL TEXT except the integer id.
        final HashMap<String, TableInfo.Column> _columnsTb15ConfigSql = new HashMap<String, TableInfo.Column>(6);
        _columnsTb15ConfigSql.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb15ConfigSql.put("hostname", new TableInfo.Column("hostname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb15ConfigSql.put("port", new TableInfo.Column("port", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb15ConfigSql.put("database", new TableInfo.Column("database", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb15ConfigSql.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTb15ConfigSql.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTb15ConfigSql = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTb15ConfigSql = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTb15ConfigSql = new TableInfo("tb15_config_sql", _columnsTb15ConfigSql, _foreignKeysTb15ConfigSql, _indicesTb15ConfigSql);
        final TableInfo _existingTb15ConfigSql = TableInfo.read(db, "tb15_config_sql");
        if (!_infoTb15ConfigSql.equals(_existingTb15ConfigSql)) {
          return new RoomOpenHelper.ValidationResult(false, "tb15_config_sql(br.com.branovia.itl.data.entity.ConfigSql).\n"
                  + " Expected:\n" + _infoTb15ConfigSql + "\n"
                  + " Found:\n" + _existingTb15ConfigSql);
        }
        // Reached only after all eight tables matched; a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed59097999a7a1f09a4b7a74ef9a22f0", "1f712408047cada0197f12077659886a");
    // Passes the context and file name from the Room configuration and routes open events to the
    // callback above; a null name makes the helper keep the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the concrete helper, so whichever SQLite helper is
    // plugged into the builder is what this database uses.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empty maps because there are no FTS shadow tables and no views; the listed names are the
  // tables whose writes notify observers, so a new entity's table must be added here too.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inspecaoMovel","inspecaoMovelFoto","inspecaoMovelVideo","modalidade","kitcamera","configuracao","tb14_offline_mode","tb15_config_sql");
  }

  // Deletes every row in the eight tables but keeps the schema.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the order of the DELETE statements cannot
      // raise a violation partway through the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `inspecaoMovel`");
      _db.execSQL("DELETE FROM `inspecaoMovelFoto`");
      _db.execSQL("DELETE FROM `inspecaoMovelVideo`");
      _db.execSQL("DELETE FROM `modalidade`");
      _db.execSQL("DELETE FROM `kitcamera`");
      _db.execSQL("DELETE FROM `configuracao`");
      _db.execSQL("DELETE FROM `tb14_offline_mode`");
      _db.execSQL("DELETE FROM `tb15_config_sql`");
      // Without this mark, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, so the transaction is always closed.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file before VACUUM; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so the base
  // class can check them against the converters supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InspecaoMovelDao.class, InspecaoMovelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspecaoMovelFotoDao.class, InspecaoMovelFotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspecaoMovelVideoDao.class, InspecaoMovelVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModalidadeDao.class, ModalidadeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KitCameraDao.class, KitCameraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfiguracaoDao.class, ConfiguracaoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovimentoDao.class, MovimentoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigSqlDao.class, ConfigSqlDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because neither automatic migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Returned as a new mutable set each time.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The spec map is not consulted, since both migrations are built without a spec.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // With both steps listed, a version 5 file is upgraded by 5 to 6 and then 6 to 7 before
    // validation.
    _autoMigrations.add(new DatabaseService_AutoMigration_5_6_Impl());
    _autoMigrations.add(new DatabaseService_AutoMigration_6_7_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation: the first call builds the implementation under the lock on this,
  // and every later call returns that same instance.
  @Override
  public InspecaoMovelDao inspecaoMovelDao() {
    // Fast path with no lock once the volatile field is set.
    if (_inspecaoMovelDao != null) {
      return _inspecaoMovelDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first read and acquiring the lock.
        if(_inspecaoMovelDao == null) {
          _inspecaoMovelDao = new InspecaoMovelDao_Impl(this);
        }
        // Returned from inside the lock so that the caller always gets the instance stored in the
        // field.
        return _inspecaoMovelDao;
      }
    }
  }

  // Lazily creates and caches the photo DAO with the same locking as inspecaoMovelDao().
  @Override
  public InspecaoMovelFotoDao inspecaoMovelFotoDao() {
    if (_inspecaoMovelFotoDao != null) {
      return _inspecaoMovelFotoDao;
    } else {
      synchronized(this) {
        if(_inspecaoMovelFotoDao == null) {
          _inspecaoMovelFotoDao = new InspecaoMovelFotoDao_Impl(this);
        }
        return _inspecaoMovelFotoDao;
      }
    }
  }

  // Lazily creates and caches the video DAO with the same locking as inspecaoMovelDao().
  @Override
  public InspecaoMovelVideoDao inspecaoMovelVideoDao() {
    if (_inspecaoMovelVideoDao != null) {
      return _inspecaoMovelVideoDao;
    } else {
      synchronized(this) {
        if(_inspecaoMovelVideoDao == null) {
          _inspecaoMovelVideoDao = new InspecaoMovelVideoDao_Impl(this);
        }
        return _inspecaoMovelVideoDao;
      }
    }
  }

  // Lazily creates and caches the modalidade DAO; all eight accessors lock on this, so their first
  // creations run one at a time.
  @Override
  public ModalidadeDao modalidadeDao() {
    if (_modalidadeDao != null) {
      return _modalidadeDao;
    } else {
      synchronized(this) {
        if(_modalidadeDao == null) {
          _modalidadeDao = new ModalidadeDao_Impl(this);
        }
        return _modalidadeDao;
      }
    }
  }

  // Lazily creates and caches the kit camera DAO with the same double-checked pattern.
  @Override
  public KitCameraDao kitCameraDao() {
    if (_kitCameraDao != null) {
      return _kitCameraDao;
    } else {
      synchronized(this) {
        if(_kitCameraDao == null) {
          _kitCameraDao = new KitCameraDao_Impl(this);
        }
        return _kitCameraDao;
      }
    }
  }

  // Lazily creates and caches the configuracao DAO with the same double-checked pattern.
  @Override
  public ConfiguracaoDao configuracaoDao() {
    if (_configuracaoDao != null) {
      return _configuracaoDao;
    } else {
      synchronized(this) {
        if(_configuracaoDao == null) {
          _configuracaoDao = new ConfiguracaoDao_Impl(this);
        }
        return _configuracaoDao;
      }
    }
  }

  // Lazily creates and caches MovimentoDao, whose entity is the one validation checks against
  // tb14_offline_mode.
  @Override
  public MovimentoDao movimentoDao() {
    if (_movimentoDao != null) {
      return _movimentoDao;
    } else {
      synchronized(this) {
        if(_movimentoDao == null) {
          _movimentoDao = new MovimentoDao_Impl(this);
        }
        return _movimentoDao;
      }
    }
  }

  // Lazily creates and caches the DAO for the entity checked against tb15_config_sql.
  @Override
  public ConfigSqlDao configSqlDao() {
    if (_configSqlDao != null) {
      return _configSqlDao;
    } else {
      synchronized(this) {
        if(_configSqlDao == null) {
          _configSqlDao = new ConfigSqlDao_Impl(this);
        }
        return _configSqlDao;
      }
    }
  }
}
