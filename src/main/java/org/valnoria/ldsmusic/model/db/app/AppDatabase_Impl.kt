/*
 * Implements the app's Room database with six tables: downloaded audio, PDFs, MusicXML, download
 * queue items, downloaded catalogs and languages. When Room opens the file it asks
 * createOpenDelegate for a delegate at schema version 12. On a new file that delegate creates
 * every table and stores the identity hash, and on each open it checks the live schema against the
 * expected TableInfo, table by table. The same six table names are listed in table creation,
 * dropping, validation, the invalidation tracker and clearAllTables, so adding or renaming a table
 * means editing every list. DAO instances are built lazily on first request and share this
 * database object.
 */
package org.valnoria.ldsmusic.model.db.app

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudioDao
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudioDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalogDao
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalogDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXmlDao
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXmlDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdfDao
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdfDao_Impl
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItemDao
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItemDao_Impl
import org.valnoria.ldsmusic.model.db.app.language.LanguageDao
import org.valnoria.ldsmusic.model.db.app.language.LanguageDao_Impl

/**
 * Only silences compiler warnings about unchecked casts, deprecated or removed APIs and redundant
 * projections used below; it has no effect at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so even with concurrent callers the DAO is
   * constructed once, on first access, and then reused; passing this gives the DAO the database it
   * runs its queries through.
   */
  private val _downloadedAudioDao: Lazy<DownloadedAudioDao> = lazy {
    DownloadedAudioDao_Impl(this)
  }

  private val _downloadedPdfDao: Lazy<DownloadedPdfDao> = lazy {
    DownloadedPdfDao_Impl(this)
  }

  private val _downloadedMusicXmlDao: Lazy<DownloadedMusicXmlDao> = lazy {
    DownloadedMusicXmlDao_Impl(this)
  }

  private val _downloadQueueItemDao: Lazy<DownloadQueueItemDao> = lazy {
    DownloadQueueItemDao_Impl(this)
  }

  private val _downloadedCatalogDao: Lazy<DownloadedCatalogDao> = lazy {
    DownloadedCatalogDao_Impl(this)
  }

  /**
   * Same lazy pattern as the other DAO holders; nothing is built until languageDao() is first
   * called.
   */
  private val _languageDao: Lazy<LanguageDao> = lazy {
    LanguageDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses when opening the file. 12 is the schema version, the first
   * string is the identity hash that createAllTables also stores in room_master_table, and the
   * second is passed as the legacy identity hash; change them only together with the schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "7267633938d1e07d94b5e9894ee0ad20", "e953d8faccebe73a091670e93bcbfca3") {
      // Runs when the database file is first created. IF NOT EXISTS makes each statement harmless
      // if the table is already there, and each column list must agree with the expected TableInfo
      // built in onValidateSchema.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite key lets one document have one row per locale and per item media type; for
        // example, the same locale and documentId with two different itemMediaType values gives
        // two rows. imageRenditions and imageAsset are the only nullable columns here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedAudio` (`locale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `itemMediaType` TEXT NOT NULL, `documentTitle` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `destinationUri` TEXT NOT NULL, `publicationName` TEXT NOT NULL, `publicationId` TEXT NOT NULL, `imageRenditions` TEXT, `imageAsset` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`locale`, `documentId`, `itemMediaType`))")
        // Keyed by locale, documentId and documentMediaType in that order; validation expects key
        // positions 1, 2 and 3 in exactly this order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedPdf` (`locale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `documentMediaType` TEXT NOT NULL, `documentTitle` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `destinationUri` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`locale`, `documentId`, `documentMediaType`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedMusicXml` (`locale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`locale`, `documentId`))")
        // Unlike the download tables, the queue is keyed only by androidDownloadId, so several
        // queue rows may share the same locale and documentId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadQueueItem` (`androidDownloadId` INTEGER NOT NULL, `downloadItemType` TEXT NOT NULL, `processingDownloadedItem` INTEGER NOT NULL, `documentTitle` TEXT NOT NULL, `locale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `destinationUri` TEXT NOT NULL, PRIMARY KEY(`androidDownloadId`))")
        // id is an AUTOINCREMENT integer key, and lookups by language rely on the unique index
        // created next.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedCatalog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageId` TEXT NOT NULL, `languageName` TEXT NOT NULL, `installedVersion` INTEGER NOT NULL, `lastSynced` TEXT NOT NULL)")
        // Enforces at most one catalog row per languageId; onValidateSchema expects this exact
        // index name, unique flag and column.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedCatalog_languageId` ON `DownloadedCatalog` (`languageId`)")
        // The key is isoLocale, not bcp47, so two rows may share a bcp47 value as long as their
        // isoLocale differs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`bcp47` TEXT NOT NULL, `isoLocale` TEXT NOT NULL, `languageName` TEXT NOT NULL, `legacyCode` TEXT NOT NULL, PRIMARY KEY(`isoLocale`))")
        // room_master_table holds the schema identity; INSERT OR REPLACE on the fixed id 42 keeps
        // it to a single row that is overwritten, never duplicated.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7267633938d1e07d94b5e9894ee0ad20')")
      }

      // Drops the six entity tables but leaves room_master_table; the order does not matter
      // because no foreign keys link the tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedAudio`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedPdf`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedMusicXml`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadQueueItem`")
        connection.execSQL("DROP TABLE IF EXISTS `DownloadedCatalog`")
        connection.execSQL("DROP TABLE IF EXISTS `Language`")
      }

      // Left empty: nothing is seeded into a newly created database.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hooks the invalidation tracker to the open connection so that later writes to the six
      // tracked tables can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and removes Room's FTS sync triggers so that migrations can
      // alter tables freely.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing needs to happen after migrations here.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with what read()
      // finds on the connection. It returns a failure at the first mismatch, so later tables are
      // not checked, and it returns success only if all six match. The Column arguments are name,
      // SQL type, not-null flag, position in the primary key (0 means not part of the key),
      // default value and origin.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDownloadedAudio: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1, 2 and 3 on locale, documentId and itemMediaType mirror PRIMARY KEY(locale,
        // documentId, itemMediaType); if the key order in the CREATE statement changed, these
        // positions would no longer match and validation would fail.
        _columnsDownloadedAudio.put("locale", TableInfo.Column("locale", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("documentId", TableInfo.Column("documentId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("itemMediaType", TableInfo.Column("itemMediaType", "TEXT", true,
            3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("documentTitle", TableInfo.Column("documentTitle", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("sourceUri", TableInfo.Column("sourceUri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("destinationUri", TableInfo.Column("destinationUri", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("publicationName", TableInfo.Column("publicationName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("publicationId", TableInfo.Column("publicationId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // The not-null flag is false here and for imageAsset, matching the two columns created
        // without NOT NULL.
        _columnsDownloadedAudio.put("imageRenditions", TableInfo.Column("imageRenditions", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("imageAsset", TableInfo.Column("imageAsset", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedAudio.put("position", TableInfo.Column("position", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // This table is expected to have no foreign keys and no indices.
        val _foreignKeysDownloadedAudio: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedAudio: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedAudio: TableInfo = TableInfo("DownloadedAudio", _columnsDownloadedAudio,
            _foreignKeysDownloadedAudio, _indicesDownloadedAudio)
        // Reads the table's actual columns, keys and indices from the live connection, giving the
        // value that the expected TableInfo is compared against.
        val _existingDownloadedAudio: TableInfo = read(connection, "DownloadedAudio")
        if (!_infoDownloadedAudio.equals(_existingDownloadedAudio)) {
          // trimMargin strips everything up to and including each leading |, so the message reads
          // as the table and entity class, then the expected TableInfo and then the one found,
          // which points to the column or key that differs.
          return RoomOpenDelegate.ValidationResult(false, """
              |DownloadedAudio(org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio).
              | Expected:
              |""".trimMargin() + _infoDownloadedAudio + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedAudio)
        }
        // DownloadedPdf uses the same three-part key pattern, with documentMediaType in the third
        // key position.
        val _columnsDownloadedPdf: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedPdf.put("locale", TableInfo.Column("locale", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("documentId", TableInfo.Column("documentId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("documentMediaType", TableInfo.Column("documentMediaType", "TEXT",
            true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("documentTitle", TableInfo.Column("documentTitle", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("sourceUri", TableInfo.Column("sourceUri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("destinationUri", TableInfo.Column("destinationUri", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPdf.put("lastModifiedDate", TableInfo.Column("lastModifiedDate", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedPdf: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedPdf: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedPdf: TableInfo = TableInfo("DownloadedPdf", _columnsDownloadedPdf,
            _foreignKeysDownloadedPdf, _indicesDownloadedPdf)
        val _existingDownloadedPdf: TableInfo = read(connection, "DownloadedPdf")
        if (!_infoDownloadedPdf.equals(_existingDownloadedPdf)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DownloadedPdf(org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf).
              | Expected:
              |""".trimMargin() + _infoDownloadedPdf + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedPdf)
        }
        // Two-part key: locale is at position 1 and documentId at position 2; lastModifiedDate is
        // not part of the key.
        val _columnsDownloadedMusicXml: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedMusicXml.put("locale", TableInfo.Column("locale", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMusicXml.put("documentId", TableInfo.Column("documentId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedMusicXml.put("lastModifiedDate", TableInfo.Column("lastModifiedDate",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedMusicXml: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedMusicXml: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadedMusicXml: TableInfo = TableInfo("DownloadedMusicXml",
            _columnsDownloadedMusicXml, _foreignKeysDownloadedMusicXml, _indicesDownloadedMusicXml)
        val _existingDownloadedMusicXml: TableInfo = read(connection, "DownloadedMusicXml")
        if (!_infoDownloadedMusicXml.equals(_existingDownloadedMusicXml)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DownloadedMusicXml(org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXml).
              | Expected:
              |""".trimMargin() + _infoDownloadedMusicXml + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedMusicXml)
        }
        // Only androidDownloadId has a nonzero key position, matching the single-column primary
        // key of the queue table.
        val _columnsDownloadQueueItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadQueueItem.put("androidDownloadId", TableInfo.Column("androidDownloadId",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadQueueItem.put("downloadItemType", TableInfo.Column("downloadItemType",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Declared INTEGER NOT NULL in both the CREATE statement and this check; any other stored
        // type would fail validation.
        _columnsDownloadQueueItem.put("processingDownloadedItem",
            TableInfo.Column("processingDownloadedItem", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadQueueItem.put("documentTitle", TableInfo.Column("documentTitle", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // locale and documentId have key position 0 here, unlike in the download tables, because
        // the queue is keyed by download id alone.
        _columnsDownloadQueueItem.put("locale", TableInfo.Column("locale", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadQueueItem.put("documentId", TableInfo.Column("documentId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadQueueItem.put("sourceUri", TableInfo.Column("sourceUri", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadQueueItem.put("destinationUri", TableInfo.Column("destinationUri", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadQueueItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadQueueItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadQueueItem: TableInfo = TableInfo("DownloadQueueItem",
            _columnsDownloadQueueItem, _foreignKeysDownloadQueueItem, _indicesDownloadQueueItem)
        val _existingDownloadQueueItem: TableInfo = read(connection, "DownloadQueueItem")
        if (!_infoDownloadQueueItem.equals(_existingDownloadQueueItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DownloadQueueItem(org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem).
              | Expected:
              |""".trimMargin() + _infoDownloadQueueItem + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadQueueItem)
        }
        // id is the only key column, at position 1; the AUTOINCREMENT keyword itself is not part
        // of this column comparison.
        val _columnsDownloadedCatalog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownloadedCatalog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedCatalog.put("languageId", TableInfo.Column("languageId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedCatalog.put("languageName", TableInfo.Column("languageName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedCatalog.put("installedVersion", TableInfo.Column("installedVersion",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedCatalog.put("lastSynced", TableInfo.Column("lastSynced", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedCatalog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadedCatalog: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index must match the CREATE UNIQUE INDEX statement: same name, unique, a
        // single column languageId, ascending; a missing or renamed index fails validation.
        _indicesDownloadedCatalog.add(TableInfo.Index("index_DownloadedCatalog_languageId", true,
            listOf("languageId"), listOf("ASC")))
        val _infoDownloadedCatalog: TableInfo = TableInfo("DownloadedCatalog",
            _columnsDownloadedCatalog, _foreignKeysDownloadedCatalog, _indicesDownloadedCatalog)
        val _existingDownloadedCatalog: TableInfo = read(connection, "DownloadedCatalog")
        if (!_infoDownloadedCatalog.equals(_existingDownloadedCatalog)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DownloadedCatalog(org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalog).
              | Expected:
              |""".trimMargin() + _infoDownloadedCatalog + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedCatalog)
        }
        // isoLocale is at key position 1 while bcp47 is at 0, consistent with PRIMARY
        // KEY(isoLocale) in the CREATE statement.
        val _columnsLanguage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLanguage.put("bcp47", TableInfo.Column("bcp47", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("isoLocale", TableInfo.Column("isoLocale", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("languageName", TableInfo.Column("languageName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguage.put("legacyCode", TableInfo.Column("legacyCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLanguage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLanguage: TableInfo = TableInfo("Language", _columnsLanguage, _foreignKeysLanguage,
            _indicesLanguage)
        val _existingLanguage: TableInfo = read(connection, "Language")
        if (!_infoLanguage.equals(_existingLanguage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Language(org.valnoria.ldsmusic.model.db.app.language.Language).
              | Expected:
              |""".trimMargin() + _infoLanguage + """
              |
              | Found:
              |""".trimMargin() + _existingLanguage)
        }
        // Reached only after all six tables have matched their expected TableInfo.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tracks changes to the six tables by name. The shadow-table map is empty because no FTS tables
   * exist, and the view map is empty because no views are defined; a new table must be added to
   * this list before observers see its writes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadedAudio",
        "DownloadedPdf", "DownloadedMusicXml", "DownloadQueueItem", "DownloadedCatalog", "Language")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can look up the matching converter instances for that DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DownloadedAudioDao::class, DownloadedAudioDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadedPdfDao::class, DownloadedPdfDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadedMusicXmlDao::class,
        DownloadedMusicXmlDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadQueueItemDao::class,
        DownloadQueueItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DownloadedCatalogDao::class,
        DownloadedCatalogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LanguageDao::class, LanguageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are required, so the set stays empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migration steps come from this class.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Deletes every row from the six tables without dropping them; false is the foreign-key flag,
   * matching a schema that declares no foreign keys.
   */
  public override fun clearAllTables() {
    super.performClear(false, "DownloadedAudio", "DownloadedPdf", "DownloadedMusicXml",
        "DownloadQueueItem", "DownloadedCatalog", "Language")
  }

  /**
   * Each accessor returns the shared lazily created DAO, so the first call on any thread
   * constructs it and later calls get the same instance.
   */
  public override fun downloadedAudioDao(): DownloadedAudioDao = _downloadedAudioDao.value

  public override fun downloadedPdfDao(): DownloadedPdfDao = _downloadedPdfDao.value

  public override fun downloadedMusicXmlDao(): DownloadedMusicXmlDao = _downloadedMusicXmlDao.value

  public override fun downloadQueueItemDao(): DownloadQueueItemDao = _downloadQueueItemDao.value

  public override fun downloadedCatalogDao(): DownloadedCatalogDao = _downloadedCatalogDao.value

  public override fun languageDao(): LanguageDao = _languageDao.value
}
