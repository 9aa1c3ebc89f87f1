/*
 * Implements the catalog's Room database: it creates, drops and checks thirteen catalog tables
 * plus Room's master table, and hands out data-access objects built on demand. When Room opens the
 * file it asks createOpenDelegate for a delegate. That delegate creates the tables on a fresh
 * database, removes FTS sync triggers before migrations, compares every table against expected
 * column metadata, and starts change tracking once the database is open. The invalidation tracker
 * and clearAllTables name the same thirteen tables, so a table added to createAllTables must also
 * be added to both lists, to dropAllTables and to onValidateSchema. Each DAO is constructed once,
 * on first request, and receives this database instance.
 */
package org.valnoria.ldsmusic.model.db.catalog

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

import org.valnoria.ldsmusic.model.db.catalog.catalogfolder.CatalogFolderDao
import org.valnoria.ldsmusic.model.db.catalog.catalogfolder.CatalogFolderDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemDao
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.documentsource.DocumentSourceDao
import org.valnoria.ldsmusic.model.db.catalog.documentsource.DocumentSourceDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.documenttopic.DocumentTopicDao
import org.valnoria.ldsmusic.model.db.catalog.documenttopic.DocumentTopicDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.metadata.MetadataDao
import org.valnoria.ldsmusic.model.db.catalog.metadata.MetadataDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.publication.PublicationDao
import org.valnoria.ldsmusic.model.db.catalog.publication.PublicationDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.publicationdocument.PublicationDocumentDao
import org.valnoria.ldsmusic.model.db.catalog.publicationdocument.PublicationDocumentDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.publicationmedia.PublicationMediaDao
import org.valnoria.ldsmusic.model.db.catalog.publicationmedia.PublicationMediaDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.source.SourceDao
import org.valnoria.ldsmusic.model.db.catalog.source.SourceDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.topic.TopicDao
import org.valnoria.ldsmusic.model.db.catalog.topic.TopicDao_Impl

/**
 * Concrete subclass of CatalogDatabase. It supplies Room with the schema delegate, invalidation
 * tracker, clearing logic and converter requirements, and backs each abstract DAO accessor with a
 * lazily built implementation.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CatalogDatabase_Impl : CatalogDatabase() {
    /**
     * Built on the first metadataDao() call and reused afterwards. Kotlin's default lazy is
     * synchronized, so two threads asking at the same moment still share one instance.
     */
    private val _metadataDao: Lazy<MetadataDao> = lazy {
        MetadataDao_Impl(this)
    }

    /**
     * Backs documentDao(). It is created on first use, so opening the database does not construct
     * any DAO until it is requested.
     */
    private val _documentDao: Lazy<DocumentDao> = lazy {
        DocumentDao_Impl(this)
    }

    /**
     * Backs documentMediaDao(). It follows the same construct-once rule as the other lazy DAO
     * fields.
     */
    private val _documentMediaDao: Lazy<DocumentMediaDao> = lazy {
        DocumentMediaDao_Impl(this)
    }

    /**
     * Holds a DocumentSourceDao_Impl that is created only when this value is first read.
     */
    private val _documentSourceDao: Lazy<DocumentSourceDao> = lazy {
        DocumentSourceDao_Impl(this)
    }

    private val _documentTopicDao: Lazy<DocumentTopicDao> = lazy {
        DocumentTopicDao_Impl(this)
    }

    /**
     * Backs catalogFolderDao(). The implementation receives this database, which is how its
     * queries reach the shared connection pool and invalidation tracker.
     */
    private val _catalogFolderDao: Lazy<CatalogFolderDao> = lazy {
        CatalogFolderDao_Impl(this)
    }

    /**
     * Backs catalogFolderItemDao(). It is created on first access like the others.
     */
    private val _catalogFolderItemDao: Lazy<CatalogFolderItemDao> = lazy {
        CatalogFolderItemDao_Impl(this)
    }

    /**
     * Backs publicationDao(). It is created on first access.
     */
    private val _publicationDao: Lazy<PublicationDao> = lazy {
        PublicationDao_Impl(this)
    }

    private val _publicationDocumentDao: Lazy<PublicationDocumentDao> = lazy {
        PublicationDocumentDao_Impl(this)
    }

    private val _publicationMediaDao: Lazy<PublicationMediaDao> = lazy {
        PublicationMediaDao_Impl(this)
    }

    private val _sourceDao: Lazy<SourceDao> = lazy {
        SourceDao_Impl(this)
    }

    /**
     * Backs topicDao(). It is created on first access.
     */
    private val _topicDao: Lazy<TopicDao> = lazy {
        TopicDao_Impl(this)
    }

    /**
     * Returns the object Room uses to build, migrate and verify the schema. Room calls
     * createAllTables only when the file has no tables yet, and calls onValidateSchema to confirm
     * that an existing file matches what this class expects.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1 is followed by two identity hashes. Room compares the first hash with
        // the value stored in room_master_table, and createAllTables writes that same value at the
        // end. If the schema changes, the hash must change in both places, or Room will treat the
        // existing file as matching.
        val _openDelegate = object : RoomOpenDelegate(1, "0add445568b7f4356b1e9b8d13b419ec", "7642129531e147671913cd3f80703222") {
            // Runs once for a brand-new database. Each statement uses IF NOT EXISTS, so running it
            // against a partly built file does not fail on tables that already exist.
            public override fun createAllTables(connection: SQLiteConnection) {
                // Single-column text key. A second folder inserted with the same id conflicts
                // instead of creating a duplicate row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CatalogFolder` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The key spans three columns, so one item id may appear in the same folder once
                // per itemType. For example, ("f1","x","song") and ("f1","x","publication") can
                // both exist.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CatalogFolderItem` (`catalogFolderId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionTitle` TEXT, PRIMARY KEY(`catalogFolderId`, `itemId`, `itemType`))")
                // Columns without NOT NULL, such as subtitle, firstLine, imageAssetId and
                // imageRenditions, are the ones validation later declares with notNull false.
                // Every other column rejects NULL on insert.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` TEXT NOT NULL, `documentType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `abcIndexTitle` TEXT NOT NULL, `title` TEXT NOT NULL, `titleHtml` TEXT NOT NULL, `subtitle` TEXT, `contentHtml` TEXT NOT NULL, `firstLine` TEXT, `isFirstLineDifferent` INTEGER NOT NULL, `isTextRestricted` INTEGER NOT NULL, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`id`))")
                // FTS4 virtual table with no content= option. SQLite therefore keeps its own copy
                // of the text in shadow tables, DocumentFts_content among them, and the
                // invalidation tracker watches that shadow table.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `DocumentFts` USING FTS4(`title` TEXT, `subtitle` TEXT, `firstLine` TEXT, `content` TEXT)")
                // Keyed by document and media type together, so each document holds at most one
                // row per mediaType.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DocumentMedia` (`documentId` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `isRestricted` INTEGER NOT NULL, `assetId` TEXT NOT NULL, `url` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `duration` INTEGER, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`documentId`, `mediaType`))")
                // relationshipType is part of the key, so the same document and source may be
                // linked several times, once per relationship type.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DocumentSource` (`documentId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `relationshipType` TEXT NOT NULL, PRIMARY KEY(`documentId`, `sourceId`, `relationshipType`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DocumentTopic` (`documentId` TEXT NOT NULL, `topicId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `topicId`))")
                // Key-value table named in lowercase, unlike the others. Validation, tracking and
                // clearing all use the exact same spelling.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Publication` (`id` TEXT NOT NULL, `indexType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `titleLong` TEXT NOT NULL, `titleShort` TEXT NOT NULL, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`id`))")
                // One row per document within a publication. position orders the documents, and
                // the remaining descriptive columns may be NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PublicationDocument` (`publicationId` TEXT NOT NULL, `documentId` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionTitle` TEXT, `indexTitle` TEXT, `number` TEXT, `publishedDate` TEXT, PRIMARY KEY(`publicationId`, `documentId`))")
                // At most one media row per publication and mediaType.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PublicationMedia` (`publicationId` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `url` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, PRIMARY KEY(`publicationId`, `mediaType`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Source` (`id` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `name` TEXT NOT NULL, `nameHtml` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Topic` (`id` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Room's bookkeeping table. It is created here but left out of dropAllTables and
                // clearAllTables, so it survives both.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Writes the identity hash into the fixed row id 42. INSERT OR REPLACE overwrites
                // that row if createAllTables runs again instead of adding a second one.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0add445568b7f4356b1e9b8d13b419ec')")
            }

            // Removes every catalog table, leaving room_master_table untouched. None of these
            // tables declares foreign keys, so the drop order has no effect on the outcome.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `CatalogFolder`")
                connection.execSQL("DROP TABLE IF EXISTS `CatalogFolderItem`")
                connection.execSQL("DROP TABLE IF EXISTS `Document`")
                connection.execSQL("DROP TABLE IF EXISTS `DocumentFts`")
                connection.execSQL("DROP TABLE IF EXISTS `DocumentMedia`")
                connection.execSQL("DROP TABLE IF EXISTS `DocumentSource`")
                connection.execSQL("DROP TABLE IF EXISTS `DocumentTopic`")
                connection.execSQL("DROP TABLE IF EXISTS `metadata`")
                connection.execSQL("DROP TABLE IF EXISTS `Publication`")
                connection.execSQL("DROP TABLE IF EXISTS `PublicationDocument`")
                connection.execSQL("DROP TABLE IF EXISTS `PublicationMedia`")
                connection.execSQL("DROP TABLE IF EXISTS `Source`")
                connection.execSQL("DROP TABLE IF EXISTS `Topic`")
            }

            // Nothing extra is needed after the tables are first created.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Registers the tracked tables with this connection so that later writes mark them
            // invalid and observers can be notified. Without this, observable queries would not
            // react to changes.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes the triggers Room uses to keep FTS tables in sync before any migration
            // alters tables, so those triggers do not fire on rows a migration rewrites.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // No work is needed after migrations finish.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected metadata for each table in turn and compares it with what the
            // open file reports. It returns at the first mismatch with both descriptions, so a
            // report names only one table even when several differ.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsCatalogFolder: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Arguments are name, declared type, notNull, primary key position, default value
                // and origin. id is primary key position 1, while title uses 0, meaning it is not
                // part of the key.
                _columnsCatalogFolder.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCatalogFolder.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Empty because the CREATE statement declares no foreign keys. Adding one to the
                // table without adding it here would make validation fail.
                val _foreignKeysCatalogFolder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCatalogFolder: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCatalogFolder: TableInfo = TableInfo("CatalogFolder", _columnsCatalogFolder, _foreignKeysCatalogFolder, _indicesCatalogFolder)
                val _existingCatalogFolder: TableInfo = read(connection, "CatalogFolder")
                // Equality covers the name, columns, foreign keys and indices. A column that
                // exists in the file with a different type or nullability fails here.
                if (!_infoCatalogFolder.equals(_existingCatalogFolder)) {
                    // The message includes the entity's class name together with the expected and
                    // found descriptions, which makes a failed open report which table drifted.
                    return RoomOpenDelegate.ValidationResult(false, "CatalogFolder(org.valnoria.ldsmusic.model.db.catalog.catalogfolder.CatalogFolder).\n Expected:\n" + _infoCatalogFolder + "\n Found:\n" + _existingCatalogFolder)
                }
                val _columnsCatalogFolderItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Key positions 1, 2 and 3 follow the order in PRIMARY KEY(catalogFolderId,
                // itemId, itemType). Swapping the order in either place would produce a mismatch.
                _columnsCatalogFolderItem.put("catalogFolderId", TableInfo.Column("catalogFolderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCatalogFolderItem.put("itemId", TableInfo.Column("itemId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCatalogFolderItem.put("itemType", TableInfo.Column("itemType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCatalogFolderItem.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // notNull false matches the missing NOT NULL on sectionTitle in the CREATE
                // statement.
                _columnsCatalogFolderItem.put("sectionTitle", TableInfo.Column("sectionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCatalogFolderItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCatalogFolderItem: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCatalogFolderItem: TableInfo = TableInfo("CatalogFolderItem", _columnsCatalogFolderItem, _foreignKeysCatalogFolderItem, _indicesCatalogFolderItem)
                val _existingCatalogFolderItem: TableInfo = read(connection, "CatalogFolderItem")
                if (!_infoCatalogFolderItem.equals(_existingCatalogFolderItem)) {
                    return RoomOpenDelegate.ValidationResult(false, "CatalogFolderItem(org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItem).\n Expected:\n" + _infoCatalogFolderItem + "\n Found:\n" + _existingCatalogFolderItem)
                }
                // Fourteen columns are expected, each matching one column of the Document CREATE
                // statement, with id as the only key column.
                val _columnsDocument: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsDocument.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("documentType", TableInfo.Column("documentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("abcPosition", TableInfo.Column("abcPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("abcSectionTitle", TableInfo.Column("abcSectionTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("abcIndexTitle", TableInfo.Column("abcIndexTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("titleHtml", TableInfo.Column("titleHtml", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("subtitle", TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("contentHtml", TableInfo.Column("contentHtml", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("firstLine", TableInfo.Column("firstLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("isFirstLineDifferent", TableInfo.Column("isFirstLineDifferent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("isTextRestricted", TableInfo.Column("isTextRestricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("imageAssetId", TableInfo.Column("imageAssetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocument.put("imageRenditions", TableInfo.Column("imageRenditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDocument: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesDocument: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoDocument: TableInfo = TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument)
                val _existingDocument: TableInfo = read(connection, "Document")
                if (!_infoDocument.equals(_existingDocument)) {
                    return RoomOpenDelegate.ValidationResult(false, "Document(org.valnoria.ldsmusic.model.db.catalog.document.Document).\n Expected:\n" + _infoDocument + "\n Found:\n" + _existingDocument)
                }
                // FTS tables are compared by their column names and creation options
                val _ftsColumnsDocumentFts: MutableSet<String> = mutableSetOf()
                // These four names must equal the columns declared in the FTS4 statement. The
                // comparison is by name only, so the order of the add calls does not matter.
                _ftsColumnsDocumentFts.add("title")
                _ftsColumnsDocumentFts.add("subtitle")
                _ftsColumnsDocumentFts.add("firstLine")
                _ftsColumnsDocumentFts.add("content")
                // The CREATE statement is passed so that FtsTableInfo can extract its options for
                // comparison. It must stay identical to the one in createAllTables.
                val _ftsTableDocumentFts: FtsTableInfo = FtsTableInfo("DocumentFts", _ftsColumnsDocumentFts,
                        "CREATE VIRTUAL TABLE IF NOT EXISTS `DocumentFts` USING FTS4(`title` TEXT, `subtitle` TEXT, `firstLine` TEXT, `content` TEXT)")
                // Reads the existing virtual table's columns and options from the open file.
                val _ftsExistingDocumentFts: FtsTableInfo = FtsTableInfo.read(connection, "DocumentFts")
                if (!_ftsTableDocumentFts.equals(_ftsExistingDocumentFts)) {
                    return RoomOpenDelegate.ValidationResult(false, "DocumentFts(org.valnoria.ldsmusic.model.db.catalog.documentFts.DocumentFts).\n Expected:\n" + _ftsTableDocumentFts + "\n Found:\n" + _ftsExistingDocumentFts)
                }
                // DocumentMedia has a two-column key: documentId at position 1 and mediaType at
                // position 2. duration, imageAssetId and imageRenditions are the only nullable
                // columns.
                val _columnsDocumentMedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsDocumentMedia.put("documentId", TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("mediaType", TableInfo.Column("mediaType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("isRestricted", TableInfo.Column("isRestricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("assetId", TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("lastModifiedDate", TableInfo.Column("lastModifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("imageAssetId", TableInfo.Column("imageAssetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentMedia.put("imageRenditions", TableInfo.Column("imageRenditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDocumentMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesDocumentMedia: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoDocumentMedia: TableInfo = TableInfo("DocumentMedia", _columnsDocumentMedia, _foreignKeysDocumentMedia, _indicesDocumentMedia)
                val _existingDocumentMedia: TableInfo = read(connection, "DocumentMedia")
                if (!_infoDocumentMedia.equals(_existingDocumentMedia)) {
                    return RoomOpenDelegate.ValidationResult(false, "DocumentMedia(org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia).\n Expected:\n" + _infoDocumentMedia + "\n Found:\n" + _existingDocumentMedia)
                }
                // All three columns of DocumentSource are non-null key columns, numbered 1 to 3 in
                // the order of the PRIMARY KEY clause.
                val _columnsDocumentSource: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsDocumentSource.put("documentId", TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentSource.put("sourceId", TableInfo.Column("sourceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentSource.put("relationshipType", TableInfo.Column("relationshipType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDocumentSource: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesDocumentSource: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoDocumentSource: TableInfo = TableInfo("DocumentSource", _columnsDocumentSource, _foreignKeysDocumentSource, _indicesDocumentSource)
                val _existingDocumentSource: TableInfo = read(connection, "DocumentSource")
                if (!_infoDocumentSource.equals(_existingDocumentSource)) {
                    return RoomOpenDelegate.ValidationResult(false, "DocumentSource(org.valnoria.ldsmusic.model.db.catalog.documentsource.DocumentSource).\n Expected:\n" + _infoDocumentSource + "\n Found:\n" + _existingDocumentSource)
                }
                // DocumentTopic is a pure link table whose two key columns are its only columns.
                val _columnsDocumentTopic: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsDocumentTopic.put("documentId", TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDocumentTopic.put("topicId", TableInfo.Column("topicId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDocumentTopic: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesDocumentTopic: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoDocumentTopic: TableInfo = TableInfo("DocumentTopic", _columnsDocumentTopic, _foreignKeysDocumentTopic, _indicesDocumentTopic)
                val _existingDocumentTopic: TableInfo = read(connection, "DocumentTopic")
                if (!_infoDocumentTopic.equals(_existingDocumentTopic)) {
                    return RoomOpenDelegate.ValidationResult(false, "DocumentTopic(org.valnoria.ldsmusic.model.db.catalog.documenttopic.DocumentTopic).\n Expected:\n" + _infoDocumentTopic + "\n Found:\n" + _existingDocumentTopic)
                }
                // Expected shape of the lowercase metadata table. key is its only key column, and
                // value may not be NULL.
                val _columnsMetadata: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsMetadata.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMetadata.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoMetadata: TableInfo = TableInfo("metadata", _columnsMetadata, _foreignKeysMetadata, _indicesMetadata)
                val _existingMetadata: TableInfo = read(connection, "metadata")
                if (!_infoMetadata.equals(_existingMetadata)) {
                    return RoomOpenDelegate.ValidationResult(false, "metadata(org.valnoria.ldsmusic.model.db.catalog.metadata.Metadata).\n Expected:\n" + _infoMetadata + "\n Found:\n" + _existingMetadata)
                }
                // Publication is keyed by id alone. Only the two image columns accept NULL.
                val _columnsPublication: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPublication.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("indexType", TableInfo.Column("indexType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("abcPosition", TableInfo.Column("abcPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("abcSectionTitle", TableInfo.Column("abcSectionTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("titleLong", TableInfo.Column("titleLong", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("titleShort", TableInfo.Column("titleShort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("imageAssetId", TableInfo.Column("imageAssetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublication.put("imageRenditions", TableInfo.Column("imageRenditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPublication: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPublication: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPublication: TableInfo = TableInfo("Publication", _columnsPublication, _foreignKeysPublication, _indicesPublication)
                val _existingPublication: TableInfo = read(connection, "Publication")
                if (!_infoPublication.equals(_existingPublication)) {
                    return RoomOpenDelegate.ValidationResult(false, "Publication(org.valnoria.ldsmusic.model.db.catalog.publication.Publication).\n Expected:\n" + _infoPublication + "\n Found:\n" + _existingPublication)
                }
                // Four of the seven columns are nullable, matching the columns in the
                // PublicationDocument CREATE statement that have no NOT NULL.
                val _columnsPublicationDocument: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPublicationDocument.put("publicationId", TableInfo.Column("publicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("documentId", TableInfo.Column("documentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("sectionTitle", TableInfo.Column("sectionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("indexTitle", TableInfo.Column("indexTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("number", TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationDocument.put("publishedDate", TableInfo.Column("publishedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPublicationDocument: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPublicationDocument: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPublicationDocument: TableInfo = TableInfo("PublicationDocument", _columnsPublicationDocument, _foreignKeysPublicationDocument, _indicesPublicationDocument)
                val _existingPublicationDocument: TableInfo = read(connection, "PublicationDocument")
                if (!_infoPublicationDocument.equals(_existingPublicationDocument)) {
                    return RoomOpenDelegate.ValidationResult(false, "PublicationDocument(org.valnoria.ldsmusic.model.db.catalog.publicationdocument.PublicationDocument).\n Expected:\n" + _infoPublicationDocument + "\n Found:\n" + _existingPublicationDocument)
                }
                // PublicationMedia has four columns, all non-null, with publicationId and
                // mediaType forming the key.
                val _columnsPublicationMedia: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsPublicationMedia.put("publicationId", TableInfo.Column("publicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationMedia.put("mediaType", TableInfo.Column("mediaType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationMedia.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPublicationMedia.put("fileSize", TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPublicationMedia: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPublicationMedia: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPublicationMedia: TableInfo = TableInfo("PublicationMedia", _columnsPublicationMedia, _foreignKeysPublicationMedia, _indicesPublicationMedia)
                val _existingPublicationMedia: TableInfo = read(connection, "PublicationMedia")
                if (!_infoPublicationMedia.equals(_existingPublicationMedia)) {
                    return RoomOpenDelegate.ValidationResult(false, "PublicationMedia(org.valnoria.ldsmusic.model.db.catalog.publicationmedia.PublicationMedia).\n Expected:\n" + _infoPublicationMedia + "\n Found:\n" + _existingPublicationMedia)
                }
                // Source is keyed by id, and every column is non-null.
                val _columnsSource: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsSource.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSource.put("sourceType", TableInfo.Column("sourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSource.put("abcPosition", TableInfo.Column("abcPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSource.put("abcSectionTitle", TableInfo.Column("abcSectionTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSource.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSource.put("nameHtml", TableInfo.Column("nameHtml", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSource: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSource: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSource: TableInfo = TableInfo("Source", _columnsSource, _foreignKeysSource, _indicesSource)
                val _existingSource: TableInfo = read(connection, "Source")
                if (!_infoSource.equals(_existingSource)) {
                    return RoomOpenDelegate.ValidationResult(false, "Source(org.valnoria.ldsmusic.model.db.catalog.source.Source).\n Expected:\n" + _infoSource + "\n Found:\n" + _existingSource)
                }
                // Topic is checked last. Reaching the final return means all thirteen tables
                // matched.
                val _columnsTopic: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsTopic.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTopic.put("abcPosition", TableInfo.Column("abcPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTopic.put("abcSectionTitle", TableInfo.Column("abcSectionTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTopic.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTopic: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTopic: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoTopic: TableInfo = TableInfo("Topic", _columnsTopic, _foreignKeysTopic, _indicesTopic)
                val _existingTopic: TableInfo = read(connection, "Topic")
                if (!_infoTopic.equals(_existingTopic)) {
                    return RoomOpenDelegate.ValidationResult(false, "Topic(org.valnoria.ldsmusic.model.db.catalog.topic.Topic).\n Expected:\n" + _infoTopic + "\n Found:\n" + _existingTopic)
                }
                // A success result with no message lets Room finish opening the database.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Creates the tracker that maps table writes to invalidations for observable queries.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        // Stays empty because the schema defines no views, so no view has to be linked to its
        // underlying tables.
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The FTS table's changes are tracked through its content shadow table
        _shadowTablesMap.put("DocumentFts", "DocumentFts_content")
        // The tracker watches these thirteen names. A table left out of this list would not notify
        // observers when its rows change.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CatalogFolder", "CatalogFolderItem", "Document", "DocumentFts", "DocumentMedia", "DocumentSource", "DocumentTopic", "metadata", "Publication", "PublicationDocument", "PublicationMedia", "Source", "Topic")
    }

    /**
     * Deletes all rows but keeps the tables. The false argument tells Room no table has foreign
     * keys, which matches the empty foreign key sets in validation, so no foreign key handling is
     * done around the deletes.
     */
    public override fun clearAllTables() {
        super.performClear(false, "CatalogFolder", "CatalogFolderItem", "Document", "DocumentFts", "DocumentMedia", "DocumentSource", "DocumentTopic", "metadata", "Publication", "PublicationDocument", "PublicationMedia", "Source", "Topic")
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation needs. Room uses
     * this map to check that every required converter is available.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(MetadataDao::class, MetadataDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DocumentDao::class, DocumentDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DocumentMediaDao::class, DocumentMediaDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DocumentSourceDao::class, DocumentSourceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DocumentTopicDao::class, DocumentTopicDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CatalogFolderDao::class, CatalogFolderDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CatalogFolderItemDao::class, CatalogFolderItemDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PublicationDao::class, PublicationDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PublicationDocumentDao::class, PublicationDocumentDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PublicationMediaDao::class, PublicationMediaDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SourceDao::class, SourceDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TopicDao::class, TopicDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are needed, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are defined. Any move beyond schema version 1 has to be handled by
     * migrations supplied elsewhere, or by whatever fallback the database builder is configured
     * with.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Accessors return the shared lazy instance, so every caller of a given accessor gets the same
     * DAO object for the life of this database.
     */
    public override fun metadataDao(): MetadataDao = _metadataDao.value

    public override fun documentDao(): DocumentDao = _documentDao.value

    public override fun documentMediaDao(): DocumentMediaDao = _documentMediaDao.value

    public override fun catalogFolderDao(): CatalogFolderDao = _catalogFolderDao.value

    public override fun catalogFolderItemDao(): CatalogFolderItemDao = _catalogFolderItemDao.value

    public override fun publicationDao(): PublicationDao = _publicationDao.value

    public override fun topicDao(): TopicDao = _topicDao.value
}
