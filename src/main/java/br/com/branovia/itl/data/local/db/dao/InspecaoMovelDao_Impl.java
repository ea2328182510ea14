/*
 * Stores, changes and reads InspecaoMovel records in the SQLite table inspecaoMovel through Room.
 * The constructor builds four reusable statement objects, all tied to one RoomDatabase. insert,
 * delete and update run their adapter inside a write transaction through Room's coroutine
 * executor. deleteAll, getAll and get run synchronously on the caller's thread, after checking
 * that no suspending transaction is open. Rows are addressed by an integer id and grouped by cpf;
 * deleteAll and getAll filter on cpf, while get, delete and update match on id.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.branovia.itl.data.entity.InspecaoMovel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InspecaoMovelDao_Impl implements InspecaoMovelDao {
  // Database that every adapter, shared statement, query and transaction in this class goes
  // through.
  private final RoomDatabase __db;

  // Writes all sixteen columns of one entity; INSERT OR ABORT makes a conflicting row fail the
  // statement, and the exception leaves insert with the transaction rolled back.
  private final EntityInsertionAdapter<InspecaoMovel> __insertionAdapterOfInspecaoMovel;

  // Removes one row, matched only by the entity's id; every other field of the entity is ignored.
  private final EntityDeletionOrUpdateAdapter<InspecaoMovel> __deletionAdapterOfInspecaoMovel;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<InspecaoMovel> __updateAdapterOfInspecaoMovel;

  // One compiled DELETE reused across deleteAll calls; each use must pair acquire with release so
  // the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InspecaoMovelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspecaoMovel = new EntityInsertionAdapter<InspecaoMovel>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the table, so an entity built
        // with id 0 is stored without that literal 0, while any other id, such as 7, is written as
        // given.
        return "INSERT OR ABORT INTO `inspecaoMovel` (`id`,`cpf`,`codInspecaoMovel`,`codKitCamera`,`nomeKitCamera`,`codModalidade`,`nomeModalidade`,`dataInicio`,`dataFim`,`status`,`descricaoStatus`,`visivel`,`placa`,`chassi`,`ordemServico`,`qtdFotosEnviadas`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovel value) {
        // Placeholder positions 1 to 16 must follow the column list above in the same order;
        // swapping two binds would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCpf());
        // Nullable fields bind SQL NULL when the getter returns null, so the read methods can turn
        // them back into null.
        if (value.getCodInspecaoMovel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodInspecaoMovel());
        }
        stmt.bindLong(4, value.getCodKitCamera());
        stmt.bindString(5, value.getNomeKitCamera());
        stmt.bindLong(6, value.getCodModalidade());
        stmt.bindString(7, value.getNomeModalidade());
        stmt.bindLong(8, value.getDataInicio());
        if (value.getDataFim() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDataFim());
        }
        stmt.bindLong(10, value.getStatus());
        if (value.getDescricaoStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescricaoStatus());
        }
        // The boolean is stored as 1 or 0, because SQLite has no boolean type.
        final int _tmp = value.getVisivel() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getPlaca() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlaca());
        }
        if (value.getChassi() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChassi());
        }
        if (value.getOrdemServico() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOrdemServico());
        }
        if (value.getQtdFotosEnviadas() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getQtdFotosEnviadas());
        }
      }
    };
    this.__deletionAdapterOfInspecaoMovel = new EntityDeletionOrUpdateAdapter<InspecaoMovel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `inspecaoMovel` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovel value) {
        // handle() returns how many rows were affected: 1 when a row with this id exists, 0 when
        // none does.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInspecaoMovel = new EntityDeletionOrUpdateAdapter<InspecaoMovel>(__db) {
      @Override
      protected String createQuery() {
        // Seventeen placeholders: the sixteen SET values, then the id again in the WHERE clause.
        return "UPDATE OR ABORT `inspecaoMovel` SET `id` = ?,`cpf` = ?,`codInspecaoMovel` = ?,`codKitCamera` = ?,`nomeKitCamera` = ?,`codModalidade` = ?,`nomeModalidade` = ?,`dataInicio` = ?,`dataFim` = ?,`status` = ?,`descricaoStatus` = ?,`visivel` = ?,`placa` = ?,`chassi` = ?,`ordemServico` = ?,`qtdFotosEnviadas` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovel value) {
        // Position 1 sets id to the same value used as the key at position 17, so an update never
        // moves a row to a different id.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getCpf());
        if (value.getCodInspecaoMovel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCodInspecaoMovel());
        }
        stmt.bindLong(4, value.getCodKitCamera());
        stmt.bindString(5, value.getNomeKitCamera());
        stmt.bindLong(6, value.getCodModalidade());
        stmt.bindString(7, value.getNomeModalidade());
        stmt.bindLong(8, value.getDataInicio());
        if (value.getDataFim() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDataFim());
        }
        stmt.bindLong(10, value.getStatus());
        if (value.getDescricaoStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescricaoStatus());
        }
        final int _tmp = value.getVisivel() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getPlaca() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlaca());
        }
        if (value.getChassi() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChassi());
        }
        if (value.getOrdemServico() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOrdemServico());
        }
        if (value.getQtdFotosEnviadas() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getQtdFotosEnviadas());
        }
        // Key for the WHERE clause; an entity whose id matches no row updates nothing, and
        // handle() returns 0.
        stmt.bindLong(17, value.getId());
      }
    };
    // Shared statement that removes every row belonging to one cpf in a single execution.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inspecaoMovel WHERE cpf = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InspecaoMovel entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The begin, mark successful, end order commits only if insertAndReturnId returns
        // normally; if it throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back.
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned to the new row, which is the generated key when id
          // was sent as 0.
          final Long _result = __insertionAdapterOfInspecaoMovel.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InspecaoMovel entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // If this throws, the transaction is not marked successful, so endTransaction in the
          // finally block discards it.
          final int _total = __deletionAdapterOfInspecaoMovel.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InspecaoMovel entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // A count of 0 means no row had this entity's id; nothing is inserted in that case.
          final int _total = __updateAdapterOfInspecaoMovel.handle(entity);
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
    // Throws if called while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the outer finally hands it back even when the delete
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // cpf fills the only placeholder, so just that cpf's rows are affected.
    _stmt.bindString(_argIndex, cpf);
    try {
      // The delete runs in its own transaction and commits only if executeUpdateDelete returns
      // normally.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally keeps the shared statement available whether the
      // transaction committed or rolled back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<InspecaoMovel> getAll(final String cpf) {
    final String _sql = "SELECT * FROM inspecaoMovel WHERE cpf = ?";
    // Borrows a pooled query object sized for one argument; it goes back to the pool in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cpf);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; it stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column position once by name, so the loop reads by index; a missing column
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodKitCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "codKitCamera");
      final int _cursorIndexOfNomeKitCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeKitCamera");
      final int _cursorIndexOfCodModalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "codModalidade");
      final int _cursorIndexOfNomeModalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeModalidade");
      final int _cursorIndexOfDataInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInicio");
      final int _cursorIndexOfDataFim = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFim");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescricaoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "descricaoStatus");
      final int _cursorIndexOfVisivel = CursorUtil.getColumnIndexOrThrow(_cursor, "visivel");
      final int _cursorIndexOfPlaca = CursorUtil.getColumnIndexOrThrow(_cursor, "placa");
      final int _cursorIndexOfChassi = CursorUtil.getColumnIndexOrThrow(_cursor, "chassi");
      final int _cursorIndexOfOrdemServico = CursorUtil.getColumnIndexOrThrow(_cursor, "ordemServico");
      final int _cursorIndexOfQtdFotosEnviadas = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdFotosEnviadas");
      // Sizes the list to the cursor's row count up front, so filling it does not grow the list.
      final List<InspecaoMovel> _result = new ArrayList<InspecaoMovel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovel _item;
        final int _tmpId;
        // id, codKitCamera, codModalidade, dataInicio and status are read as primitives with no
        // NULL check, matching the unconditional binds on write.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        // Text and boxed columns check isNull first, so SQL NULL comes back as Java null instead
        // of a default value.
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final Integer _tmpCodInspecaoMovel;
        if (_cursor.isNull(_cursorIndexOfCodInspecaoMovel)) {
          _tmpCodInspecaoMovel = null;
        } else {
          _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        }
        final int _tmpCodKitCamera;
        _tmpCodKitCamera = _cursor.getInt(_cursorIndexOfCodKitCamera);
        final String _tmpNomeKitCamera;
        if (_cursor.isNull(_cursorIndexOfNomeKitCamera)) {
          _tmpNomeKitCamera = null;
        } else {
          _tmpNomeKitCamera = _cursor.getString(_cursorIndexOfNomeKitCamera);
        }
        final int _tmpCodModalidade;
        _tmpCodModalidade = _cursor.getInt(_cursorIndexOfCodModalidade);
        final String _tmpNomeModalidade;
        if (_cursor.isNull(_cursorIndexOfNomeModalidade)) {
          _tmpNomeModalidade = null;
        } else {
          _tmpNomeModalidade = _cursor.getString(_cursorIndexOfNomeModalidade);
        }
        final long _tmpDataInicio;
        _tmpDataInicio = _cursor.getLong(_cursorIndexOfDataInicio);
        final Long _tmpDataFim;
        if (_cursor.isNull(_cursorIndexOfDataFim)) {
          _tmpDataFim = null;
        } else {
          _tmpDataFim = _cursor.getLong(_cursorIndexOfDataFim);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDescricaoStatus;
        if (_cursor.isNull(_cursorIndexOfDescricaoStatus)) {
          _tmpDescricaoStatus = null;
        } else {
          _tmpDescricaoStatus = _cursor.getString(_cursorIndexOfDescricaoStatus);
        }
        final boolean _tmpVisivel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisivel);
        // Any nonzero stored value counts as true, so 1 and 2 both read as visible and only 0
        // reads as false.
        _tmpVisivel = _tmp != 0;
        final String _tmpPlaca;
        if (_cursor.isNull(_cursorIndexOfPlaca)) {
          _tmpPlaca = null;
        } else {
          _tmpPlaca = _cursor.getString(_cursorIndexOfPlaca);
        }
        final String _tmpChassi;
        if (_cursor.isNull(_cursorIndexOfChassi)) {
          _tmpChassi = null;
        } else {
          _tmpChassi = _cursor.getString(_cursorIndexOfChassi);
        }
        final String _tmpOrdemServico;
        if (_cursor.isNull(_cursorIndexOfOrdemServico)) {
          _tmpOrdemServico = null;
        } else {
          _tmpOrdemServico = _cursor.getString(_cursorIndexOfOrdemServico);
        }
        final Integer _tmpQtdFotosEnviadas;
        if (_cursor.isNull(_cursorIndexOfQtdFotosEnviadas)) {
          _tmpQtdFotosEnviadas = null;
        } else {
          _tmpQtdFotosEnviadas = _cursor.getInt(_cursorIndexOfQtdFotosEnviadas);
        }
        // Arguments follow the entity's constructor order, which here matches the table's column
        // order.
        _item = new InspecaoMovel(_tmpId,_tmpCpf,_tmpCodInspecaoMovel,_tmpCodKitCamera,_tmpNomeKitCamera,_tmpCodModalidade,_tmpNomeModalidade,_tmpDataInicio,_tmpDataFim,_tmpStatus,_tmpDescricaoStatus,_tmpVisivel,_tmpPlaca,_tmpChassi,_tmpOrdemServico,_tmpQtdFotosEnviadas);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InspecaoMovel get(final int id) {
    final String _sql = "SELECT * FROM inspecaoMovel WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for SQLite's integer binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Same direct, uncopied cursor as in getAll, closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, as in getAll, so schema column order does not
      // matter to this mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCpf = CursorUtil.getColumnIndexOrThrow(_cursor, "cpf");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodKitCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "codKitCamera");
      final int _cursorIndexOfNomeKitCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeKitCamera");
      final int _cursorIndexOfCodModalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "codModalidade");
      final int _cursorIndexOfNomeModalidade = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeModalidade");
      final int _cursorIndexOfDataInicio = CursorUtil.getColumnIndexOrThrow(_cursor, "dataInicio");
      final int _cursorIndexOfDataFim = CursorUtil.getColumnIndexOrThrow(_cursor, "dataFim");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescricaoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "descricaoStatus");
      final int _cursorIndexOfVisivel = CursorUtil.getColumnIndexOrThrow(_cursor, "visivel");
      final int _cursorIndexOfPlaca = CursorUtil.getColumnIndexOrThrow(_cursor, "placa");
      final int _cursorIndexOfChassi = CursorUtil.getColumnIndexOrThrow(_cursor, "chassi");
      final int _cursorIndexOfOrdemServico = CursorUtil.getColumnIndexOrThrow(_cursor, "ordemServico");
      final int _cursorIndexOfQtdFotosEnviadas = CursorUtil.getColumnIndexOrThrow(_cursor, "qtdFotosEnviadas");
      final InspecaoMovel _result;
      // Only the first row is mapped; any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCpf;
        if (_cursor.isNull(_cursorIndexOfCpf)) {
          _tmpCpf = null;
        } else {
          _tmpCpf = _cursor.getString(_cursorIndexOfCpf);
        }
        final Integer _tmpCodInspecaoMovel;
        if (_cursor.isNull(_cursorIndexOfCodInspecaoMovel)) {
          _tmpCodInspecaoMovel = null;
        } else {
          _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        }
        final int _tmpCodKitCamera;
        _tmpCodKitCamera = _cursor.getInt(_cursorIndexOfCodKitCamera);
        final String _tmpNomeKitCamera;
        if (_cursor.isNull(_cursorIndexOfNomeKitCamera)) {
          _tmpNomeKitCamera = null;
        } else {
          _tmpNomeKitCamera = _cursor.getString(_cursorIndexOfNomeKitCamera);
        }
        final int _tmpCodModalidade;
        _tmpCodModalidade = _cursor.getInt(_cursorIndexOfCodModalidade);
        final String _tmpNomeModalidade;
        if (_cursor.isNull(_cursorIndexOfNomeModalidade)) {
          _tmpNomeModalidade = null;
        } else {
          _tmpNomeModalidade = _cursor.getString(_cursorIndexOfNomeModalidade);
        }
        final long _tmpDataInicio;
        _tmpDataInicio = _cursor.getLong(_cursorIndexOfDataInicio);
        final Long _tmpDataFim;
        if (_cursor.isNull(_cursorIndexOfDataFim)) {
          _tmpDataFim = null;
        } else {
          _tmpDataFim = _cursor.getLong(_cursorIndexOfDataFim);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpDescricaoStatus;
        if (_cursor.isNull(_cursorIndexOfDescricaoStatus)) {
          _tmpDescricaoStatus = null;
        } else {
          _tmpDescricaoStatus = _cursor.getString(_cursorIndexOfDescricaoStatus);
        }
        final boolean _tmpVisivel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisivel);
        // Same rule as in getAll: a nonzero visivel reads as true.
        _tmpVisivel = _tmp != 0;
        final String _tmpPlaca;
        if (_cursor.isNull(_cursorIndexOfPlaca)) {
          _tmpPlaca = null;
        } else {
          _tmpPlaca = _cursor.getString(_cursorIndexOfPlaca);
        }
        final String _tmpChassi;
        if (_cursor.isNull(_cursorIndexOfChassi)) {
          _tmpChassi = null;
        } else {
          _tmpChassi = _cursor.getString(_cursorIndexOfChassi);
        }
        final String _tmpOrdemServico;
        if (_cursor.isNull(_cursorIndexOfOrdemServico)) {
          _tmpOrdemServico = null;
        } else {
          _tmpOrdemServico = _cursor.getString(_cursorIndexOfOrdemServico);
        }
        final Integer _tmpQtdFotosEnviadas;
        if (_cursor.isNull(_cursorIndexOfQtdFotosEnviadas)) {
          _tmpQtdFotosEnviadas = null;
        } else {
          _tmpQtdFotosEnviadas = _cursor.getInt(_cursorIndexOfQtdFotosEnviadas);
        }
        _result = new InspecaoMovel(_tmpId,_tmpCpf,_tmpCodInspecaoMovel,_tmpCodKitCamera,_tmpNomeKitCamera,_tmpCodModalidade,_tmpNomeModalidade,_tmpDataInicio,_tmpDataFim,_tmpStatus,_tmpDescricaoStatus,_tmpVisivel,_tmpPlaca,_tmpChassi,_tmpOrdemServico,_tmpQtdFotosEnviadas);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the database resources before the
      // query object returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a primitive, a boxed number or a String, so no
  // type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
