/*
 * Looks up the stored text of one item with a one-shot suspend query. findByItemId binds the item
 * id, runs the query through CoroutinesRoom.execute, copies the first matching row into an
 * ItemText through its setters, and returns it, or null when no row matches.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemtext;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemTextDao_Impl implements ItemTextDao {
  private final RoomDatabase __db;

  public ItemTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returning Object and taking a Continuation is how a Kotlin suspend function appears in Java;
  // the ItemText, or null, is delivered through $completion.
  @Override
  public Object findByItemId(final long itemId,
      final Continuation<? super ItemText> $completion) {
    final String _sql = "SELECT * FROM item_text WHERE item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // reach this query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemText>() {
      @Override
      public ItemText call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final ItemText _result;
          // Only the first row is read: if several item_text rows share this item_id the rest are
          // ignored, and with no rows the result is null.
          if (_cursor.moveToFirst()) {
            _result = new ItemText();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            _result.setItemId(_tmpItemId);
            final String _tmpHtml;
            // html and text may each be NULL and then stay null on the returned ItemText.
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            _result.setHtml(_tmpHtml);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _result.setText(_tmpText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this statement serves one run only, so it goes back to the
          // pool in finally, even if reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column read here is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
