/*
 * Reads and writes Movimento rows of tb14_offline_mode through a RoomDatabase, and every query and
 * delete here selects rows by cpf. insert is a suspend call that CoroutinesRoom runs inside a
 * write transaction. deleteAll, getFirst and getAll block the calling thread. Each read binds cpf
 * as its only argument and maps the columns id, cpf, idLinhaInspecao and fotosJson into a
 * Movimento by column name. Cursors are closed and statements released in finally blocks, so
 * neither leaks when the mapping throws.
 */
package br.com.branovia.itl.data.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.branovia.itl.data.entity.Movimento;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for tb14_offline_mode, the offline movement kept per cpf. OR IGNORE skips an
 * insert whose id already exists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovimentoDao_Impl implements MovimentoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Movimento> __insertionAdapterOfMovimento;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MovimentoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovimento = new EntityInsertionAdapter<Movimento>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved Movimento built with id 0 is not
        // written with key 0; any other id is stored as given.
        return "INSERT OR IGNORE INTO `tb14_offline_mode` (`id`,`cpf`,`idLinhaInspecao`,`fotosJson`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Movimento entity) {
        // The four binds follow the column order of the INSERT, so reordering one side without the
        // other puts values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        statement.bindLong(3, entity.getIdLinhaInspecao());
        statement.bindString(4, entity.getFotosJson());
      }
    };
    // One compiled statement is reused across calls; deleteAll takes it with acquire and hands it
    // back with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb14_offline_mode where cpf = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Movimento entity, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable on its transaction executor and resume the caller
    // with the row id. The explicit begin, setTransactionSuccessful and endTransaction commit only
    // if insertAndReturnId returns, and roll back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // This is the row id of the new row, or -1 when OR IGNORE skipped it.
          final Long _result = __insertionAdapterOfMovimento.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Despite the method name, only the rows of the given cpf are deleted, not the whole table.
  @Override
  public int deleteAll(final String cpf) {
    // This throws when the current thread is running a suspending Room transaction, so call this
    // blocking method outside one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, cpf);
    try {
      __db.beginTransaction();
      try {
        // The count of rows removed, which is 0 when the cpf has none.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement for reuse even when the transaction fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // There is no ORDER BY, so when the cpf has several rows, which one comes back is up to SQLite.
  @Override
  public Movimento getFirst(final String cpf) {
    // Returns null when the cpf has no movement saved.
    final String _sql = "select * from tb14_offline_mode where cpf = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a renamed column
      // fails here instead of yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfIdLinhaInspecao = CursorUtil.getColumnIndexOrThrow(_cursor, "idLinhaInspecao");
      final int _cursorIndexOfFotosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fotosJson");
      final Movimento _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // A NULL id or idLinhaInspecao reads as 0 through getInt, while the String columns keep
        // NULL as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final int _tmpIdLinhaInspecao;
        _tmpIdLinhaInspecao = _cursor.getInt(_cursorIndexOfIdLinhaInspecao);
        final String _tmpFotosJson;
        if (_cursor.isNull(_cursorIndexOfFotosJson)) {
          _tmpFotosJson = null;
        } else {
          _tmpFotosJson = _cursor.getString(_cursorIndexOfFotosJson);
        }
        _result = new Movimento(_tmpId,_tmpCpf,_tmpIdLinhaInspecao,_tmpFotosJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Movimento> getAll(final String cpf) {
    final String _sql = "SELECT * FROM tb14_offline_mode where cpf = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfIdLinhaInspecao = CursorUtil.getColumnIndexOrThrow(_cursor, "idLinhaInspecao");
      final int _cursorIndexOfFotosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fotosJson");
      // The list is sized to the row count; an unknown cpf gives an empty list, never null.
      final List<Movimento> _result = new ArrayList<Movimento>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Movimento _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final int _tmpIdLinhaInspecao;
        _tmpIdLinhaInspecao = _cursor.getInt(_cursorIndexOfIdLinhaInspecao);
        final String _tmpFotosJson;
        if (_cursor.isNull(_cursorIndexOfFotosJson)) {
          _tmpFotosJson = null;
        } else {
          _tmpFotosJson = _cursor.getString(_cursorIndexOfFotosJson);
        }
        _item = new Movimento(_tmpId,_tmpCpf,_tmpIdLinhaInspecao,_tmpFotosJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps straight to an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
