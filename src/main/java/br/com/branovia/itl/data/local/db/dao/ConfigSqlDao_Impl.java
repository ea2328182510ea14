/*
 * Saves and reads the rows of tb15_config_sql through one RoomDatabase. insert is a suspend call
 * that writes one row inside a transaction and returns its row id; deleteAll, getFirst and getAll
 * block the calling thread and first assert that no suspending transaction is active. The reads
 * map each cursor row column by column into a ConfigSql, in the order id, hostname, port,
 * database, username, password.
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

import br.com.branovia.itl.data.entity.ConfigSql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room data access for tb15_config_sql, the SQL Server connection settings. OR IGNORE skips an
 * insert whose id already exists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigSqlDao_Impl implements ConfigSqlDao {
  // Every statement, query and transaction of this object goes through this database.
  private final RoomDatabase __db;

  // Prepared once and reused; it binds one ConfigSql to the insert statement on each call.
  private final EntityInsertionAdapter<ConfigSql> __insertionAdapterOfConfigSql;

  // One statement shared across calls; each acquire in deleteAll must be matched by a release so
  // it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigSqlDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigSql = new EntityInsertionAdapter<ConfigSql>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id,
        // e.g. an entity with id 0 gets a fresh id, while one with id 3 keeps 3 or is skipped if
        // row 3 already exists.
        return "INSERT OR IGNORE INTO `tb15_config_sql` (`id`,`hostname`,`port`,`database`,`username`,`password`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConfigSql entity) {
        // The id is bound as given; the nullif in the SQL is what turns 0 into a new id.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHostname());
        statement.bindString(3, entity.getPort());
        statement.bindString(4, entity.getDatabase());
        statement.bindString(5, entity.getUsername());
        statement.bindString(6, entity.getPassword());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb15_config_sql";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ConfigSql entity, final Continuation<? super Long> $completion) {
    // The true argument runs the callable inside a transaction on Room's executor and resumes the
    // suspended caller with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id of the new row, or -1 when OR IGNORE skipped the insert because the id was
          // taken.
          final Long _result = __insertionAdapterOfConfigSql.insertAndReturnId(entity);
          // Without this mark, endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int deleteAll() {
    // Throws when a suspending transaction is active, so this blocking delete is not mixed into
    // one.
    __db.assertNotSuspendingTransaction();
    // Taken before the try; the outer finally hands it back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of rows removed, 0 when the table was already empty.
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
  public ConfigSql getFirst() {
    // Returns null when no settings were saved yet.
    final String _sql = "select * from tb15_config_sql limit 1";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "database");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final ConfigSql _result;
      // False on an empty table, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id is the NOT NULL primary key, so it is read with no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHostname;
        // Each text column gets an explicit SQL NULL check, and null is passed on to the
        // constructor.
        if (_cursor.isNull(_cursorIndexOfHostname)) {
          _tmpHostname = null;
        } else {
          _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final String _tmpDatabase;
        if (_cursor.isNull(_cursorIndexOfDatabase)) {
          _tmpDatabase = null;
        } else {
          _tmpDatabase = _cursor.getString(_cursorIndexOfDatabase);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        // Arguments follow the column order id, hostname, port, database, username, password.
        _result = new ConfigSql(_tmpId,_tmpHostname,_tmpPort,_tmpDatabase,_tmpUsername,_tmpPassword);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConfigSql> getAll() {
    final String _sql = "SELECT * FROM tb15_config_sql";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "database");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      // Sized to the row count so the list does not grow while it fills.
      final List<ConfigSql> _result = new ArrayList<ConfigSql>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table yields an empty list, not null.
      while(_cursor.moveToNext()) {
        final ConfigSql _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHostname;
        if (_cursor.isNull(_cursorIndexOfHostname)) {
          _tmpHostname = null;
        } else {
          _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final String _tmpDatabase;
        if (_cursor.isNull(_cursorIndexOfDatabase)) {
          _tmpDatabase = null;
        } else {
          _tmpDatabase = _cursor.getString(_cursorIndexOfDatabase);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item = new ConfigSql(_tmpId,_tmpHostname,_tmpPort,_tmpDatabase,_tmpUsername,_tmpPassword);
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
    // No type converters are needed, because every column maps to an int or a String.
    return Collections.emptyList();
  }
}
