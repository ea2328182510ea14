/*
 * Room data access for the configuracao table, where rows are looked up and deleted by cpf. The
 * insert adapter, update adapter and delete statement are built once in the constructor and reused
 * on every call. insert and edit are suspending: CoroutinesRoom runs each one in its own
 * transaction and hands back the result through the Continuation. deleteAll and get block the
 * calling thread and assert that no suspending transaction is open on it.
 */
package br.com.branovia.itl.data.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.branovia.itl.data.entity.Configuracao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfiguracaoDao_Impl implements ConfiguracaoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuracao> __insertionAdapterOfConfiguracao;

  private final EntityDeletionOrUpdateAdapter<Configuracao> __updateAdapterOfConfiguracao;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfiguracaoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's fields in column order (id, cpf, codKitCamera); a null codKitCamera is
    // stored as SQL NULL rather than 0.
    this.__insertionAdapterOfConfiguracao = new EntityInsertionAdapter<Configuracao>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Configuracao entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        if (entity.getCodKitCamera() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCodKitCamera());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL for the id when the entity's id is 0. OR ABORT makes a
        // constraint conflict fail the statement, and that error reaches the caller.
        return "INSERT OR ABORT INTO `configuracao` (`id`,`cpf`,`codKitCamera`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__updateAdapterOfConfiguracao = new EntityDeletionOrUpdateAdapter<Configuracao>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Configuracao entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        if (entity.getCodKitCamera() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCodKitCamera());
        }
        // The fourth placeholder is the WHERE id, bound to the same id, so the update matches the
        // row by the entity's own id and rewrites the other two columns.
        statement.bindLong(4, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `configuracao` SET `id` = ?,`cpf` = ?,`codKitCamera` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row with this cpf, not only the first one.
        final String _query = "DELETE FROM configuracao WHERE cpf = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Configuracao entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the new row; the commit happens only if the insert does not
          // throw.
          final Long _result = __insertionAdapterOfConfiguracao.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object edit(final Configuracao configuracao, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were updated, so the result is 0 when no row has this id.
          final int _total = __updateAdapterOfConfiguracao.handle(configuracao);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int deleteAll(final String cpf) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, even when the delete throws, so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, cpf);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted; for a cpf with no rows this is 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Configuracao get(final String cpf) {
    // LIMIT 1 returns a single row even if several rows share the cpf, and the query has no ORDER
    // BY to pick which one.
    final String _sql = "SELECT * FROM configuracao WHERE  cpf = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodKitCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "codKitCamera");
      final Configuracao _result;
      // An empty result returns null instead of an entity, so callers must handle a missing
      // configuration.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final Integer _tmpCodKitCamera;
        if (_cursor.isNull(_cursorIndexOfCodKitCamera)) {
          _tmpCodKitCamera = null;
        } else {
          // The nullable Integer keeps a NULL codKitCamera as null rather than reading it as 0.
          _tmpCodKitCamera = _cursor.getInt(_cursorIndexOfCodKitCamera);
        }
        _result = new Configuracao(_tmpId,_tmpCpf,_tmpCodKitCamera);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both success and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity has no type converters, so this list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
