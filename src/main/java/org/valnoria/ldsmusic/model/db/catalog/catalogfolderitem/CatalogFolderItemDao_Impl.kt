/*
 * Reads folder contents from the CatalogFolderItem table, joined to Publication and CatalogFolder,
 * and maps each row into CatalogFolderItemView, ImageRenditions or ImageAsset values. Flow methods
 * pass their query to Room's createFlow along with the tables it reads, so the list is queried
 * again whenever any of those tables changes. Suspend methods run once through performSuspending.
 * The two internal helpers take an already open connection as an argument. Every method prepares
 * one statement, binds any single argument as text at index 1, steps through the rows and closes
 * the statement in finally. Stored item type text is turned back into the enum by the companion's
 * mapper, which rejects unknown values.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.CatalogFolderItemId
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Holds only the RoomDatabase that all queries run on; there is no other state between calls.
 */
class CatalogFolderItemDao_Impl(private val __db: RoomDatabase) :
    CatalogFolderItemDao {

    /**
     * Emits the items of one folder in ascending position order. The title comes from COALESCE,
     * and each join also checks itemType, so a PUBLICATION row takes Publication.titleShort and a
     * CATALOG_FOLDER row takes CatalogFolder.title. For example, a CATALOG_FOLDER item gets NULL
     * from the Publication join, so its title falls through to cf.title. imageAssetId is read only
     * from Publication, so folder items get null there.
     */
    override fun findAllByCatalogFolderIdViewFlow(catalogFolderId: CatalogFolderId): Flow<List<CatalogFolderItemView>> =
        createFlow(__db, false, arrayOf("CatalogFolderItem", "Publication", "CatalogFolder")) { _connection: SQLiteConnection ->
            val _sql: String = """
        
        SELECT 
            cfi.itemId, 
            cfi.itemType, 
            cfi.position, 
            cfi.sectionTitle, 
            COALESCE(p.titleShort, cf.title) AS title,
            p.imageAssetId
        FROM CatalogFolderItem cfi 
        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = "PUBLICATION"
        LEFT JOIN CatalogFolder cf ON cfi.itemId = cf.id AND cfi.itemType = "CATALOG_FOLDER"
        
        WHERE cfi.catalogFolderId = ?
        ORDER BY cfi.position
        """
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // If the id's wrapped value is null, checkNotNull throws IllegalStateException
                // before any row is read.
                _stmt.bindText(_argIndex, checkNotNull(catalogFolderId.value) { "Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column." })
                val _result: MutableList<CatalogFolderItemView> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CatalogFolderItemView
                    val _tmpItemId: CatalogFolderItemId
                    // Columns are read by index in SELECT order: 0 itemId, 1 itemType, 2 position,
                    // 3 sectionTitle, 4 title, 5 imageAssetId. Reordering the SELECT list would
                    // assign values to the wrong fields.
                    val _tmp: String = _stmt.getText(0)
                    _tmpItemId = CatalogFolderItemId(value = _tmp)
                    val _tmpItemType: CatalogFolderItemType
                    val _tmp_1: String = _stmt.getText(1)
                    // Any itemType text other than CATALOG_FOLDER or PUBLICATION throws
                    // IllegalArgumentException and aborts the whole read.
                    _tmpItemType = __CatalogFolderItemType_stringToEnum(_tmp_1)
                    val _tmpPosition: Int
                    // SQLite integers come back as Long; toInt keeps only the low 32 bits, so a
                    // position above Int.MAX_VALUE would wrap.
                    _tmpPosition = _stmt.getLong(2).toInt()
                    val _tmpSectionTitle: String?
                    if (_stmt.isNull(3)) {
                        _tmpSectionTitle = null
                    } else {
                        _tmpSectionTitle = _stmt.getText(3)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(4)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(4)
                    }
                    val _tmpImageAssetId: ImageAsset?
                    val _tmp_2: String?
                    if (_stmt.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(5)
                    }
                    // The nullable text goes straight to the converter, so a missing asset id
                    // reaches it as null.
                    _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
                    _item = CatalogFolderItemView(_tmpItemId,
                            _tmpItemType, _tmpPosition, _tmpSectionTitle, _tmpTitle, imageAssetId = _tmpImageAssetId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when mapping a row throws.
                _stmt.close()
            }
        }

    /**
     * Runs the same query and mapping as the folder flow above, but once, as a suspend call. The
     * arguments true and false ask for read-only work outside a transaction.
     */
    override suspend fun findAllCatalogFolderItemView(catalogFolderId: CatalogFolderId): List<CatalogFolderItemView> = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = """
        
        SELECT 
            cfi.itemId, 
            cfi.itemType, 
            cfi.position, 
            cfi.sectionTitle, 
            COALESCE(p.titleShort, cf.title) AS title,
            p.imageAssetId
        FROM CatalogFolderItem cfi 
        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = "PUBLICATION"
        LEFT JOIN CatalogFolder cf ON cfi.itemId = cf.id AND cfi.itemType = "CATALOG_FOLDER"
        
        WHERE cfi.catalogFolderId = ? 
        ORDER BY cfi.position
        """
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, checkNotNull(catalogFolderId.value) { "Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column." })
            val _result: MutableList<CatalogFolderItemView> = mutableListOf()
            while (_stmt.step()) {
                val _item: CatalogFolderItemView
                val _tmpItemId: CatalogFolderItemId
                val _tmp: String = _stmt.getText(0)
                _tmpItemId = CatalogFolderItemId(value = _tmp)
                val _tmpItemType: CatalogFolderItemType
                val _tmp_1: String = _stmt.getText(1)
                _tmpItemType = __CatalogFolderItemType_stringToEnum(_tmp_1)
                val _tmpPosition: Int
                _tmpPosition = _stmt.getLong(2).toInt()
                val _tmpSectionTitle: String?
                if (_stmt.isNull(3)) {
                    _tmpSectionTitle = null
                } else {
                    _tmpSectionTitle = _stmt.getText(3)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(4)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(4)
                }
                val _tmpImageAssetId: ImageAsset?
                val _tmp_2: String?
                if (_stmt.isNull(5)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(5)
                }
                _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
                _item = CatalogFolderItemView(_tmpItemId,
                        _tmpItemType, _tmpPosition, _tmpSectionTitle, _tmpTitle, imageAssetId = _tmpImageAssetId)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads the fixed LIBRARY folder, highest position first.
     */
    override fun findAllLibraryCatalogFolderItemViewsFlow(): Flow<List<CatalogFolderItemView>> =
            createFlow(__db, false, arrayOf("CatalogFolderItem", "Publication", "CatalogFolder")) { _connection: SQLiteConnection ->
        val _sql: String = """
        
        SELECT 
            cfi.itemId, 
            cfi.itemType, 
            cfi.position, 
            cfi.sectionTitle, 
            COALESCE(p.titleShort, cf.title) AS title,
            p.imageAssetId
        FROM CatalogFolderItem cfi 
        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = "PUBLICATION"
        LEFT JOIN CatalogFolder cf ON cfi.itemId = cf.id AND cfi.itemType = "CATALOG_FOLDER"
        
        WHERE cfi.catalogFolderId = "LIBRARY"
        ORDER BY cfi.position DESC
        """
                                               .trimIndent()
        // The folder id is written into the SQL itself, so unlike the other item queries there is
        // nothing to bind.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<CatalogFolderItemView> = mutableListOf()
            while (_stmt.step()) {
                // Uses the same column order and conversions as the other item queries, written as
                // single expressions.
                val _tmpItemId: CatalogFolderItemId = CatalogFolderItemId(value = _stmt.getText(0))
                val _tmpItemType: CatalogFolderItemType = __CatalogFolderItemType_stringToEnum(_stmt.getText(1))
                val _tmpPosition: Int = _stmt.getLong(2).toInt()
                val _tmpSectionTitle: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
                val _tmpTitle: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
                val _tmp: String? = if (_stmt.isNull(5)) null else _stmt.getText(5)
                val _tmpImageAssetId: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmp)
                _result.add(CatalogFolderItemView(_tmpItemId,
                        _tmpItemType, _tmpPosition, _tmpSectionTitle, _tmpTitle, imageAssetId = _tmpImageAssetId))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    // Looks up the folder that holds the given item; the id is matched against itemId.
    override suspend fun findCatalogFolderId(catalogFolderId: CatalogFolderId): CatalogFolderId? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT catalogFolderId FROM CatalogFolderItem WHERE itemId = ? ORDER BY position LIMIT 1"
        // Only the first row is read. Because of ORDER BY position LIMIT 1, an item filed in
        // several folders resolves to the folder where it has the lowest position, and an item in
        // no folder gives null.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, checkNotNull(catalogFolderId.value) { "Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column." })
            val _result: CatalogFolderId?
            if (_stmt.step()) {
                val _tmpCatalogFolderId: CatalogFolderId?
                val _tmp: String?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(0)
                }
                // A NULL column value also maps to null rather than to an id.
                _tmpCatalogFolderId = _tmp?.let { CatalogFolderId(value = it) }
                _result = _tmpCatalogFolderId
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Emits the renditions of each item in folder order. Items that are not publications get NULL
     * from the join. Any row the converter turns into null is left out, so the list can be shorter
     * than the folder, but the list itself is never null.
     */
    override fun findImageRenditionsFlow(catalogFolderId: CatalogFolderId): Flow<List<ImageRenditions>?> = createFlow(__db, false, arrayOf("Publication", "CatalogFolderItem")) { _connection: SQLiteConnection ->
        val _sql: String = """
        SELECT p.imageRenditions FROM CatalogFolderItem cfi 
        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = "PUBLICATION"
        WHERE cfi.catalogFolderId = ?
        ORDER BY cfi.position
                                               """
                                               .trimIndent()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, checkNotNull(catalogFolderId.value) { "Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column." })
            val _result: MutableList<ImageRenditions> = mutableListOf()
            while (_stmt.step()) {
                val _tmp: String? = if (_stmt.isNull(0)) null else _stmt.getText(0)
                val _item: ImageRenditions? = ImageRenditionsConverters.fromStringToImageRenditions(_tmp)
                if (_item != null) {
                    _result.add(_item)
                }
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Works like the renditions flow but for image asset ids. DISTINCT lists a repeated asset only
     * once, and rows that convert to null are skipped.
     */
    override fun getCompositeImageAssetsFlow(catalogFolderId: CatalogFolderId): Flow<List<ImageAsset>?> = createFlow(__db, false, arrayOf("Publication", "CatalogFolderItem")) { _connection: SQLiteConnection -> 
        val _sql: String = """
        SELECT DISTINCT p.imageAssetId FROM CatalogFolderItem cfi 
        LEFT JOIN Publication p ON cfi.itemId = p.id AND cfi.itemType = "PUBLICATION"
        WHERE cfi.catalogFolderId = ?
        ORDER BY cfi.position
                                               """
                                               .trimIndent()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, checkNotNull(catalogFolderId.value) { "Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column." })
            val _result: MutableList<ImageAsset> = mutableListOf()
            while (_stmt.step()) {
                val _tmp: String? = if (_stmt.isNull(0)) null else _stmt.getText(0)
                val _item: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmp)
                if (_item != null) {
                    _result.add(_item)
                }
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Renditions of the first four publications of a folder, in folder order; arg is the
     * catalogFolderId and p1 the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 4).
     */
    internal fun findFolderPreviewImageRenditions(arg: String?, p1: Any?): List<ImageRenditions> {
        // p1 must be the SQLiteConnection; any other type throws ClassCastException. A null arg
        // throws NullPointerException at the !!.
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val catalogFolderId: String = arg!!
        // Although the query is written as a LEFT JOIN, the WHERE on cfi.catalogFolderId drops
        // publications with no folder entry, because comparing NULL never succeeds. The join does
        // not check itemType. LIMIT 4 applies after ordering, so at most four rows come back.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "        SELECT imageRenditions FROM  Publication p\n"
            + "        LEFT JOIN CatalogFolderItem cfi ON p.id = cfi.itemId\n"
            + "        WHERE cfi.catalogFolderId = ?\n"
            + "        ORDER BY cfi.position\n"
            + "        LIMIT 4\n"
            + "    ")
        try {
          _stmt.bindText(1, catalogFolderId)
          val _result: MutableList<ImageRenditions> = mutableListOf<ImageRenditions>()
          while (_stmt.step()) {
            val _tmp_1: String?
            if (_stmt.isNull(0)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(0)
            }
            // Every row is added, including those whose column was NULL; the nullable text is
            // handed to the ImageRenditions constructor as it is.
            _result.add(element = ImageRenditions(_tmp_1))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }

    /**
     * Image assets of the first four publications of a folder, in folder order; arg is the
     * catalogFolderId and p1 the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 5).
     */
    internal fun findFolderPreviewImageAssets(arg: String?, p1: Any?): List<ImageAsset?> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val catalogFolderId: String = arg!!
        // Has the same query shape as the renditions helper, but selects imageAssetId instead.
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "        SELECT imageAssetId FROM  Publication p\n"
            + "        LEFT JOIN CatalogFolderItem cfi ON p.id = cfi.itemId\n"
            + "        WHERE cfi.catalogFolderId = ?\n"
            + "        ORDER BY cfi.position\n"
            + "        LIMIT 4\n"
            + "    ")
        try {
          _stmt.bindText(1, catalogFolderId)
          val _result: MutableList<ImageAsset?> = mutableListOf<ImageAsset?>()
          while (_stmt.step()) {
            val _tmp_1: String?
            if (_stmt.isNull(0)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(0)
            }
            // Unlike the renditions flow, null conversions are kept here. The list therefore holds
            // one entry per row, with null where a publication has no asset.
            _result.add(element = ImageAssetConverters.fromStringToImageAsset(_tmp_1))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }

    companion object {
        /**
         * Returns an empty list, so no converter classes are reported as required.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Matches the stored text exactly and case-sensitively; for example, "publication" in
         * lower case throws.
         */
        private fun __CatalogFolderItemType_stringToEnum(_value: String): CatalogFolderItemType = when (_value) {
            "CATALOG_FOLDER" -> CatalogFolderItemType.CATALOG_FOLDER
            "PUBLICATION" -> CatalogFolderItemType.PUBLICATION
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }
}
