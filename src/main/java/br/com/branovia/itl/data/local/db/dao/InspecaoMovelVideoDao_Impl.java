/*
 * Saves, changes, removes and reads InspecaoMovelVideo rows through a Room database. The
 * constructor builds four reusable write statements: insert, delete by id, full-row update, and
 * delete by codInspecaoMovel. The write methods borrow from these. insert, delete and update are
 * suspend calls that run through CoroutinesRoom.execute, each in its own transaction. deleteAll
 * and every query run blocking on the caller's thread. Every query maps cursor columns by name
 * into the thirteen-argument InspecaoMovelVideo constructor, turning SQL NULL into null for the
 * four nullable fields and stored integers into booleans for extra and possuiExtra.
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

import br.com.branovia.itl.data.entity.InspecaoMovelVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements InspecaoMovelVideoDao on one RoomDatabase. The write statements are held in fields
 * and reused across calls, while each query acquires a pooled RoomSQLiteQuery and releases it when
 * done.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspecaoMovelVideoDao_Impl implements InspecaoMovelVideoDao {
  // Database that runs every statement and query here and owns the transactions that the write
  // methods open and close.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds an entity's thirteen fields to it, so repeated inserts
  // reuse one compiled statement.
  private final EntityInsertionAdapter<InspecaoMovelVideo> __insertionAdapterOfInspecaoMovelVideo;

  // Holds the DELETE statement, which matches on id alone, so only the entity's id matters when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<InspecaoMovelVideo> __deletionAdapterOfInspecaoMovelVideo;

  // Holds the UPDATE statement that rewrites every column of the row whose id matches the entity's
  // id.
  private final EntityDeletionOrUpdateAdapter<InspecaoMovelVideo> __updateAdapterOfInspecaoMovelVideo;

  // Holds the bulk delete for one codInspecaoMovel; deleteAll acquires it before use and releases
  // it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires the statement holders to the database and runs no SQL itself, so building the DAO
  // is cheap and does not touch the tables.
  public InspecaoMovelVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspecaoMovelVideo = new EntityInsertionAdapter<InspecaoMovelVideo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and keeps any other id, e.g. id 0 binds as NULL
        // and id 7 as 7. Under OR ABORT a constraint conflict stops the statement with an
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `inspecaoMovelVideo` (`id`,`codInspecaoMovel`,`codCategoriaVideo`,`configuracaoJson`,`nome`,`status`,`dataHora`,`caminhoVideo`,`caminhoThumbnail`,`hashVideo`,`extra`,`possuiExtra`,`amostra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelVideo value) {
        // Parameter positions 1 to 13 follow the column list above in order, so adding or moving a
        // column means changing both the SQL and these indexes together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCodInspecaoMovel());
        stmt.bindLong(3, value.getCodCategoriaVideo());
        // configuracaoJson and nome are bound without a null check, so they must be non-null here;
        // bindString rejects a null value.
        stmt.bindString(4, value.getConfiguracaoJson());
        stmt.bindString(5, value.getNome());
        stmt.bindLong(6, value.getStatus());
        // dataHora is a nullable Long. Null is stored as SQL NULL, and the queries below read it
        // back as null rather than 0.
        if (value.getDataHora() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDataHora());
        }
        // The video path, thumbnail path and hash follow the same rule: a null value is stored as
        // SQL NULL, not as an empty string.
        if (value.getCaminhoVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaminhoVideo());
        }
        if (value.getCaminhoThumbnail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCaminhoThumbnail());
        }
        if (value.getHashVideo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHashVideo());
        }
        final int _tmp;
        // SQLite has no boolean type, so extra is stored as 1 or 0. The queries map any non-zero
        // value back to true.
        _tmp = value.getExtra() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPossuiExtra() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // amostra is a plain int column, bound last to match its position in the column list.
        stmt.bindLong(13, value.getAmostra());
      }
    };
    this.__deletionAdapterOfInspecaoMovelVideo = new EntityDeletionOrUpdateAdapter<InspecaoMovelVideo>(__db) {
      @Override
      protected String createQuery() {
        // The table name differs in case from the queries' InspecaoMovelVideo, but SQLite table
        // names are case-insensitive, so both refer to the same table.
        return "DELETE FROM `inspecaoMovelVideo` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelVideo value) {
        // Only the primary key is bound. A row is removed when its id matches, whatever the
        // entity's other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInspecaoMovelVideo = new EntityDeletionOrUpdateAdapter<InspecaoMovelVideo>(__db) {
      @Override
      protected String createQuery() {
        // Sets all thirteen columns, including id, and matches the row on id. That needs fourteen
        // parameters, with the last one feeding the WHERE clause.
        return "UPDATE OR ABORT `inspecaoMovelVideo` SET `id` = ?,`codInspecaoMovel` = ?,`codCategoriaVideo` = ?,`configuracaoJson` = ?,`nome` = ?,`status` = ?,`dataHora` = ?,`caminhoVideo` = ?,`caminhoThumbnail` = ?,`hashVideo` = ?,`extra` = ?,`possuiExtra` = ?,`amostra` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InspecaoMovelVideo value) {
        // Positions 1 to 13 mirror the insert binding field for field, so the two bind methods
        // must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCodInspecaoMovel());
        stmt.bindLong(3, value.getCodCategoriaVideo());
        stmt.bindString(4, value.getConfiguracaoJson());
        stmt.bindString(5, value.getNome());
        stmt.bindLong(6, value.getStatus());
        if (value.getDataHora() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDataHora());
        }
        if (value.getCaminhoVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaminhoVideo());
        }
        if (value.getCaminhoThumbnail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCaminhoThumbnail());
        }
        if (value.getHashVideo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHashVideo());
        }
        final int _tmp;
        _tmp = value.getExtra() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getPossuiExtra() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getAmostra());
        // The WHERE id comes from the same getter as the SET id at position 1, so an update
        // rewrites the row in place and never moves it to another id.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one codInspecaoMovel. The value is bound fresh on each call, so
        // one compiled statement serves every inspection.
        final String _query = "DELETE FROM InspecaoMovelVideo WHERE codInspecaoMovel = ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written and yields the new row id from insertAndReturnId. With its
  // second argument true, CoroutinesRoom.execute runs the callable as a transaction on the
  // database's transaction dispatcher.
  @Override
  public Object insert(final InspecaoMovelVideo inspecaoMovelVideo,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, work, mark successful, end in finally: if the adapter throws, for example on an
        // OR ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfInspecaoMovelVideo.insertAndReturnId(inspecaoMovelVideo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Yields the number of rows removed, as reported by handle: 0 when no row carries the entity's
  // id.
  @Override
  public Object delete(final InspecaoMovelVideo inspecaoMovelVideo,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same transaction pattern as insert, so a failed delete leaves the table unchanged.
        __db.beginTransaction();
        try {
          int _total = __deletionAdapterOfInspecaoMovelVideo.handle(inspecaoMovelVideo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Yields the number of rows updated. It is 0 when no row has the entity's id, and in that case
  // nothing is inserted.
  @Override
  public Object update(final InspecaoMovelVideo inspecaoMovelVideo,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same transaction pattern as insert, so a failure in the middle leaves the row as it was.
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfInspecaoMovelVideo.handle(inspecaoMovelVideo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking bulk delete that returns how many rows were removed, for example 3 when the
  // inspection had three videos and 0 when it had none.
  @Override
  public int deleteAll(final int codInspecaoMovel) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // this thread. It throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally releases it even when
    // execution throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts, and binding is the only per-call state
    // on the shared statement.
    _stmt.bindLong(_argIndex, codInspecaoMovel);
    try {
      __db.beginTransaction();
      try {
        // The delete runs inside its own transaction and is committed only when it finishes
        // without throwing.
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

  // Returns every row for one codInspecaoMovel. The SQL has no ORDER BY, so callers must not rely
  // on row order, and an inspection with no rows gives an empty list, not null.
  @Override
  public List<InspecaoMovelVideo> getAll(final int codInspecaoMovel) {
    final String _sql = "SELECT * FROM InspecaoMovelVideo WHERE codInspecaoMovel = ?";
    // Takes a pooled query object sized for one argument. The finally below releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without a cancellation signal; the false flag tells
    // Room not to copy the cursor into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // a column is absent, so a schema change that drops or renames a column fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaVideo");
      final int _cursorIndexOfConfiguracaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configuracaoJson");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfCaminhoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoVideo");
      final int _cursorIndexOfCaminhoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoThumbnail");
      final int _cursorIndexOfHashVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hashVideo");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      // The list is sized from the cursor's row count, so filling it in the loop needs no
      // regrowth.
      final List<InspecaoMovelVideo> _result = new ArrayList<InspecaoMovelVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelVideo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaVideo;
        _tmpCodCategoriaVideo = _cursor.getInt(_cursorIndexOfCodCategoriaVideo);
        final String _tmpConfiguracaoJson;
        // configuracaoJson and nome are read without an isNull check, so a stored NULL would come
        // back as whatever getString returns for it.
        _tmpConfiguracaoJson = _cursor.getString(_cursorIndexOfConfiguracaoJson);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        // getLong returns 0 for SQL NULL, so this isNull check is what keeps a missing dataHora as
        // null instead of a timestamp of 0.
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final String _tmpCaminhoVideo;
        if (_cursor.isNull(_cursorIndexOfCaminhoVideo)) {
          _tmpCaminhoVideo = null;
        } else {
          _tmpCaminhoVideo = _cursor.getString(_cursorIndexOfCaminhoVideo);
        }
        final String _tmpCaminhoThumbnail;
        if (_cursor.isNull(_cursorIndexOfCaminhoThumbnail)) {
          _tmpCaminhoThumbnail = null;
        } else {
          _tmpCaminhoThumbnail = _cursor.getString(_cursorIndexOfCaminhoThumbnail);
        }
        final String _tmpHashVideo;
        if (_cursor.isNull(_cursorIndexOfHashVideo)) {
          _tmpHashVideo = null;
        } else {
          _tmpHashVideo = _cursor.getString(_cursorIndexOfHashVideo);
        }
        final boolean _tmpExtra;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExtra);
        // Any non-zero stored value counts as true, e.g. 1 gives true and 0 gives false.
        _tmpExtra = _tmp != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_1 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        // Argument order must match the entity constructor exactly. Several neighbours share a
        // type, such as the int ids and the String paths, so a swap would compile silently.
        _item = new InspecaoMovelVideo(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaVideo,_tmpConfiguracaoJson,_tmpNome,_tmpStatus,_tmpDataHora,_tmpCaminhoVideo,_tmpCaminhoThumbnail,_tmpHashVideo,_tmpExtra,_tmpPossuiExtra,_tmpAmostra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on both the normal and the exception path, so
      // neither leaks if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Like getAll but keeps only rows whose status equals the given value, e.g. codInspecaoMovel 5
  // and status 2 return the rows of inspection 5 with status 2.
  @Override
  public List<InspecaoMovelVideo> getAll(final int codInspecaoMovel, final int status) {
    final String _sql = "SELECT * FROM InspecaoMovelVideo WHERE codInspecaoMovel = ? AND status = ?";
    // Two arguments: position 1 is codInspecaoMovel and position 2 is status, in the order the
    // placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    // Same blocking, uncancellable query path as getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaVideo");
      final int _cursorIndexOfConfiguracaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configuracaoJson");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfCaminhoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoVideo");
      final int _cursorIndexOfCaminhoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoThumbnail");
      final int _cursorIndexOfHashVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hashVideo");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      // An empty match gives an empty list, not null.
      final List<InspecaoMovelVideo> _result = new ArrayList<InspecaoMovelVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelVideo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaVideo;
        _tmpCodCategoriaVideo = _cursor.getInt(_cursorIndexOfCodCategoriaVideo);
        final String _tmpConfiguracaoJson;
        _tmpConfiguracaoJson = _cursor.getString(_cursorIndexOfConfiguracaoJson);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Null handling and boolean mapping are the same as in getAll.
        final Long _tmpDataHora;
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final String _tmpCaminhoVideo;
        if (_cursor.isNull(_cursorIndexOfCaminhoVideo)) {
          _tmpCaminhoVideo = null;
        } else {
          _tmpCaminhoVideo = _cursor.getString(_cursorIndexOfCaminhoVideo);
        }
        final String _tmpCaminhoThumbnail;
        if (_cursor.isNull(_cursorIndexOfCaminhoThumbnail)) {
          _tmpCaminhoThumbnail = null;
        } else {
          _tmpCaminhoThumbnail = _cursor.getString(_cursorIndexOfCaminhoThumbnail);
        }
        final String _tmpHashVideo;
        if (_cursor.isNull(_cursorIndexOfHashVideo)) {
          _tmpHashVideo = null;
        } else {
          _tmpHashVideo = _cursor.getString(_cursorIndexOfHashVideo);
        }
        final boolean _tmpExtra;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_1 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        _item = new InspecaoMovelVideo(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaVideo,_tmpConfiguracaoJson,_tmpNome,_tmpStatus,_tmpDataHora,_tmpCaminhoVideo,_tmpCaminhoThumbnail,_tmpHashVideo,_tmpExtra,_tmpPossuiExtra,_tmpAmostra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Keeps the inspection's rows whose status differs from the given one, e.g. status 3 returns
  // rows with status 1 or 2 and leaves out those with 3.
  @Override
  public List<InspecaoMovelVideo> getAllWithout(final int codInspecaoMovel, final int status) {
    final String _sql = "SELECT * FROM InspecaoMovelVideo WHERE codInspecaoMovel = ? AND status != ?";
    // Bindings match getAll with status: codInspecaoMovel first, then the excluded status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaVideo");
      final int _cursorIndexOfConfiguracaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configuracaoJson");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfCaminhoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoVideo");
      final int _cursorIndexOfCaminhoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoThumbnail");
      final int _cursorIndexOfHashVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hashVideo");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      // The mapping that follows is the same as in the other list queries.
      final List<InspecaoMovelVideo> _result = new ArrayList<InspecaoMovelVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelVideo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaVideo;
        _tmpCodCategoriaVideo = _cursor.getInt(_cursorIndexOfCodCategoriaVideo);
        final String _tmpConfiguracaoJson;
        _tmpConfiguracaoJson = _cursor.getString(_cursorIndexOfConfiguracaoJson);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final String _tmpCaminhoVideo;
        if (_cursor.isNull(_cursorIndexOfCaminhoVideo)) {
          _tmpCaminhoVideo = null;
        } else {
          _tmpCaminhoVideo = _cursor.getString(_cursorIndexOfCaminhoVideo);
        }
        final String _tmpCaminhoThumbnail;
        if (_cursor.isNull(_cursorIndexOfCaminhoThumbnail)) {
          _tmpCaminhoThumbnail = null;
        } else {
          _tmpCaminhoThumbnail = _cursor.getString(_cursorIndexOfCaminhoThumbnail);
        }
        final String _tmpHashVideo;
        if (_cursor.isNull(_cursorIndexOfHashVideo)) {
          _tmpHashVideo = null;
        } else {
          _tmpHashVideo = _cursor.getString(_cursorIndexOfHashVideo);
        }
        final boolean _tmpExtra;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_1 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        _item = new InspecaoMovelVideo(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaVideo,_tmpConfiguracaoJson,_tmpNome,_tmpStatus,_tmpDataHora,_tmpCaminhoVideo,_tmpCaminhoThumbnail,_tmpHashVideo,_tmpExtra,_tmpPossuiExtra,_tmpAmostra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds its SQL per call because the IN list length depends on the array. For status {1, 3} the
  // text becomes codInspecaoMovel = ? AND status IN (?,?) with three arguments.
  @Override
  public List<InspecaoMovelVideo> getAllAndMultipleStatus(final int codInspecaoMovel,
      final Integer[] status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM InspecaoMovelVideo WHERE codInspecaoMovel = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    // The status array must be non-null. An empty array yields IN (), which SQLite treats as
    // false, so the result is an empty list.
    final int _inputSize = status.length;
    // Appends one ? per array element, separated by commas, so the placeholder count always equals
    // status.length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for codInspecaoMovel plus one per status value, e.g. 1 + 2 = 3 for {1, 3}.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    _argIndex = 2;
    // Binding starts at position 2 because position 1 holds codInspecaoMovel. Each Integer is
    // unboxed, so a null element throws a NullPointerException.
    for (Integer _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex += 1;
    }
    __db.assertNotSuspendingTransaction();
    // Once bound, the query runs and maps rows like the fixed-text queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaVideo");
      final int _cursorIndexOfConfiguracaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configuracaoJson");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfCaminhoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoVideo");
      final int _cursorIndexOfCaminhoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoThumbnail");
      final int _cursorIndexOfHashVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hashVideo");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      // Rows come back in no set order, as in the other list queries.
      final List<InspecaoMovelVideo> _result = new ArrayList<InspecaoMovelVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecaoMovelVideo _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaVideo;
        _tmpCodCategoriaVideo = _cursor.getInt(_cursorIndexOfCodCategoriaVideo);
        final String _tmpConfiguracaoJson;
        _tmpConfiguracaoJson = _cursor.getString(_cursorIndexOfConfiguracaoJson);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final String _tmpCaminhoVideo;
        if (_cursor.isNull(_cursorIndexOfCaminhoVideo)) {
          _tmpCaminhoVideo = null;
        } else {
          _tmpCaminhoVideo = _cursor.getString(_cursorIndexOfCaminhoVideo);
        }
        final String _tmpCaminhoThumbnail;
        if (_cursor.isNull(_cursorIndexOfCaminhoThumbnail)) {
          _tmpCaminhoThumbnail = null;
        } else {
          _tmpCaminhoThumbnail = _cursor.getString(_cursorIndexOfCaminhoThumbnail);
        }
        final String _tmpHashVideo;
        if (_cursor.isNull(_cursorIndexOfHashVideo)) {
          _tmpHashVideo = null;
        } else {
          _tmpHashVideo = _cursor.getString(_cursorIndexOfHashVideo);
        }
        final boolean _tmpExtra;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_1 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        _item_1 = new InspecaoMovelVideo(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaVideo,_tmpConfiguracaoJson,_tmpNome,_tmpStatus,_tmpDataHora,_tmpCaminhoVideo,_tmpCaminhoThumbnail,_tmpHashVideo,_tmpExtra,_tmpPossuiExtra,_tmpAmostra);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The dynamically built query is released to the same pool as the fixed ones.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the inspection's row with the highest id, or null when the inspection has none. LIMIT
  // 1 after ORDER BY id DESC keeps only that row.
  @Override
  public InspecaoMovelVideo getLastInserted(final int codInspecaoMovel) {
    final String _sql = "SELECT * FROM InspecaoMovelVideo WHERE codInspecaoMovel = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codInspecaoMovel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCodInspecaoMovel = CursorUtil.getColumnIndexOrThrow(_cursor, "codInspecaoMovel");
      final int _cursorIndexOfCodCategoriaVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "codCategoriaVideo");
      final int _cursorIndexOfConfiguracaoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "configuracaoJson");
      final int _cursorIndexOfNome = CursorUtil.getColumnIndexOrThrow(_cursor, "nome");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDataHora = CursorUtil.getColumnIndexOrThrow(_cursor, "dataHora");
      final int _cursorIndexOfCaminhoVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoVideo");
      final int _cursorIndexOfCaminhoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "caminhoThumbnail");
      final int _cursorIndexOfHashVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hashVideo");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPossuiExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "possuiExtra");
      final int _cursorIndexOfAmostra = CursorUtil.getColumnIndexOrThrow(_cursor, "amostra");
      final InspecaoMovelVideo _result;
      // moveToFirst is false on an empty cursor, which is the only route to a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCodInspecaoMovel;
        _tmpCodInspecaoMovel = _cursor.getInt(_cursorIndexOfCodInspecaoMovel);
        final int _tmpCodCategoriaVideo;
        _tmpCodCategoriaVideo = _cursor.getInt(_cursorIndexOfCodCategoriaVideo);
        final String _tmpConfiguracaoJson;
        _tmpConfiguracaoJson = _cursor.getString(_cursorIndexOfConfiguracaoJson);
        final String _tmpNome;
        _tmpNome = _cursor.getString(_cursorIndexOfNome);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Long _tmpDataHora;
        if (_cursor.isNull(_cursorIndexOfDataHora)) {
          _tmpDataHora = null;
        } else {
          _tmpDataHora = _cursor.getLong(_cursorIndexOfDataHora);
        }
        final String _tmpCaminhoVideo;
        if (_cursor.isNull(_cursorIndexOfCaminhoVideo)) {
          _tmpCaminhoVideo = null;
        } else {
          _tmpCaminhoVideo = _cursor.getString(_cursorIndexOfCaminhoVideo);
        }
        final String _tmpCaminhoThumbnail;
        if (_cursor.isNull(_cursorIndexOfCaminhoThumbnail)) {
          _tmpCaminhoThumbnail = null;
        } else {
          _tmpCaminhoThumbnail = _cursor.getString(_cursorIndexOfCaminhoThumbnail);
        }
        final String _tmpHashVideo;
        if (_cursor.isNull(_cursorIndexOfHashVideo)) {
          _tmpHashVideo = null;
        } else {
          _tmpHashVideo = _cursor.getString(_cursorIndexOfHashVideo);
        }
        final boolean _tmpExtra;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExtra);
        _tmpExtra = _tmp != 0;
        final boolean _tmpPossuiExtra;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPossuiExtra);
        _tmpPossuiExtra = _tmp_1 != 0;
        final int _tmpAmostra;
        _tmpAmostra = _cursor.getInt(_cursorIndexOfAmostra);
        // The single row is mapped with the same rules as the list queries.
        _result = new InspecaoMovelVideo(_tmpId,_tmpCodInspecaoMovel,_tmpCodCategoriaVideo,_tmpConfiguracaoJson,_tmpNome,_tmpStatus,_tmpDataHora,_tmpCaminhoVideo,_tmpCaminhoThumbnail,_tmpHashVideo,_tmpExtra,_tmpPossuiExtra,_tmpAmostra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released on every path, as in the list queries.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps to a SQLite integer or text column directly, so
  // no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
