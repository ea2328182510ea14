/*
 * Keeps modality rows for each cpf, each with a visibility flag, a maximum time, and photo and
 * video lists held as JSON text. insert is a suspend call that writes one row in a transaction and
 * returns its row id; deleteAll, get and getAll block the caller and filter by cpf. The reads
 * build each Modalidade from the cursor in the column order id, cpf, codigo, nome, visivel,
 * tempoMaximo, fotosJson, videosJson, turning visivel back into a boolean.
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

import br.com.branovia.itl.data.entity.Modalidade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for the modalidade table of the logged-in cpf. OR REPLACE overwrites a row
 * with the same id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModalidadeDao_Impl implements ModalidadeDao {
  // Every insert, delete and query of this object runs through this database.
  private final RoomDatabase __db;

  // Prepared once; it turns a Modalidade into the eight bound values of the insert.
  private final EntityInsertionAdapter<Modalidade> __insertionAdapterOfModalidade;

  // Reusable delete statement; each deleteAll acquires it and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ModalidadeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModalidade = new EntityInsertionAdapter<Modalidade>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0 so SQLite assigns a fresh id, while a non-zero id
        // targets that row, e.g. saving id 5 twice leaves one row 5 holding the latest values.
        return "INSERT OR REPLACE INTO `modalidade` (`id`,`cpf`,`codigo`,`nome`,`visivel`,`tempoMaximo`,`fotosJson`,`videosJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Modalidade entity) {
        // The id is bound unchanged; the SQL's nullif decides whether SQLite assigns a new one.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCpf());
        statement.bindLong(3, entity.getCodigo());
        statement.bindString(4, entity.getNome());
        // visivel is stored as 1 or 0 because SQLite has no boolean column type.
        final int _tmp_5 = entity.getVisivel() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        // Bound as a 64-bit integer and read back with getLong, so the full long range comes back
        // unchanged.
        statement.bindLong(6, entity.getTempoMaximo());
        // Both JSON lists are stored as text exactly as given; this class neither parses nor
        // checks them.
        statement.bindString(7, entity.getFotosJson());
        statement.bindString(8, entity.getVideosJson());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the given cpf's rows; the modalities of other cpfs stay.
        final String _query = "DELETE FROM modalidade WHERE cpf = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Modalidade entity, final Continuation<? super Long> $completion) {
    // The true argument runs the callable inside a transaction on Room's executor and resumes the
    // caller with the result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id SQLite reports for the inserted row, including a row that replaced an
          // earlier one.
          final Long _result = __insertionAdapterOfModalidade.insertAndReturnId(entity);
          // Without this mark, endTransaction in the finally block discards the write.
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
    // Throws when a suspending transaction is active, keeping this blocking delete out of it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // The cpf goes to the single placeholder before the statement runs.
    _stmt.bindString(_argIndex, cpf);
    try {
      __db.beginTransaction();
      try {
        // The number of modalities removed for this cpf, e.g. 0 when none were stored.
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
  public Modalidade get(final int codigo, final String cpf) {
    // At most the first matching row is read; with no match the method returns null.
    final String _sql = "SELECT * FROM modalidade WHERE codigo = ? AND cpf = ?";
    // Two placeholders: codigo is bound at 1 and cpf at 2, in the order they appear in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codigo);
    _argIndex = 2;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; Room's check throws on the main thread unless the database
    // allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfVisivel = CursorUtil.getColumnIndexOrThrow(_cursor, "visivel");
      final int _cursorIndexOfTempoMaximo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempoMaximo");
      final int _cursorIndexOfFotosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fotosJson");
      final int _cursorIndexOfVideosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videosJson");
      final Modalidade _result;
      // False when no row has this codigo and cpf, which gives the null result.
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
        // Read with no null check, so a NULL codigo would come back as 0.
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final String _tmpNome;
        if (_cursor.isNull(_cursorIndexOfNome)) {
          _tmpNome = null;
        } else {
          _tmpNome = _cursor.getString(_cursorIndexOfNome);
        }
        final boolean _tmpVisivel;
        final int _tmpVisivelInt;
        _tmpVisivelInt = _cursor.getInt(_cursorIndexOfVisivel);
        // Any non-zero stored value means visible, e.g. 1 gives true and 0 gives false.
        _tmpVisivel = _tmpVisivelInt != 0;
        final long _tmpTempoMaximo;
        // Read as long with no null check, so a NULL would come back as 0.
        _tmpTempoMaximo = _cursor.getLong(_cursorIndexOfTempoMaximo);
        final String _tmpFotosJson;
        // Each JSON text column gets an explicit SQL NULL check, and null is passed to the
        // constructor.
        if (_cursor.isNull(_cursorIndexOfFotosJson)) {
          _tmpFotosJson = null;
        } else {
          _tmpFotosJson = _cursor.getString(_cursorIndexOfFotosJson);
        }
        final String _tmpVideosJson;
        if (_cursor.isNull(_cursorIndexOfVideosJson)) {
          _tmpVideosJson = null;
        } else {
          _tmpVideosJson = _cursor.getString(_cursorIndexOfVideosJson);
        }
        // Argument order must follow the constructor: id, cpf, codigo, nome, visivel, tempoMaximo,
        // fotosJson, videosJson.
        _result = new Modalidade(_tmpId,_tmpCpf,_tmpCodigo,_tmpNome,_tmpVisivel,_tmpTempoMaximo,_tmpFotosJson,_tmpVideosJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Modalidade> getAll(final String cpf) {
    final String _sql = "SELECT * FROM modalidade WHERE cpf = ?";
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
      final int _cursorIndexOfVisivel = CursorUtil.getColumnIndexOrThrow(_cursor, "visivel");
      final int _cursorIndexOfTempoMaximo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempoMaximo");
      final int _cursorIndexOfFotosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fotosJson");
      final int _cursorIndexOfVideosJson = CursorUtil.getColumnIndexOrThrow(_cursor, "videosJson");
      // Sized to the row count; a cpf with no modalities yields an empty list, not null.
      final List<Modalidade> _result = new ArrayList<Modalidade>(_cursor.getCount());
      // The cursor starts before the first row, so each loop pass maps exactly one row.
      while(_cursor.moveToNext()) {
        final Modalidade _item;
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
        final boolean _tmpVisivel;
        final int _tmpVisivelInt;
        _tmpVisivelInt = _cursor.getInt(_cursorIndexOfVisivel);
        _tmpVisivel = _tmpVisivelInt != 0;
        final long _tmpTempoMaximo;
        _tmpTempoMaximo = _cursor.getLong(_cursorIndexOfTempoMaximo);
        final String _tmpFotosJson;
        if (_cursor.isNull(_cursorIndexOfFotosJson)) {
          _tmpFotosJson = null;
        } else {
          _tmpFotosJson = _cursor.getString(_cursorIndexOfFotosJson);
        }
        final String _tmpVideosJson;
        if (_cursor.isNull(_cursorIndexOfVideosJson)) {
          _tmpVideosJson = null;
        } else {
          _tmpVideosJson = _cursor.getString(_cursorIndexOfVideosJson);
        }
        _item = new Modalidade(_tmpId,_tmpCpf,_tmpCodigo,_tmpNome,_tmpVisivel,_tmpTempoMaximo,_tmpFotosJson,_tmpVideosJson);
        // Rows are added in cursor order; the query sets no ORDER BY, so no particular order is
        // promised.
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
    // No type converters are needed: the boolean is converted inline and the other columns are
    // int, long or String.
    return Collections.emptyList();
  }
}
