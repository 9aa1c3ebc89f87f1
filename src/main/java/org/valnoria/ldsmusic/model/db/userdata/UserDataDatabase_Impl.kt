/*
 * Implements the playlist database on top of Room. It creates the DAOs, reports writes to the two
 * tables so observers can react, and supplies the open delegate that Room calls to build, check
 * and prepare schema version 10. A fresh file goes through createAllTables. An older file goes
 * through the registered migrations, bracketed by onPreMigrate and onPostMigrate, and then through
 * onValidateSchema. onOpen then turns on foreign keys and starts the tracker. Both DAOs receive
 * this same instance, so they share its connections and its tracker.
 */
package org.valnoria.ldsmusic.model.db.userdata

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import org.valnoria.ldsmusic.model.db.userdata.playlist.PlaylistDao
import org.valnoria.ldsmusic.model.db.userdata.playlist.PlaylistDao_Impl
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItemDao
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItemDao_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class UserDataDatabase_Impl : UserDataDatabase() {
  /**
   * Built on the first call to playlistDao() and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls still produce a single instance.
   */
  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDao_Impl(this)
  }

  private val _playlistItemDao: Lazy<PlaylistItemDao> = lazy {
    PlaylistItemDao_Impl(this)
  }

  /**
   * Returns an empty list, so every version step comes from the hand-written migrations added in
   * createDatabase.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // Writes to Playlist or PlaylistItem mark that table invalid, which re-runs observing queries.
    // The maps are empty because there are no FTS shadow tables and no views.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "Playlist", "PlaylistItem")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 10 is the schema version that the migration chain ends at. The first hash must equal the
    // one stored in room_master_table below, or Room treats the file as a different schema.
    val _openDelegate = object : RoomOpenDelegate(10, "94ebf6f0a1f8a3dc55b5cc8e20efe070", "6ed8be0c791b47d88c5ead91a33c550b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `status` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `syncedToServer` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sharedKey` TEXT, `sharedStatus` TEXT, PRIMARY KEY(`id`))")
        // ON DELETE CASCADE removes a playlist's items when the playlist row is deleted. Because
        // the key is DEFERRABLE INITIALLY DEFERRED, it is checked only at commit. That lets a
        // transaction insert an item before its playlist, as long as the playlist exists by the
        // end.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`id` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `bookTitle` TEXT, `documentId` TEXT NOT NULL, `isoCode` TEXT NOT NULL, `assetId` TEXT, `mediaType` TEXT, `url` TEXT, `position` INTEGER NOT NULL, `imageRenditions` TEXT, `imageAssetId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Indexes playlistId so that loading one playlist's items, and cascading a delete, avoid a
        // full table scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistItem_playlistId` ON `PlaylistItem` (`playlistId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema's identity hash; the fixed id makes INSERT OR REPLACE keep a single
        // row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94ebf6f0a1f8a3dc55b5cc8e20efe070')")
      }

      // Used when Room rebuilds the schema destructively. room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Playlist`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistItem`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign keys off on each new connection; without this the cascade and the
        // playlistId check never run.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any FTS sync triggers before migrations run. With no FTS tables here, there are
        // none to remove.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlaylist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null, position in the primary key (0 means not part of
        // it), default and origin. id is the sole key column, at position 1.
        _columnsPlaylist.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("created", TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("lastModified", TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("dirty", TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("syncedToServer", TableInfo.Column("syncedToServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // If a migration left sharedKey as NOT NULL, the not-null flag would be true against the
        // false expected here. The Playlist comparison would then fail with both descriptions in
        // the message.
        _columnsPlaylist.put("sharedKey", TableInfo.Column("sharedKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylist.put("sharedStatus", TableInfo.Column("sharedStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaylist: TableInfo = TableInfo("Playlist", _columnsPlaylist, _foreignKeysPlaylist,
            _indicesPlaylist)
        val _existingPlaylist: TableInfo = read(connection, "Playlist")
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Playlist(org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist).
              | Expected:
              |""".trimMargin() + _infoPlaylist + """
              |
               | Found:
              |""".trimMargin() + _existingPlaylist)
        }
        val _columnsPlaylistItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPlaylistItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("songTitle", TableInfo.Column("songTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("bookTitle", TableInfo.Column("bookTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("documentId", TableInfo.Column("documentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("isoCode", TableInfo.Column("isoCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("assetId", TableInfo.Column("assetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("mediaType", TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("imageRenditions", TableInfo.Column("imageRenditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistItem.put("imageAssetId", TableInfo.Column("imageAssetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are referenced table, on-delete action, on-update action, local columns
        // and referenced columns. They must mirror the FOREIGN KEY clause in createAllTables.
        _foreignKeysPlaylistItem.add(TableInfo.ForeignKey("Playlist", "CASCADE", "NO ACTION",
            listOf("playlistId"), listOf("id")))
        val _indicesPlaylistItem: MutableSet<TableInfo.Index> = mutableSetOf()
        // Not unique, ascending on playlistId; this must match the CREATE INDEX statement exactly.
        _indicesPlaylistItem.add(TableInfo.Index("index_PlaylistItem_playlistId", false,
            listOf("playlistId"), listOf("ASC")))
        val _infoPlaylistItem: TableInfo = TableInfo("PlaylistItem", _columnsPlaylistItem,
            _foreignKeysPlaylistItem, _indicesPlaylistItem)
        val _existingPlaylistItem: TableInfo = read(connection, "PlaylistItem")
        if (!_infoPlaylistItem.equals(_existingPlaylistItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PlaylistItem(org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem).
              | Expected:
              |""".trimMargin() + _infoPlaylistItem + """
              |
               | Found:
              |""".trimMargin() + _existingPlaylistItem)
        }
        // Both tables matched, so Room may finish opening the database.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Empty, matching the empty auto-migration list above.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO to the type converters it declares, so Room can check that each required
   * converter is available before the DAO is used.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlaylistItemDao::class, PlaylistItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun clearAllTables() {
    // Passing true tells Room these tables have foreign keys, so it deletes from them with key
    // checks deferred. Clearing Playlist before PlaylistItem then does not fail midway.
    super.performClear(true, "Playlist", "PlaylistItem")
  }

  /**
   * Both accessors return the single lazily built DAO, never a new one per call.
   */
  public override fun playlistDao(): PlaylistDao = _playlistDao.value

  public override fun playlistItemDao(): PlaylistItemDao = _playlistItemDao.value
}
