/*
 * Reads rows of the SQLite table language through a Room database, one suspending query per
 * method. Each method takes a pooled RoomSQLiteQuery, binds its argument and hands a Callable to
 * CoroutinesRoom.execute, which runs it outside a transaction and resumes the caller's
 * Continuation with the result. Inside the Callable a cursor is read, then closed and the
 * statement released in a finally block, so neither is left open when reading throws. The lookups
 * mirror each other: one maps an iso639_3 code to an id, and two map an id back to a name or a
 * code.
 */
package org.valnoria.ldsmusic.model.db.catalog.language;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase db;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public Object findAll(final Continuation<? super List<Language>> continuation) {
    // Rows are sorted by position, with ties broken by name. For example, (position, name) rows
    // (1, B), (0, Z) and (1, A) come back as Z, A, B.
    final String _sql = "SELECT * FROM language ORDER BY position, name";
    // The statement comes from Room's pool with zero argument slots and must be released after
    // use, which the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Language>>() {
      @Override
      public List<Language> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up once, before the loop. A missing column throws here
          // instead of producing wrong values on each row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIso6393 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso639_3");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Language _item;
            _item = new Language();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            // A NULL column is copied as null instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfIso6393)) {
              _item.setIso6393(null);
            } else {
              _item.setIso6393(_cursor.getString(_cursorIndexOfIso6393));
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.setName(null);
            } else {
              _item.setName(_cursor.getString(_cursorIndexOfName));
            }
            _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findNameById(final long id, final Continuation<? super String> continuation) {
    final String _sql = "SELECT name FROM language WHERE _id = ?";
    // There is one argument slot. SQLite numbers its arguments from 1, which is why _argIndex
    // starts at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. Null comes back both when no language has this id and when
          // its name is NULL, so callers cannot tell the two cases apart.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findIdByLocale(final String locale, final Continuation<? super Long> continuation) {
    final String _sql = "SELECT _id FROM language WHERE iso639_3 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locale is bound as SQL NULL. Because iso639_3 = NULL is never true in SQL, no row
    // matches and the result is null.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Long _result;
          // There is no ORDER BY, so if several rows share the code, the id returned is whichever
          // row SQLite yields first.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The value is boxed into a Long so that a missing row can be reported as null
              // instead of 0.
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findLocaleById(final long id, final Continuation<? super String> continuation) {
    final String _sql = "SELECT iso639_3 FROM language WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because none of the mapped columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
