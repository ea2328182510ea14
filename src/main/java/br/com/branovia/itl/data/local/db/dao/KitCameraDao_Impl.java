/*
 * Keeps camera kit rows for each cpf in the kitcamera table. insert adds or overwrites one row as
 * a suspend call inside a transaction, while deleteAll, get and getAll are blocking calls that
 * filter by cpf, so one cpf's rows never show up in another cpf's reads or deletes. The ativo flag
 * is stored as 1 or 0 and read back as true for any non-zero value, and the camera list stays as
 * JSON text that this class never parses.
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

import br.com.branovia.itl.data.entity.KitCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for the kitcamera table of the logged-in cpf. The cameras list is stored as
 * the JSON text of the cameras_json column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KitCameraDao_Impl implements KitCameraDao {
  // Shared by the insert adapter, the delete statement and both queries.
  private final RoomDatabase __db;

  // Prepared once; it turns a KitCamera into the six bound values of the insert.
  private final EntityInsertionAdapter<KitCamera> __insertionAdapterOfKitCamera;

  // Reusable delete statement, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KitCameraDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKitCamera = new EntityInsertionAdapter<KitCamera>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes any row that conflicts with the new one and then inserts it; with id
        // 0, nullif gives NULL and SQLite assigns a new id, e.g. two kits saved with id 0 become
        // two separate rows.
        return "INSERT OR REPLACE INTO `kitcamera` (`id`,`cpf`,`codigo`,`nome`,`ativo`,`cameras_json`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KitCamera entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        statement.bindLong(3, entity.getCodigo());
        statement.bindString(4, entity.getNome());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp_5 = entity.getAtivo() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        // Stored as text exactly as given; no JSON check happens here.
        statement.bindString(6, entity.getCamerasJson());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the rows of the given cpf.
        final String _query = "DELETE FROM kitcamera WHERE cpf = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final KitCamera entity, final Continuation<? super Long> $completion) {
    // Runs the insert in a transaction on Room's executor; the suspended caller receives the row
    // id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfKitCamera.insertAndReturnId(entity);
          // Without this mark, the finally block's endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int deleteAll(final String cpf) {
    // Throws inside an active suspending transaction, so this blocking delete stays out of it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // The cpf fills the only placeholder, at index 1.
    _stmt.bindString(_argIndex, cpf);
    try {
      __db.beginTransaction();
      try {
        // The count of this cpf's rows removed, e.g. 0 when the cpf had none.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even if the delete throws, so the shared statement can be acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public KitCamera get(final int codigo, final String cpf) {
    // At most the first matching row is read; with no match the method returns null.
    final String _sql = "SELECT * FROM kitcamera WHERE codigo = ? AND cpf = ?";
    // Two placeholders: codigo is bound at index 1 and cpf at index 2, in WHERE clause order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codigo);
    _argIndex = 2;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfAtivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ativo");
      final int _cursorIndexOfCamerasJson = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras_json");
      final KitCamera _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final int _tmpCodigo;
        // codigo is read with no null check, so a NULL in that column comes back as 0.
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final String _tmpNome;
        if (_cursor.isNull(_cursorIndexOfNome)) {
          _tmpNome = null;
        } else {
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
        }
        final boolean _tmpAtivo;
        final int _tmpAtivoInt;
        _tmpAtivoInt = _cursor.getInt(_cursorIndexOfAtivo);
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpAtivo = _tmpAtivoInt != 0;
        final String _tmpCamerasJson;
        if (_cursor.isNull(_cursorIndexOfCamerasJson)) {
          _tmpCamerasJson = null;
        } else {
          _tmpCamerasJson = _cursor.getString(_cursorIndexOfCamerasJson);
        }
        // Arguments follow the column order id, cpf, codigo, nome, ativo, cameras_json.
        _result = new KitCamera(_tmpId,_tmpCpf,_tmpCodigo,_tmpNome,_tmpAtivo,_tmpCamerasJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KitCamera> getAll(final String cpf) {
    final String _sql = "SELECT * FROM kitcamera WHERE cpf = ?";
    // One placeholder, filled with the cpf on the next lines.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfAtivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ativo");
      final int _cursorIndexOfCamerasJson = CursorUtil.getColumnIndexOrThrow(_cursor, "cameras_json");
      // Capacity comes from the row count; a cpf with no kits gives an empty list, not null.
      final List<KitCamera> _result = new ArrayList<KitCamera>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KitCamera _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final int _tmpCodigo;
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final String _tmpNome;
        if (_cursor.isNull(_cursorIndexOfNome)) {
          _tmpNome = null;
        } else {
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
        }
        final boolean _tmpAtivo;
        final int _tmpAtivoInt;
        _tmpAtivoInt = _cursor.getInt(_cursorIndexOfAtivo);
        _tmpAtivo = _tmpAtivoInt != 0;
        final String _tmpCamerasJson;
        if (_cursor.isNull(_cursorIndexOfCamerasJson)) {
          _tmpCamerasJson = null;
        } else {
          _tmpCamerasJson = _cursor.getString(_cursorIndexOfCamerasJson);
        }
        // Each row becomes a new KitCamera added in cursor order; no sort is applied.
        _item = new KitCamera(_tmpId,_tmpCpf,_tmpCodigo,_tmpNome,_tmpAtivo,_tmpCamerasJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the boolean is converted inline and the other columns are int and String.
    return Collections.emptyList();
  }
}
