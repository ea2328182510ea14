/*
 * Stores and loads InspecaoMovelFoto rows in the SQLite table inspecaoMovelFoto through Room,
 * using one RoomDatabase for every statement. The constructor builds three reusable entity
 * adapters (insert, delete by id, full update by id) and one shared delete statement keyed on
 * codInspecaoMovel. insert, delete and update are coroutine-style calls: each hands a Callable to
 * CoroutinesRoom.execute with the caller's Continuation and runs its adapter inside an explicit
 * transaction. deleteAll and the five readers run synchronously on the calling thread after
 * asserting that no suspending transaction is open. Each reader maps cursor rows into new
 * InspecaoMovelFoto objects, turning 0/1 integers back into booleans and SQL NULL into Java null
 * for the six nullable columns.
 */
package br.com.branovia.itl.data.local.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.branovia.itl.data.entity.InspecaoMovelFoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements InspecaoMovelFotoDao. Its only state is the database reference and the four statement
 * holders created once in the constructor, so an instance can serve many calls without building
 * SQL text again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspecaoMovelFotoDao_Impl implements InspecaoMovelFotoDao {
  // Database that owns every transaction, query and thread check below; all adapters are built
  // against this same instance, so their statements run on its connection.
  private final RoomDatabase __db;

  // Inserts one entity with 23 bound values; insertAndReturnId in insert() relies on it to report
  // the new row id.
  private final EntityInsertionAdapter<InspecaoMovelFoto> __insertionAdapterOfInspecaoMovelFoto;

  // Deletes by id alone, so every other field of the entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<InspecaoMovelFoto> __deletionAdapterOfInspecaoMovelFoto;

  // Rewrites all 23 columns of the row whose id matches the entity's id; used only by update().
  private final EntityDeletionOrUpdateAdapter<InspecaoMovelFoto> __updateAdapterOfInspecaoMovelFoto;

  // Reusable DELETE filtered by codInspecaoMovel; deleteAll must pair each acquire with a release
  // so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the adapters to the database; no SQL runs here, so constructing this object touches
  // no table.
  public InspecaoMovelFotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspecaoMovelFoto = new EntityInsertionAdapter<InspecaoMovelFoto>(__db) {
      @Override
      protected String createQuery() {
        // The 23 columns and 23 placeholders must stay in the same order as bind() below.
        // nullif(?, 0) turns a bound id of 0 into NULL so SQLite can assign the key itself, while
        // any other id, for example 7, is stored as given; OR ABORT makes a constraint clash fail
        // the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `inspecaoMovelFoto` (`id`,`codInspecaoMovel`,`codCategoriaFoto`,`nome`,`qtdMin`,`qtdMax`,`minimaResolucao`,`utilizaBoroscopio`,`utilizaCameraIP`,`status`,`dataHora`,`fonteCaptura`,`caminhoFoto`,`caminhoFotoTarja`,`hashFoto`,`hashFotoTarja`,`aplicavel`,`restante`,`extra`,`possuiExtra`,`amostra`,`editada`,`ordem`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelFoto value) {
        // Placeholder 1 is the id; when getId() returns 0 the nullif in the SQL above converts it,
        // so callers pass 0 to mean "assign a new id".
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCodInspecaoMovel());
        stmt.bindLong(3, value.getCodCategoriaFoto());
        // nome has no null branch, unlike the path and hash columns, so the entity must carry a
        // non-null name here; bindString does not accept null.
        stmt.bindString(4, value.getNome());
        stmt.bindLong(5, value.getQtdMin());
        stmt.bindLong(6, value.getQtdMax());
        // Booleans are stored as integers: true binds 1 and false binds 0; the readers turn them
        // back with != 0, so any nonzero value reads as true.
        final int _tmp = value.getMinimaResolucao() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getUtilizaBoroscopio() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getUtilizaCameraIP() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getStatus());
        // dataHora is a nullable Long; a null value is written as SQL NULL rather than 0, so
        // readers can tell "no time recorded" from a real value of 0.
        if (value.getDataHora() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDataHora());
        }
        // fonteCaptura is a nullable Integer and follows the same NULL rule as dataHora.
        if (value.getFonteCaptura() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFonteCaptura());
        }
        // The two photo paths and two hashes are nullable strings; each gets SQL NULL when absent,
        // so an empty string and a missing value stay distinct in the table.
        if (value.getCaminhoFoto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaminhoFoto());
        }
        if (value.getCaminhoFotoTarja() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaminhoFotoTarja());
        }
        if (value.getHashFoto() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHashFoto());
        }
        if (value.getHashFotoTarja() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHashFotoTarja());
        }
        // aplicavel, extra, possuiExtra and editada use the same 1/0 encoding as the flags at
        // positions 7 to 9.
        final int _tmp_3 = value.getAplicavel() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // restante and amostra are plain ints with no null handling, so they are always bound as
        // numbers.
        stmt.bindLong(18, value.getRestante());
        final int _tmp_4 = value.getExtra() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5 = value.getPossuiExtra() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        stmt.bindLong(21, value.getAmostra());
        final int _tmp_6 = value.getEditada() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        // ordem fills the last of the 23 placeholders; adding a column means extending the SQL,
        // this method, the update adapter and every reader together.
        stmt.bindLong(23, value.getOrdem());
      }
    };
    this.__deletionAdapterOfInspecaoMovelFoto = new EntityDeletionOrUpdateAdapter<InspecaoMovelFoto>(__db) {
      @Override
      protected String createQuery() {
        // Matches a single row by id; if no row has that id the statement affects 0 rows and no
        // error is raised.
        return "DELETE FROM `inspecaoMovelFoto` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelFoto value) {
        // Only getId() is read from the entity, so a partly filled object with the right id is
        // enough to delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInspecaoMovelFoto = new EntityDeletionOrUpdateAdapter<InspecaoMovelFoto>(__db) {
      @Override
      protected String createQuery() {
        // Sets every column, id included, and matches on the old id through the 24th placeholder;
        // OR ABORT means a constraint clash fails the statement and the row keeps its previous
        // values.
        return "UPDATE OR ABORT `inspecaoMovelFoto` SET `id` = ?,`codInspecaoMovel` = ?,`codCategoriaFoto` = ?,`nome` = ?,`qtdMin` = ?,`qtdMax` = ?,`minimaResolucao` = ?,`utilizaBoroscopio` = ?,`utilizaCameraIP` = ?,`status` = ?,`dataHora` = ?,`fonteCaptura` = ?,`caminhoFoto` = ?,`caminhoFotoTarja` = ?,`hashFoto` = ?,`hashFotoTarja` = ?,`aplicavel` = ?,`restante` = ?,`extra` = ?,`possuiExtra` = ?,`amostra` = ?,`editada` = ?,`ordem` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelFoto value) {
        // Positions 1 to 23 repeat the insertion binding exactly, including 1/0 for booleans and
        // NULL for absent nullable values; the two bind bodies must stay in step with their SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCodInspecaoMovel());
        stmt.bindLong(3, value.getCodCategoriaFoto());
        stmt.bindString(4, value.getNome());
        stmt.bindLong(5, value.getQtdMin());
        stmt.bindLong(6, value.getQtdMax());
        final int _tmp = value.getMinimaResolucao() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getUtilizaBoroscopio() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getUtilizaCameraIP() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getStatus());
        if (value.getDataHora() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDataHora());
        }
        if (value.getFonteCaptura() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFonteCaptura());
        }
        if (value.getCaminhoFoto() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaminhoFoto());
        }
        if (value.getCaminhoFotoTarja() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCaminhoFotoTarja());
        }
        if (value.getHashFoto() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHashFoto());
        }
        if (value.getHashFotoTarja() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHashFotoTarja());
        }
        final int _tmp_3 = value.getAplicavel() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        stmt.bindLong(18, value.getRestante());
        final int _tmp_4 = value.getExtra() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5 = value.getPossuiExtra() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        stmt.bindLong(21, value.getAmostra());
        final int _tmp_6 = value.getEditada() ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        stmt.bindLong(23, value.getOrdem());
        // Placeholder 24 is the WHERE id and receives the same value as placeholder 1, so the key
        // never changes through this path; an entity whose id matches no row updates 0 rows.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every photo row belonging to one codInspecaoMovel in a single statement; a value
        // with no rows simply affects 0 rows.
        final String _query = "DELETE FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?";
        return _query;
      }
    };
  }

  // Returns Object because it is the Java form of a suspend function taking the Continuation; the
  // true flag asks CoroutinesRoom to run the Callable in a transaction context, and the Long
  // handed back is the row id of the new row.
  @Override
  public Object insert(final InspecaoMovelFoto inspecaoMovelFoto,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction makes the insert atomic: setTransactionSuccessful is reached
        // only after insertAndReturnId returns, so an exception (such as an OR ABORT conflict)
        // skips it and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the adapter's shared statement, binds the entity through
          // bind() above and executes the insert.
          long _result = __insertionAdapterOfInspecaoMovelFoto.insertAndReturnId(inspecaoMovelFoto);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally so the transaction is closed on both success and
          // failure; leaving it open would block later writes on this database.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend-style delete of the row matching the entity's id; the Integer result is the number of
  // rows removed, 0 when the id is absent.
  @Override
  public Object delete(final InspecaoMovelFoto inspecaoMovelFoto,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() binds the id through the deletion adapter and returns the affected row count
          // from the DELETE.
          int _total = __deletionAdapterOfInspecaoMovelFoto.handle(inspecaoMovelFoto);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend-style full-row update keyed by id; the Integer result is the number of rows changed, 0
  // when no row has the entity's id.
  @Override
  public Object update(final InspecaoMovelFoto inspecaoMovelFoto,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() runs the update adapter, binding 24 values, and returns its affected row
          // count.
          int _total = __updateAdapterOfInspecaoMovelFoto.handle(inspecaoMovelFoto);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Synchronous bulk delete for one codInspecaoMovel; it blocks the caller until SQLite finishes
  // and returns how many rows were removed.
  @Override
  public int deleteAll(final int codInspecaoMovel) {
    // Throws if the calling thread is inside a coroutine-based Room transaction, where a blocking
    // call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement; it is bound and executed here and must be released in the
    // outer finally whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // The single placeholder receives codInspecaoMovel; for example 12 removes every row whose
    // codInspecaoMovel is 12.
    _stmt.bindLong(_argIndex, codInspecaoMovel);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, which becomes the method's
        // result once the transaction is marked successful.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Inner finally closes the transaction; if execution threw, setTransactionSuccessful was
        // skipped and the delete is rolled back.
        __db.endTransaction();
      }
    } finally {
      // Outer finally hands the statement back even when the delete throws, so the next deleteAll
      // call can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns all rows for one codInspecaoMovel in whatever order SQLite yields, since the query has
  // no ORDER BY; an unknown code gives an empty list, never null.
  @Override
  public List<InspecaoMovelFoto> getAll(final int codInspecaoMovel) {
    final String _sql = "SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ?";
    // Takes a pooled query object sized for one argument; it must be released in the finally below
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no cursor copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the column order of SELECT *
      // does not matter; a missing column makes getColumnIndexOrThrow throw before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaFoto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfQtdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMin");
      final int _cursorIndexOfQtdMax = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMax");
      final int _cursorIndexOfMinimaResolucao = CursorUtil.getColumnIndexOrThrow(_cursor, "minimaResolucao");
      final int _cursorIndexOfUtilizaBoroscopio = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaBoroscopio");
      final int _cursorIndexOfUtilizaCameraIP = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaCameraIP");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfFonteCaptura = CursorUtil.getColumnIndexOrThrow(_cursor, "fonteCaptura");
      final int _cursorIndexOfCaminhoFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFoto");
      final int _cursorIndexOfCaminhoFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFotoTarja");
      final int _cursorIndexOfHashFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFoto");
      final int _cursorIndexOfHashFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFotoTarja");
      final int _cursorIndexOfAplicavel = CursorUtil.getColumnIndexOrThrow(_cursor, "aplicavel");
      final int _cursorIndexOfRestante = CursorUtil.getColumnIndexOrThrow(_cursor, "restante");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final int _cursorIndexOfEditada = CursorUtil.getColumnIndexOrThrow(_cursor, "editada");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      // Presizes the list to the cursor's row count so adding rows does not reallocate.
      final List<InspecaoMovelFoto> _result = new ArrayList<InspecaoMovelFoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelFoto _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaFoto;
        _tmpCodCategoriaFoto = _cursor.getInt(_cursorIndexOfCodCategoriaFoto);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpQtdMin;
        _tmpQtdMin = _cursor.getInt(_cursorIndexOfQtdMin);
        final int _tmpQtdMax;
        _tmpQtdMax = _cursor.getInt(_cursorIndexOfQtdMax);
        final boolean _tmpMinimaResolucao;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinimaResolucao);
        // Decodes the stored integer flag: 0 gives false and any other value, e.g. 1, gives true.
        _tmpMinimaResolucao = _tmp != 0;
        final boolean _tmpUtilizaBoroscopio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUtilizaBoroscopio);
        _tmpUtilizaBoroscopio = _tmp_1 != 0;
        final boolean _tmpUtilizaCameraIP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUtilizaCameraIP);
        _tmpUtilizaCameraIP = _tmp_2 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // Checks isNull before reading, so a NULL dataHora becomes null and not 0, which getLong
        // would otherwise return.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final Integer _tmpFonteCaptura;
        // fonteCaptura follows the same NULL check, giving a null Integer when the column holds
        // NULL.
        if (_cursor.isNull(_cursorIndexOfFonteCaptura)) {
          _tmpFonteCaptura = null;
        } else {
          _tmpFonteCaptura = _cursor.getInt(_cursorIndexOfFonteCaptura);
        }
        final String _tmpCaminhoFoto;
        // The two paths and two hashes are read only when not NULL, so an absent value comes back
        // as Java null.
        if (_cursor.isNull(_cursorIndexOfCaminhoFoto)) {
          _tmpCaminhoFoto = null;
        } else {
          _tmpCaminhoFoto = _cursor.getString(_cursorIndexOfCaminhoFoto);
        }
        final String _tmpCaminhoFotoTarja;
        if (_cursor.isNull(_cursorIndexOfCaminhoFotoTarja)) {
          _tmpCaminhoFotoTarja = null;
        } else {
          _tmpCaminhoFotoTarja = _cursor.getString(_cursorIndexOfCaminhoFotoTarja);
        }
        final String _tmpHashFoto;
        if (_cursor.isNull(_cursorIndexOfHashFoto)) {
          _tmpHashFoto = null;
        } else {
          _tmpHashFoto = _cursor.getString(_cursorIndexOfHashFoto);
        }
        final String _tmpHashFotoTarja;
        if (_cursor.isNull(_cursorIndexOfHashFotoTarja)) {
          _tmpHashFotoTarja = null;
        } else {
          _tmpHashFotoTarja = _cursor.getString(_cursorIndexOfHashFotoTarja);
        }
        final boolean _tmpAplicavel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAplicavel);
        _tmpAplicavel = _tmp_3 != 0;
        final int _tmpRestante;
        _tmpRestante = _cursor.getInt(_cursorIndexOfRestante);
        final boolean _tmpExtra;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp_4 != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_5 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        final boolean _tmpEditada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEditada);
        _tmpEditada = _tmp_6 != 0;
        final int _tmpOrdem;
        _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        // Constructor arguments follow the same 23-column order used by the insertion adapter;
        // reordering either side silently swaps values between columns of the same type.
        _item = new InspecaoMovelFoto(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaFoto,_tmpNome,_tmpQtdMin,_tmpQtdMax,_tmpMinimaResolucao,_tmpUtilizaBoroscopio,_tmpUtilizaCameraIP,_tmpStatus,_tmpDataHora,_tmpFonteCaptura,_tmpCaminhoFoto,_tmpCaminhoFotoTarja,_tmpHashFoto,_tmpHashFotoTarja,_tmpAplicavel,_tmpRestante,_tmpExtra,_tmpPossuiExtra,_tmpAmostra,_tmpEditada,_tmpOrdem);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed before the query object is returned to its pool, in finally so both
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as the single-argument getAll, narrowed to rows whose status equals the given
  // value; no matches give an empty list.
  @Override
  public List<InspecaoMovelFoto> getAll(final int codInspecaoMovel, final int status) {
    final String _sql = "SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? AND status = ?";
    // Two argument slots: codInspecaoMovel at 1 and status at 2, bound in that order to match the
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    // Same synchronous, uncopied query as in the other readers; the rest of this method repeats
    // their column lookup and row mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaFoto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfQtdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMin");
      final int _cursorIndexOfQtdMax = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMax");
      final int _cursorIndexOfMinimaResolucao = CursorUtil.getColumnIndexOrThrow(_cursor, "minimaResolucao");
      final int _cursorIndexOfUtilizaBoroscopio = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaBoroscopio");
      final int _cursorIndexOfUtilizaCameraIP = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaCameraIP");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfFonteCaptura = CursorUtil.getColumnIndexOrThrow(_cursor, "fonteCaptura");
      final int _cursorIndexOfCaminhoFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFoto");
      final int _cursorIndexOfCaminhoFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFotoTarja");
      final int _cursorIndexOfHashFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFoto");
      final int _cursorIndexOfHashFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFotoTarja");
      final int _cursorIndexOfAplicavel = CursorUtil.getColumnIndexOrThrow(_cursor, "aplicavel");
      final int _cursorIndexOfRestante = CursorUtil.getColumnIndexOrThrow(_cursor, "restante");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final int _cursorIndexOfEditada = CursorUtil.getColumnIndexOrThrow(_cursor, "editada");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      // Presized from getCount, as in the other list readers.
      final List<InspecaoMovelFoto> _result = new ArrayList<InspecaoMovelFoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelFoto _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaFoto;
        _tmpCodCategoriaFoto = _cursor.getInt(_cursorIndexOfCodCategoriaFoto);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpQtdMin;
        _tmpQtdMin = _cursor.getInt(_cursorIndexOfQtdMin);
        final int _tmpQtdMax;
        _tmpQtdMax = _cursor.getInt(_cursorIndexOfQtdMax);
        final boolean _tmpMinimaResolucao;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinimaResolucao);
        // Same 0/1 decoding for each boolean column as in the other readers.
        _tmpMinimaResolucao = _tmp != 0;
        final boolean _tmpUtilizaBoroscopio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUtilizaBoroscopio);
        _tmpUtilizaBoroscopio = _tmp_1 != 0;
        final boolean _tmpUtilizaCameraIP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUtilizaCameraIP);
        _tmpUtilizaCameraIP = _tmp_2 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // Same NULL checks for dataHora, fonteCaptura, the paths and the hashes.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final Integer _tmpFonteCaptura;
        if (_cursor.isNull(_cursorIndexOfFonteCaptura)) {
          _tmpFonteCaptura = null;
        } else {
          _tmpFonteCaptura = _cursor.getInt(_cursorIndexOfFonteCaptura);
        }
        final String _tmpCaminhoFoto;
        if (_cursor.isNull(_cursorIndexOfCaminhoFoto)) {
          _tmpCaminhoFoto = null;
        } else {
          _tmpCaminhoFoto = _cursor.getString(_cursorIndexOfCaminhoFoto);
        }
        final String _tmpCaminhoFotoTarja;
        if (_cursor.isNull(_cursorIndexOfCaminhoFotoTarja)) {
          _tmpCaminhoFotoTarja = null;
        } else {
          _tmpCaminhoFotoTarja = _cursor.getString(_cursorIndexOfCaminhoFotoTarja);
        }
        final String _tmpHashFoto;
        if (_cursor.isNull(_cursorIndexOfHashFoto)) {
          _tmpHashFoto = null;
        } else {
          _tmpHashFoto = _cursor.getString(_cursorIndexOfHashFoto);
        }
        final String _tmpHashFotoTarja;
        if (_cursor.isNull(_cursorIndexOfHashFotoTarja)) {
          _tmpHashFotoTarja = null;
        } else {
          _tmpHashFotoTarja = _cursor.getString(_cursorIndexOfHashFotoTarja);
        }
        final boolean _tmpAplicavel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAplicavel);
        _tmpAplicavel = _tmp_3 != 0;
        final int _tmpRestante;
        _tmpRestante = _cursor.getInt(_cursorIndexOfRestante);
        final boolean _tmpExtra;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp_4 != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_5 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        final boolean _tmpEditada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEditada);
        _tmpEditada = _tmp_6 != 0;
        final int _tmpOrdem;
        _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        // Same 23-argument construction order as every other reader.
        _item = new InspecaoMovelFoto(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaFoto,_tmpNome,_tmpQtdMin,_tmpQtdMax,_tmpMinimaResolucao,_tmpUtilizaBoroscopio,_tmpUtilizaCameraIP,_tmpStatus,_tmpDataHora,_tmpFonteCaptura,_tmpCaminhoFoto,_tmpCaminhoFotoTarja,_tmpHashFoto,_tmpHashFotoTarja,_tmpAplicavel,_tmpRestante,_tmpExtra,_tmpPossuiExtra,_tmpAmostra,_tmpEditada,_tmpOrdem);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query released in finally, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows of one codInspecaoMovel whose status differs from the given value, the
  // complement of the two-argument getAll for the same code; for status 2, rows with status 0, 1
  // or 3 are returned.
  @Override
  public List<InspecaoMovelFoto> getAllWithout(final int codInspecaoMovel, final int status) {
    final String _sql = "SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? AND status != ?";
    // Two argument slots, codInspecaoMovel first and the excluded status second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    // From here the method repeats the shared column lookup and row mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaFoto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfQtdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMin");
      final int _cursorIndexOfQtdMax = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMax");
      final int _cursorIndexOfMinimaResolucao = CursorUtil.getColumnIndexOrThrow(_cursor, "minimaResolucao");
      final int _cursorIndexOfUtilizaBoroscopio = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaBoroscopio");
      final int _cursorIndexOfUtilizaCameraIP = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaCameraIP");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfFonteCaptura = CursorUtil.getColumnIndexOrThrow(_cursor, "fonteCaptura");
      final int _cursorIndexOfCaminhoFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFoto");
      final int _cursorIndexOfCaminhoFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFotoTarja");
      final int _cursorIndexOfHashFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFoto");
      final int _cursorIndexOfHashFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFotoTarja");
      final int _cursorIndexOfAplicavel = CursorUtil.getColumnIndexOrThrow(_cursor, "aplicavel");
      final int _cursorIndexOfRestante = CursorUtil.getColumnIndexOrThrow(_cursor, "restante");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final int _cursorIndexOfEditada = CursorUtil.getColumnIndexOrThrow(_cursor, "editada");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      // Presized from getCount, as in the other list readers.
      final List<InspecaoMovelFoto> _result = new ArrayList<InspecaoMovelFoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelFoto _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaFoto;
        _tmpCodCategoriaFoto = _cursor.getInt(_cursorIndexOfCodCategoriaFoto);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpQtdMin;
        _tmpQtdMin = _cursor.getInt(_cursorIndexOfQtdMin);
        final int _tmpQtdMax;
        _tmpQtdMax = _cursor.getInt(_cursorIndexOfQtdMax);
        final boolean _tmpMinimaResolucao;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinimaResolucao);
        // Same 0/1 decoding for the boolean columns.
        _tmpMinimaResolucao = _tmp != 0;
        final boolean _tmpUtilizaBoroscopio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUtilizaBoroscopio);
        _tmpUtilizaBoroscopio = _tmp_1 != 0;
        final boolean _tmpUtilizaCameraIP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUtilizaCameraIP);
        _tmpUtilizaCameraIP = _tmp_2 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // Same NULL checks for the six nullable columns.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final Integer _tmpFonteCaptura;
        if (_cursor.isNull(_cursorIndexOfFonteCaptura)) {
          _tmpFonteCaptura = null;
        } else {
          _tmpFonteCaptura = _cursor.getInt(_cursorIndexOfFonteCaptura);
        }
        final String _tmpCaminhoFoto;
        if (_cursor.isNull(_cursorIndexOfCaminhoFoto)) {
          _tmpCaminhoFoto = null;
        } else {
          _tmpCaminhoFoto = _cursor.getString(_cursorIndexOfCaminhoFoto);
        }
        final String _tmpCaminhoFotoTarja;
        if (_cursor.isNull(_cursorIndexOfCaminhoFotoTarja)) {
          _tmpCaminhoFotoTarja = null;
        } else {
          _tmpCaminhoFotoTarja = _cursor.getString(_cursorIndexOfCaminhoFotoTarja);
        }
        final String _tmpHashFoto;
        if (_cursor.isNull(_cursorIndexOfHashFoto)) {
          _tmpHashFoto = null;
        } else {
          _tmpHashFoto = _cursor.getString(_cursorIndexOfHashFoto);
        }
        final String _tmpHashFotoTarja;
        if (_cursor.isNull(_cursorIndexOfHashFotoTarja)) {
          _tmpHashFotoTarja = null;
        } else {
          _tmpHashFotoTarja = _cursor.getString(_cursorIndexOfHashFotoTarja);
        }
        final boolean _tmpAplicavel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAplicavel);
        _tmpAplicavel = _tmp_3 != 0;
        final int _tmpRestante;
        _tmpRestante = _cursor.getInt(_cursorIndexOfRestante);
        final boolean _tmpExtra;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp_4 != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_5 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        final boolean _tmpEditada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEditada);
        _tmpEditada = _tmp_6 != 0;
        final int _tmpOrdem;
        _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        // Same constructor argument order as the other readers.
        _item = new InspecaoMovelFoto(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaFoto,_tmpNome,_tmpQtdMin,_tmpQtdMax,_tmpMinimaResolucao,_tmpUtilizaBoroscopio,_tmpUtilizaCameraIP,_tmpStatus,_tmpDataHora,_tmpFonteCaptura,_tmpCaminhoFoto,_tmpCaminhoFotoTarja,_tmpHashFoto,_tmpHashFotoTarja,_tmpAplicavel,_tmpRestante,_tmpExtra,_tmpPossuiExtra,_tmpAmostra,_tmpEditada,_tmpOrdem);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query released in finally, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows of one codInspecaoMovel whose status is any value in the array. The SQL is built
  // per call because the number of IN placeholders depends on the array length, so the text is not
  // fixed like the other queries.
  @Override
  public List<InspecaoMovelFoto> getAllAndMultipleStatus(final int codInspecaoMovel,
      final Integer[] status) {
    // The statement text is assembled in steps: fixed prefix, one placeholder for the code, then
    // the IN list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    // The array length sets how many placeholders follow; for status = {1, 3} the text ends with
    // "status IN (?,?)".
    final int _inputSize = status.length;
    // appendPlaceholders writes that many comma-separated question marks.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for codInspecaoMovel plus one per status; with {1, 3} that is 3 slots, and
    // RoomSQLiteQuery is acquired with exactly that count.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholder 1 is always the inspection code; status values start at index 2.
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    // Binds each status in array order, advancing the index: with {1, 3}, 1 goes to slot 2 and 3
    // to slot 3. Each element is unboxed for bindLong, so a null entry throws NullPointerException
    // before the query runs.
    for (Integer _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Query runs on the calling thread after the same transaction check as the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaFoto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfQtdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMin");
      final int _cursorIndexOfQtdMax = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMax");
      final int _cursorIndexOfMinimaResolucao = CursorUtil.getColumnIndexOrThrow(_cursor, "minimaResolucao");
      final int _cursorIndexOfUtilizaBoroscopio = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaBoroscopio");
      final int _cursorIndexOfUtilizaCameraIP = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaCameraIP");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfFonteCaptura = CursorUtil.getColumnIndexOrThrow(_cursor, "fonteCaptura");
      final int _cursorIndexOfCaminhoFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFoto");
      final int _cursorIndexOfCaminhoFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFotoTarja");
      final int _cursorIndexOfHashFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFoto");
      final int _cursorIndexOfHashFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFotoTarja");
      final int _cursorIndexOfAplicavel = CursorUtil.getColumnIndexOrThrow(_cursor, "aplicavel");
      final int _cursorIndexOfRestante = CursorUtil.getColumnIndexOrThrow(_cursor, "restante");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final int _cursorIndexOfEditada = CursorUtil.getColumnIndexOrThrow(_cursor, "editada");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      // Presized from getCount, as in the other list readers.
      final List<InspecaoMovelFoto> _result = new ArrayList<InspecaoMovelFoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelFoto _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaFoto;
        _tmpCodCategoriaFoto = _cursor.getInt(_cursorIndexOfCodCategoriaFoto);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpQtdMin;
        _tmpQtdMin = _cursor.getInt(_cursorIndexOfQtdMin);
        final int _tmpQtdMax;
        _tmpQtdMax = _cursor.getInt(_cursorIndexOfQtdMax);
        final boolean _tmpMinimaResolucao;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinimaResolucao);
        // Same 0/1 decoding for the boolean columns.
        _tmpMinimaResolucao = _tmp != 0;
        final boolean _tmpUtilizaBoroscopio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUtilizaBoroscopio);
        _tmpUtilizaBoroscopio = _tmp_1 != 0;
        final boolean _tmpUtilizaCameraIP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUtilizaCameraIP);
        _tmpUtilizaCameraIP = _tmp_2 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // Same NULL checks for the nullable columns.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final Integer _tmpFonteCaptura;
        if (_cursor.isNull(_cursorIndexOfFonteCaptura)) {
          _tmpFonteCaptura = null;
        } else {
          _tmpFonteCaptura = _cursor.getInt(_cursorIndexOfFonteCaptura);
        }
        final String _tmpCaminhoFoto;
        if (_cursor.isNull(_cursorIndexOfCaminhoFoto)) {
          _tmpCaminhoFoto = null;
        } else {
          _tmpCaminhoFoto = _cursor.getString(_cursorIndexOfCaminhoFoto);
        }
        final String _tmpCaminhoFotoTarja;
        if (_cursor.isNull(_cursorIndexOfCaminhoFotoTarja)) {
          _tmpCaminhoFotoTarja = null;
        } else {
          _tmpCaminhoFotoTarja = _cursor.getString(_cursorIndexOfCaminhoFotoTarja);
        }
        final String _tmpHashFoto;
        if (_cursor.isNull(_cursorIndexOfHashFoto)) {
          _tmpHashFoto = null;
        } else {
          _tmpHashFoto = _cursor.getString(_cursorIndexOfHashFoto);
        }
        final String _tmpHashFotoTarja;
        if (_cursor.isNull(_cursorIndexOfHashFotoTarja)) {
          _tmpHashFotoTarja = null;
        } else {
          _tmpHashFotoTarja = _cursor.getString(_cursorIndexOfHashFotoTarja);
        }
        final boolean _tmpAplicavel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAplicavel);
        _tmpAplicavel = _tmp_3 != 0;
        final int _tmpRestante;
        _tmpRestante = _cursor.getInt(_cursorIndexOfRestante);
        final boolean _tmpExtra;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp_4 != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_5 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        final boolean _tmpEditada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEditada);
        _tmpEditada = _tmp_6 != 0;
        final int _tmpOrdem;
        _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        // Same constructor argument order as the other readers.
        _item_1 = new InspecaoMovelFoto(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaFoto,_tmpNome,_tmpQtdMin,_tmpQtdMax,_tmpMinimaResolucao,_tmpUtilizaBoroscopio,_tmpUtilizaCameraIP,_tmpStatus,_tmpDataHora,_tmpFonteCaptura,_tmpCaminhoFoto,_tmpCaminhoFotoTarja,_tmpHashFoto,_tmpHashFotoTarja,_tmpAplicavel,_tmpRestante,_tmpExtra,_tmpPossuiExtra,_tmpAmostra,_tmpEditada,_tmpOrdem);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor closed and query released in finally, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row with the largest id among rows of one codInspecaoMovel, or null when
  // that code has no rows.
  @Override
  public InspecaoMovelFoto getLastInserted(final int codInspecaoMovel) {
    // ORDER BY id DESC with LIMIT 1 makes SQLite return at most one row, the one with the highest
    // id.
    final String _sql = "SELECT * FROM inspecaoMovelFoto WHERE codInspecaoMovel = ? ORDER BY id DESC LIMIT 1";
    // One argument slot for codInspecaoMovel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    __db.assertNotSuspendingTransaction();
    // Same synchronous query path as the list readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions resolved by name as in the other readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaFoto");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfQtdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMin");
      final int _cursorIndexOfQtdMax = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdMax");
      final int _cursorIndexOfMinimaResolucao = CursorUtil.getColumnIndexOrThrow(_cursor, "minimaResolucao");
      final int _cursorIndexOfUtilizaBoroscopio = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaBoroscopio");
      final int _cursorIndexOfUtilizaCameraIP = CursorUtil.getColumnIndexOrThrow(_cursor, "utilizaCameraIP");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfFonteCaptura = CursorUtil.getColumnIndexOrThrow(_cursor, "fonteCaptura");
      final int _cursorIndexOfCaminhoFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFoto");
      final int _cursorIndexOfCaminhoFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoFotoTarja");
      final int _cursorIndexOfHashFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFoto");
      final int _cursorIndexOfHashFotoTarja = CursorUtil.getColumnIndexOrThrow(_cursor, "hashFotoTarja");
      final int _cursorIndexOfAplicavel = CursorUtil.getColumnIndexOrThrow(_cursor, "aplicavel");
      final int _cursorIndexOfRestante = CursorUtil.getColumnIndexOrThrow(_cursor, "restante");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final int _cursorIndexOfEditada = CursorUtil.getColumnIndexOrThrow(_cursor, "editada");
      final int _cursorIndexOfOrdem = CursorUtil.getColumnIndexOrThrow(_cursor, "ordem");
      final InspecaoMovelFoto _result;
      // moveToFirst is false on an empty result, which sends control to the null branch instead of
      // reading a row.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaFoto;
        _tmpCodCategoriaFoto = _cursor.getInt(_cursorIndexOfCodCategoriaFoto);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpQtdMin;
        _tmpQtdMin = _cursor.getInt(_cursorIndexOfQtdMin);
        final int _tmpQtdMax;
        _tmpQtdMax = _cursor.getInt(_cursorIndexOfQtdMax);
        final boolean _tmpMinimaResolucao;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinimaResolucao);
        // Same 0/1 decoding for the boolean columns.
        _tmpMinimaResolucao = _tmp != 0;
        final boolean _tmpUtilizaBoroscopio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUtilizaBoroscopio);
        _tmpUtilizaBoroscopio = _tmp_1 != 0;
        final boolean _tmpUtilizaCameraIP;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUtilizaCameraIP);
        _tmpUtilizaCameraIP = _tmp_2 != 0;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // Same NULL checks for the nullable columns.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final Integer _tmpFonteCaptura;
        if (_cursor.isNull(_cursorIndexOfFonteCaptura)) {
          _tmpFonteCaptura = null;
        } else {
          _tmpFonteCaptura = _cursor.getInt(_cursorIndexOfFonteCaptura);
        }
        final String _tmpCaminhoFoto;
        if (_cursor.isNull(_cursorIndexOfCaminhoFoto)) {
          _tmpCaminhoFoto = null;
        } else {
          _tmpCaminhoFoto = _cursor.getString(_cursorIndexOfCaminhoFoto);
        }
        final String _tmpCaminhoFotoTarja;
        if (_cursor.isNull(_cursorIndexOfCaminhoFotoTarja)) {
          _tmpCaminhoFotoTarja = null;
        } else {
          _tmpCaminhoFotoTarja = _cursor.getString(_cursorIndexOfCaminhoFotoTarja);
        }
        final String _tmpHashFoto;
        if (_cursor.isNull(_cursorIndexOfHashFoto)) {
          _tmpHashFoto = null;
        } else {
          _tmpHashFoto = _cursor.getString(_cursorIndexOfHashFoto);
        }
        final String _tmpHashFotoTarja;
        if (_cursor.isNull(_cursorIndexOfHashFotoTarja)) {
          _tmpHashFotoTarja = null;
        } else {
          _tmpHashFotoTarja = _cursor.getString(_cursorIndexOfHashFotoTarja);
        }
        final boolean _tmpAplicavel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAplicavel);
        _tmpAplicavel = _tmp_3 != 0;
        final int _tmpRestante;
        _tmpRestante = _cursor.getInt(_cursorIndexOfRestante);
        final boolean _tmpExtra;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp_4 != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_5 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        final boolean _tmpEditada;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEditada);
        _tmpEditada = _tmp_6 != 0;
        final int _tmpOrdem;
        _tmpOrdem = _cursor.getInt(_cursorIndexOfOrdem);
        // Same constructor argument order as the list readers.
        _result = new InspecaoMovelFoto(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaFoto,_tmpNome,_tmpQtdMin,_tmpQtdMax,_tmpMinimaResolucao,_tmpUtilizaBoroscopio,_tmpUtilizaCameraIP,_tmpStatus,_tmpDataHora,_tmpFonteCaptura,_tmpCaminhoFoto,_tmpCaminhoFotoTarja,_tmpHashFoto,_tmpHashFotoTarja,_tmpAplicavel,_tmpRestante,_tmpExtra,_tmpPossuiExtra,_tmpAmostra,_tmpEditada,_tmpOrdem);
      } else {
        // No matching row yields null rather than an exception, so callers must check the result
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and query released in finally whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO uses no type converters: every column maps through ints, longs, strings
  // or the built-in 1/0 boolean encoding.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
