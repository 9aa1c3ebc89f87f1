/*
 * Reads the songs tagged with a topic from the catalog database and exposes them as Kotlin Flows
 * that query again when the tables they read change. Each public query binds its ids into a pooled
 * statement. It then gives CoroutinesRoom a Callable that runs the statement, maps each cursor row
 * to a TopicSongItem, and returns the list sorted by collection, section and alphabetic position.
 * Every re-run of a Flow reuses that one statement, so it is released only when the Callable is
 * finalized. Both queries share the same aliases, joins, DISTINCT and row-mapping steps.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemtopic;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemTopicDao_Impl implements ItemTopicDao {
  // Database that every query here runs against; writes to its tables are what make the Flows emit
  // again.
  private final RoomDatabase __db;

  public ItemTopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Emits the items of one collection that are tagged with one topic. The inner joins drop any
  // item that has no collection, no item_topic row or no alphabetic section. An item tagged with
  // the same topic twice appears once.
  @Override
  public Flow<List<TopicSongItem>> findAllByCollectionIdAndTopicId(final long collectionId,
      final long topicId) {
    // Aliases must match the names looked up below, or getColumnIndexOrThrow throws. Rows are
    // sorted by collection position, then section position, then position inside the section. For
    // example, with collections at positions 1 and 2, every row of collection 1 comes first, and
    // inside it an item in section 1 at alphabetic position 9 precedes an item in section 2 at
    // position 0.
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "            item._id AS itemId,\n"
            + "            item.collection_id AS collectionId,\n"
            + "            collection.title AS collectionTitle,\n"
            + "            item.number AS itemNumber,\n"
            + "            item.title AS itemTitle,\n"
            + "            item.subtitle AS itemSubtitle\n"
            + "        FROM\n"
            + "            item\n"
            + "            JOIN collection ON item.collection_id = collection._id\n"
            + "            JOIN item_topic ON item._id = item_topic.item_id\n"
            + "            JOIN item_alphabetic_section ON item.alphabetic_section_id = item_alphabetic_section._id\n"
            + "        WHERE collectionId = ?\n"
            + "            AND item_topic.topic_id = ?\n"
            + "        ORDER BY collection.position, item_alphabetic_section.position, item.alphabetic_position\n"
            + "    ";
    // Two placeholders: index 1 takes the collection id and index 2 the topic id, in the order
    // they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topicId);
    // The Flow runs the Callable again whenever any of these four tables changes, so a table read
    // by the SQL but left out here would leave the list stale; false runs the query outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"item", "collection", "item_topic",
        "item_alphabetic_section"}, new Callable<List<TopicSongItem>>() {
      @Override
      public List<TopicSongItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by alias on each run, so a missing alias throws instead
          // of reading the wrong column.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
          final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTitle");
          final int _cursorIndexOfItemNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNumber");
          final int _cursorIndexOfItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTitle");
          final int _cursorIndexOfItemSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSubtitle");
          // The list is sized to the row count up front, and no matching rows yields an empty list
          // rather than null.
          final List<TopicSongItem> _result = new ArrayList<TopicSongItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopicSongItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            final String _tmpCollectionTitle;
            // Collection title, number, title and subtitle may be NULL in the database and are
            // passed through to the TopicSongItem as null.
            if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
              _tmpCollectionTitle = null;
            } else {
              _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
            }
            final String _tmpItemNumber;
            if (_cursor.isNull(_cursorIndexOfItemNumber)) {
              _tmpItemNumber = null;
            } else {
              _tmpItemNumber = _cursor.getString(_cursorIndexOfItemNumber);
            }
            final String _tmpItemTitle;
            if (_cursor.isNull(_cursorIndexOfItemTitle)) {
              _tmpItemTitle = null;
            } else {
              _tmpItemTitle = _cursor.getString(_cursorIndexOfItemTitle);
            }
            final String _tmpItemSubtitle;
            if (_cursor.isNull(_cursorIndexOfItemSubtitle)) {
              _tmpItemSubtitle = null;
            } else {
              _tmpItemSubtitle = _cursor.getString(_cursorIndexOfItemSubtitle);
            }
            _item = new TopicSongItem(_tmpItemId,_tmpCollectionId,_tmpCollectionTitle,_tmpItemNumber,_tmpItemTitle,_tmpItemSubtitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even when mapping throws, while the
          // statement stays bound for the next emission.
          _cursor.close();
        }
      }

      // The statement is kept for the life of the Flow because each re-run reuses the same bound
      // arguments; it returns to the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every item tagged with one topic across all collections, with the same joins and
  // ordering as the collection-filtered query. DISTINCT makes an item tagged with this topic twice
  // appear once.
  @Override
  public Flow<List<TopicSongItem>> findAllByTopicId(final long topicId) {
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "            item._id AS itemId,\n"
            + "            item.collection_id AS collectionId,\n"
            + "            collection.title AS collectionTitle,\n"
            + "            item.number AS itemNumber,\n"
            + "            item.title AS itemTitle,\n"
            + "            item.subtitle AS itemSubtitle\n"
            + "        FROM\n"
            + "            item\n"
            + "            JOIN collection ON item.collection_id = collection._id\n"
            + "            JOIN item_topic ON item._id = item_topic.item_id\n"
            + "            JOIN item_alphabetic_section ON item.alphabetic_section_id = item_alphabetic_section._id\n"
            + "        WHERE item_topic.topic_id = ?\n"
            + "        ORDER BY collection.position, item_alphabetic_section.position, item.alphabetic_position\n"
            + "    ";
    // One placeholder, bound to the topic id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    // Watches the same four tables as the collection-filtered query, because it reads the same
    // joins.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"item", "collection", "item_topic",
        "item_alphabetic_section"}, new Callable<List<TopicSongItem>>() {
      @Override
      public List<TopicSongItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
          final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionTitle");
          final int _cursorIndexOfItemNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNumber");
          final int _cursorIndexOfItemTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTitle");
          final int _cursorIndexOfItemSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSubtitle");
          final List<TopicSongItem> _result = new ArrayList<TopicSongItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopicSongItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpCollectionId;
            _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
            final String _tmpCollectionTitle;
            if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
              _tmpCollectionTitle = null;
            } else {
              _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
            }
            final String _tmpItemNumber;
            if (_cursor.isNull(_cursorIndexOfItemNumber)) {
              _tmpItemNumber = null;
            } else {
              _tmpItemNumber = _cursor.getString(_cursorIndexOfItemNumber);
            }
            final String _tmpItemTitle;
            if (_cursor.isNull(_cursorIndexOfItemTitle)) {
              _tmpItemTitle = null;
            } else {
              _tmpItemTitle = _cursor.getString(_cursorIndexOfItemTitle);
            }
            final String _tmpItemSubtitle;
            if (_cursor.isNull(_cursorIndexOfItemSubtitle)) {
              _tmpItemSubtitle = null;
            } else {
              _tmpItemSubtitle = _cursor.getString(_cursorIndexOfItemSubtitle);
            }
            _item = new TopicSongItem(_tmpItemId,_tmpCollectionId,_tmpCollectionTitle,_tmpItemNumber,_tmpItemTitle,_tmpItemSubtitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column read here is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
