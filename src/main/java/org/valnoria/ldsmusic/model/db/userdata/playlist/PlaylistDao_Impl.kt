/*
 * Implements PlaylistDao against a Room database. Every suspend method runs its work through
 * performSuspending; the hand-written queries prepare one statement, bind arguments by 1-based
 * index, step it and close it through use. Whole Playlist rows are written through the insert and
 * update adapters built in init, which share one column order and one null policy. Reads turn each
 * column back into its domain type with the private enum converters and DateTimeTextConverter. The
 * two Flow methods re-run when the playlist or PlaylistItem tables change, and they load each
 * playlist's items through the batched relationship fetch.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlist

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow

import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.DateTimeTextConverter
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions
import kotlin.reflect.KClass

@Suppress("ktlint", "KotlinRedundantDiagnosticSuppress", "SuspiciousInstanceOfCheck", "UnnecessaryLocalVariable", "UNCHECKED_CAST")
public class PlaylistDao_Impl(
    __db: RoomDatabase,
) : PlaylistDao {
    /**
     * The database that every method in this class runs against, through performSuspending for
     * one-shot calls and createFlow for observed queries.
     */
    private val __db: RoomDatabase

    /**
     * Builds and binds the INSERT for a whole Playlist row; it is created once in init and reused
     * by insert.
     */
    private val __insertAdapterOfPlaylist: EntityInsertAdapter<Playlist>

    /**
     * Builds and binds the UPDATE for a whole Playlist row, matched by id; it is reused by
     * updateAll for each entity.
     */
    private val __updateAdapterOfPlaylist: EntityDeleteOrUpdateAdapter<Playlist>

    init {
        this.__db = __db
        // The INSERT OR ABORT statement fails and raises an error on a constraint conflict instead
        // of replacing or skipping the existing row.
        this.__insertAdapterOfPlaylist = object : EntityInsertAdapter<Playlist>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `Playlist` (`id`,`title`,`description`,`created`,`lastModified`,`status`,`dirty`,`syncedToServer`,`position`,`sharedKey`,`sharedStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes 1 to 11 follow the column list in createQuery, so adding or
            // reordering a column means changing both places together. For example, position is
            // the ninth column and is therefore bound at index 9.
            protected override fun bind(statement: SQLiteStatement, entity: Playlist) {
                // A missing id or title throws before the statement is stepped, so nothing is
                // written for that entity.
                val _tmpId: String? = entity.id?.value
                if (_tmpId == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
                } else {
                    statement.bindText(1, _tmpId)
                }
                val _tmpTitle: String? = entity.title?.value
                if (_tmpTitle == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'Title' to a NOT NULL column.")
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                // The description is bound as plain text with no null branch, so the entity always
                // supplies a value here.
                statement.bindText(3, entity.description)
                // Timestamps are stored as text produced by DateTimeTextConverter. A null result
                // is stored as SQL NULL, although findById later refuses to read a NULL created or
                // lastModified.
                val _tmpCreated: String? = DateTimeTextConverter.fromOffsetDateTimeToString2(entity.created)
                if (_tmpCreated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCreated)
                }
                val _tmpLastModified: String? = DateTimeTextConverter.fromOffsetDateTimeToString2(entity.lastModified)
                if (_tmpLastModified == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpLastModified)
                }
                // The status is stored as the enum's name, so TRASHED is written as "TRASHED".
                // __AnnotationStatusType_stringToEnum reverses this on read.
                val _tmp: String = __AnnotationStatusType_enumToString(entity.status)
                statement.bindText(6, _tmp)
                // Booleans are stored as 1 or 0. Readers treat any non-zero value as true.
                val _tmp_1: Int = if (entity.dirty) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.syncedToServer) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                // The Int position is widened to Long for bindLong and narrowed back with toInt
                // when it is read.
                statement.bindLong(9, entity.position.toLong())
                // The share key is optional. A null key, or a key whose value is null, is stored
                // as NULL.
                val _tmpSharedKey: String? = entity.sharedKey?.value
                if (_tmpSharedKey == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpSharedKey)
                }
                // A null sharedStatus is stored as NULL, and that is the marker
                // clearNonSharedPlaylists deletes by.
                val _tmpSharedStatus: ShareStatusType? = entity.sharedStatus
                if (_tmpSharedStatus == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, __ShareStatusType_enumToString(_tmpSharedStatus))
                }
            }
        }
        // The SET list writes all eleven columns, and a twelfth parameter selects the row by id.
        this.__updateAdapterOfPlaylist = object : EntityDeleteOrUpdateAdapter<Playlist>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `Playlist` SET `id` = ?,`title` = ?,`description` = ?,`created` = ?,`lastModified` = ?,`status` = ?,`dirty` = ?,`syncedToServer` = ?,`position` = ?,`sharedKey` = ?,`sharedStatus` = ? WHERE `id` = ?"

            // Indexes 1 to 11 are bound exactly as in the insert adapter, and index 12 is bound
            // for the WHERE clause.
            protected override fun bind(statement: SQLiteStatement, entity: Playlist) {
                val _tmpId: String? = entity.id?.value
                if (_tmpId == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
                } else {
                    statement.bindText(1, _tmpId)
                }
                val _tmpTitle: String? = entity.title?.value
                if (_tmpTitle == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'Title' to a NOT NULL column.")
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                statement.bindText(3, entity.description)
                val _tmpCreated: String? = DateTimeTextConverter.fromOffsetDateTimeToString2(entity.created)
                if (_tmpCreated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCreated)
                }
                val _tmpLastModified: String? = DateTimeTextConverter.fromOffsetDateTimeToString2(entity.lastModified)
                if (_tmpLastModified == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpLastModified)
                }
                val _tmp: String = __AnnotationStatusType_enumToString(entity.status)
                statement.bindText(6, _tmp)
                val _tmp_1: Int = if (entity.dirty) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.syncedToServer) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                statement.bindLong(9, entity.position.toLong())
                val _tmpSharedKey: String? = entity.sharedKey?.value
                if (_tmpSharedKey == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpSharedKey)
                }
                val _tmpSharedStatus: ShareStatusType? = entity.sharedStatus
                if (_tmpSharedStatus == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, __ShareStatusType_enumToString(_tmpSharedStatus))
                }
                // The WHERE id gets the same value as SET id, so the row keeps its id. An entity
                // whose id matches no row changes nothing and raises no error.
                val _tmpId_1: String? = entity.id?.value
                if (_tmpId_1 == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
                } else {
                    statement.bindText(12, _tmpId_1)
                }
            }
        }
    }

    /**
     * The flags passed to performSuspending ask for a writable connection (not read-only) and a
     * transaction. Every write method in this class uses the same pair.
     */
    public override suspend fun insert(entity: Playlist): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPlaylist.insert(_connection, entity)
    }

    /**
     * handleMultiple runs the UPDATE once per entity, and all of those runs happen inside the
     * single transaction opened by performSuspending.
     */
    public override suspend fun updateAll(entities: ArrayList<Playlist>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfPlaylist.handleMultiple(_connection, entities)
    }

    /**
     * Removes the playlist row whose id matches. An id with no row deletes nothing and does not
     * throw.
     */
    public override suspend fun delete(id: PlaylistId): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM playlist WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            val _argIndex: Int = 1
            // A PlaylistId holding a null value throws here, before the statement runs.
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            // For this DELETE a single step executes the statement; no rows come back.
            _stmt.step()
        }
    }

    /**
     * Only rows whose sharedStatus is NULL are deleted, so playlists marked SHARED_WITH_OTHERS or
     * SHARED_WITH_ME stay.
     */
    public override suspend fun clearNonSharedPlaylists(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM playlist WHERE sharedStatus IS NULL"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Passing null stores NULL, which makes the playlist a target of the next
     * clearNonSharedPlaylists call.
     */
    public override suspend fun updateSharedStatus(id: PlaylistId, sharedStatus: ShareStatusType?): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET sharedStatus = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            if (sharedStatus == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, __ShareStatusType_enumToString(sharedStatus))
            }
            _argIndex = 2
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            _stmt.step()
        }
    }

    /**
     * Only title and description change; lastModified, dirty and status are left as they are.
     */
    public override suspend fun updateDetailsById(
        id: PlaylistId,
        title: Title,
        description: String,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET title = ?, description = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // A Title holding a null value throws before any argument reaches the statement.
            if (title.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'Title' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, title.value)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, description)
            _argIndex = 3
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            _stmt.step()
        }
    }

    /**
     * Sets one playlist's position and leaves the others untouched; the method does not shift
     * other rows to keep positions unique.
     */
    public override suspend fun updatePositionById(id: PlaylistId, position: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET position = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, position.toLong())
            _argIndex = 2
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            _stmt.step()
        }
    }

    /**
     * Has no WHERE clause, so every row moves down by one. For example, positions 0, 1 and 2
     * become 1, 2 and 3.
     */
    public override suspend fun updateAllPositions(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET position = position + 1"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Changes only the status column; the sync flags and lastModified are not updated alongside
     * it.
     */
    public override suspend fun updateStatusById(id: PlaylistId, status: AnnotationStatusType): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET status = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, __AnnotationStatusType_enumToString(status))
            _argIndex = 2
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            _stmt.step()
        }
    }

    /**
     * Writes status, dirty, syncedToServer and lastModified for one playlist in a single UPDATE,
     * so all four change together or none do.
     */
    public override suspend fun updateSyncStatusById(
        id: PlaylistId,
        status: AnnotationStatusType,
        dirty: Boolean,
        syncedToServer: Boolean,
        lastModified: OffsetDateTime,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE playlist SET status = ?, dirty = ?, syncedToServer = ?, lastModified = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, __AnnotationStatusType_enumToString(status))
            _argIndex = 2
            // The two flags are stored as 1 or 0, matching the adapters and the dirty = 1 and
            // syncedToServer = 0 tests in hasUnsyncedPlaylists.
            val _tmp: Int = if (dirty) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 3
            val _tmp_1: Int = if (syncedToServer) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_1.toLong())
            _argIndex = 4
            // A null converter result is bound as SQL NULL.
            val _tmpLastModified: String? = DateTimeTextConverter.fromOffsetDateTimeToString2(lastModified)
            if (_tmpLastModified == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpLastModified)
            }
            _argIndex = 5
            if (id.value == null) {
                throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            } else {
                _stmt.bindText(_argIndex, id.value)
            }
            _stmt.step()
        }
    }

    /**
     * Runs on a read-only connection without a transaction and returns the matching playlist, or
     * null when no row has this id.
     */
    public override suspend fun findById(id: PlaylistId): Playlist? {
        val _sql: String = "SELECT * FROM playlist WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                if (id.value == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
                } else {
                    _stmt.bindText(_argIndex, id.value)
                }
                // Because the query uses SELECT *, column positions are looked up by name. A
                // missing column throws here, before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
                val _columnIndexOfSyncedToServer: Int = getColumnIndexOrThrow(_stmt, "syncedToServer")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfSharedKey: Int = getColumnIndexOrThrow(_stmt, "sharedKey")
                val _columnIndexOfSharedStatus: Int = getColumnIndexOrThrow(_stmt, "sharedStatus")
                val _result: Playlist?
                if (_stmt.step()) {
                    val _tmpId: PlaylistId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = PlaylistId(_tmp)
                    val _tmpTitle: Title
                    _tmpTitle = Title(_stmt.getText(_columnIndexOfTitle))
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreated: OffsetDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreated)
                    }
                    val _tmp_2: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpCreated = _tmp_2
                    }
                    val _tmpLastModified: OffsetDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfLastModified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfLastModified)
                    }
                    val _tmp_4: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpLastModified = _tmp_4
                    }
                    val _tmpStatus: AnnotationStatusType
                    val _tmp_5: String
                    // An unknown status text throws IllegalArgumentException from the converter.
                    _tmp_5 = _stmt.getText(_columnIndexOfStatus)
                    _tmpStatus = __AnnotationStatusType_stringToEnum(_tmp_5)
                    val _tmpDirty: Boolean
                    val _tmp_6: Int
                    // Any non-zero value reads as true, so a stored 2 also gives dirty = true.
                    _tmp_6 = _stmt.getLong(_columnIndexOfDirty).toInt()
                    _tmpDirty = _tmp_6 != 0
                    val _tmpSyncedToServer: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfSyncedToServer).toInt()
                    _tmpSyncedToServer = _tmp_7 != 0
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpSharedKey: PlaylistShareKey?
                    if (_stmt.isNull(_columnIndexOfSharedKey)) {
                        _tmpSharedKey = null
                    } else {
                        _tmpSharedKey = PlaylistShareKey(_stmt.getText(_columnIndexOfSharedKey))
                    }
                    val _tmpSharedStatus: ShareStatusType?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfSharedStatus)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfSharedStatus)
                    }
                    _tmpSharedStatus = if (_tmp_8 == null) null else __ShareStatusType_stringToEnum(_tmp_8)
                    _result = Playlist(_tmpId,_tmpTitle,_tmpDescription,_tmpCreated,_tmpLastModified,_tmpStatus,_tmpDirty,_tmpSyncedToServer,_tmpPosition,_tmpSharedKey,_tmpSharedStatus)
                } else {
                    // An empty result yields null rather than throwing, unlike
                    // FindTitleByIdFlowBlock.
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Returns null both when no row has this id and when the row's title column is NULL.
     */
    public override suspend fun findTitleById(id: PlaylistId): Title? {
        val _sql: String = "SELECT title FROM playlist WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                if (id.value == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
                } else {
                    _stmt.bindText(_argIndex, id.value)
                }
                val _result: Title?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    val _tmp_1: String? = _tmp
                    // let wraps only a non-null text, so a NULL title gives null instead of a
                    // Title.
                    _result = _tmp_1?.let { Title(it) }
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Counts every playlist regardless of status or share state.
     */
    public override suspend fun getPlaylistCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM playlist"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                // COUNT(*) yields one row even for an empty table, so the 0 fallback is reached
                // only if that row is absent.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Reports whether any playlist with the given share status has local changes not yet on the
     * server.
     */
    public override suspend fun hasUnsyncedPlaylists(sharedStatus: ShareStatusType): Boolean {
        // IS NOT compares NULL safely, so a row passes the status test when its status is neither
        // ACTIVE nor DELETED; with the three known statuses that means TRASHED or NULL. A NULL
        // sharedStatus never equals the bound value, so those rows are never counted.
        val _sql: String = "SELECT COUNT(*) > 0 FROM playlist WHERE (status IS NOT 'ACTIVE' AND status IS NOT 'DELETED') AND dirty = 1 AND syncedToServer = 0 AND sharedStatus = ?"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __ShareStatusType_enumToString(sharedStatus))
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // COUNT(*) > 0 yields 1 or 0, which becomes true or false here.
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            }
        }
    }

    /**
     * Returns true when no playlist has a status other than the one passed in, which includes an
     * empty table.
     */
    public override suspend fun verifyOnlyTrashedPlaylists(status: AnnotationStatusType): Boolean {
        // The IN list has a single placeholder, so this is the same as status <> ?. A row with a
        // NULL status gives NULL for the test and is not counted.
        val _sql: String = "SELECT COUNT(*) = 0 FROM playlist WHERE status NOT IN (?)"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __AnnotationStatusType_enumToString(status))
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            }
        }
    }

    /**
     * Emits the playlist with its items, or null when no row has this id, and emits again whenever
     * the playlist or PlaylistItem tables change.
     */
    public override fun getPlaylistWithPlaylistItemsFlow(id: PlaylistId): Flow<PlaylistWithPlaylistItems?> {
        val _sql: String = "SELECT * FROM playlist WHERE id = ?"
        // createFlow re-runs the whole block on each change to either named table, and the true
        // flag runs each run inside a transaction.
        return createFlow(__db, true, arrayOf("PlaylistItem","playlist")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id.value)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
                val _columnIndexOfSyncedToServer: Int = getColumnIndexOrThrow(_stmt, "syncedToServer")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfSharedKey: Int = getColumnIndexOrThrow(_stmt, "sharedKey")
                val _columnIndexOfSharedStatus: Int = getColumnIndexOrThrow(_stmt, "sharedStatus")
                // Maps each playlist id to the list that will collect its items; the relationship
                // fetch fills these lists.
                val _collectionplaylist: ArrayMap<String, ArrayList<PlaylistItem>> = ArrayMap<String, ArrayList<PlaylistItem>>()
                // The first pass over the rows only collects ids. containsKey keeps a repeated id
                // from replacing the list already created for it.
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfId)
                    if (!_collectionplaylist.containsKey(_key)) {
                        _collectionplaylist.put(_key, arrayListOf<PlaylistItem>())
                    }
                }
                // reset rewinds the statement so the second pass reads the rows again from the
                // start; the bound id stays in place.
                _stmt.reset()
                // The items are loaded between the two passes, so every list is already filled
                // when the Playlist objects are built.
                __fetchRelationshipPlaylistItemAsorgLdsLdsmusicModelDbUserdataPlaylistitemPlaylistItem(_connection, _collectionplaylist)
                val _result: PlaylistWithPlaylistItems?
                if (_stmt.step()) {
                    val _tmpPlaylist: Playlist
                    val _tmpId: PlaylistId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = PlaylistId(_tmp)
                    val _tmpTitle: Title
                    _tmpTitle = Title(_stmt.getText(_columnIndexOfTitle))
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreated: OffsetDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreated)
                    }
                    val _tmp_2: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpCreated = _tmp_2
                    }
                    val _tmpLastModified: OffsetDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfLastModified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfLastModified)
                    }
                    val _tmp_4: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpLastModified = _tmp_4
                    }
                    val _tmpStatus: AnnotationStatusType
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfStatus)
                    _tmpStatus = __AnnotationStatusType_stringToEnum(_tmp_5)
                    val _tmpDirty: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfDirty).toInt()
                    _tmpDirty = _tmp_6 != 0
                    val _tmpSyncedToServer: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfSyncedToServer).toInt()
                    _tmpSyncedToServer = _tmp_7 != 0
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpSharedKey: PlaylistShareKey?
                    if (_stmt.isNull(_columnIndexOfSharedKey)) {
                        _tmpSharedKey = null
                    } else {
                        _tmpSharedKey = PlaylistShareKey(_stmt.getText(_columnIndexOfSharedKey))
                    }
                    val _tmpSharedStatus: ShareStatusType?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfSharedStatus)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfSharedStatus)
                    }
                    _tmpSharedStatus = if (_tmp_8 == null) null else __ShareStatusType_stringToEnum(_tmp_8)
                    _tmpPlaylist = Playlist(_tmpId,_tmpTitle,_tmpDescription,_tmpCreated,_tmpLastModified,_tmpStatus,_tmpDirty,_tmpSyncedToServer,_tmpPosition,_tmpSharedKey,_tmpSharedStatus)
                    val _tmpPlaylistItemsCollectionplaylist: ArrayList<PlaylistItem>
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfId)
                    // getValue does not fail here because the first pass added every id this query
                    // returns.
                    _tmpPlaylistItemsCollectionplaylist = _collectionplaylist.getValue(_key_1)
                    _result = PlaylistWithPlaylistItems(_tmpPlaylist,_tmpPlaylistItemsCollectionplaylist)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Emits every playlist whose title contains the query text, ordered by position, each paired
     * with its items. The flow re-runs whenever the playlist or PlaylistItem tables change.
     */
    public override fun getPlaylistsWithPlaylistItemsFlow(query: String): Flow<List<PlaylistWithPlaylistItems>> {
        // An empty query makes ? = '' true, so every playlist is returned. Otherwise the text is
        // wrapped in % wildcards, so "hy" matches "Hymns"; SQLite's LIKE ignores ASCII case by
        // default.
        val _sql: String = "SELECT * FROM playlist WHERE (playlist.title LIKE '%' || ? || '%' OR ? = '') ORDER  BY position ASC"
        return createFlow(__db, true, arrayOf("PlaylistItem","playlist")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The query text fills both placeholders, so it is bound once for LIKE and once
                // for the empty check.
                _stmt.bindText(_argIndex, query)
                _argIndex = 2
                _stmt.bindText(_argIndex, query)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfLastModified: Int = getColumnIndexOrThrow(_stmt, "lastModified")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfDirty: Int = getColumnIndexOrThrow(_stmt, "dirty")
                val _columnIndexOfSyncedToServer: Int = getColumnIndexOrThrow(_stmt, "syncedToServer")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfSharedKey: Int = getColumnIndexOrThrow(_stmt, "sharedKey")
                val _columnIndexOfSharedStatus: Int = getColumnIndexOrThrow(_stmt, "sharedStatus")
                // The same two-pass scheme as the single-playlist flow: collect ids, fetch items
                // in bulk, then build the results.
                val _collectionplaylist: ArrayMap<String, ArrayList<PlaylistItem>> = ArrayMap<String, ArrayList<PlaylistItem>>()
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfId)
                    if (!_collectionplaylist.containsKey(_key)) {
                        _collectionplaylist.put(_key, arrayListOf<PlaylistItem>())
                    }
                }
                _stmt.reset()
                __fetchRelationshipPlaylistItemAsorgLdsLdsmusicModelDbUserdataPlaylistitemPlaylistItem(_connection, _collectionplaylist)
                val _result: MutableList<PlaylistWithPlaylistItems> = mutableListOf<PlaylistWithPlaylistItems>()
                // Rows come back in ascending position order, and the list keeps that order.
                while (_stmt.step()) {
                    val _item: PlaylistWithPlaylistItems
                    val _tmpPlaylist: Playlist
                    val _tmpId: PlaylistId
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfId)
                    _tmpId = PlaylistId(_tmp)
                    val _tmpTitle: Title
                    _tmpTitle = Title(_stmt.getText(_columnIndexOfTitle))
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpCreated: OffsetDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreated)
                    }
                    val _tmp_2: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpCreated = _tmp_2
                    }
                    val _tmpLastModified: OffsetDateTime
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfLastModified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfLastModified)
                    }
                    val _tmp_4: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
                    } else {
                        _tmpLastModified = _tmp_4
                    }
                    val _tmpStatus: AnnotationStatusType
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfStatus)
                    _tmpStatus = __AnnotationStatusType_stringToEnum(_tmp_5)
                    val _tmpDirty: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfDirty).toInt()
                    _tmpDirty = _tmp_6 != 0
                    val _tmpSyncedToServer: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfSyncedToServer).toInt()
                    _tmpSyncedToServer = _tmp_7 != 0
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpSharedKey: PlaylistShareKey?
                    if (_stmt.isNull(_columnIndexOfSharedKey)) {
                        _tmpSharedKey = null
                    } else {
                        _tmpSharedKey = PlaylistShareKey(_stmt.getText(_columnIndexOfSharedKey))
                    }
                    val _tmpSharedStatus: ShareStatusType?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfSharedStatus)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfSharedStatus)
                    }
                    _tmpSharedStatus = if (_tmp_8 == null) null else __ShareStatusType_stringToEnum(_tmp_8)
                    _tmpPlaylist = Playlist(_tmpId,_tmpTitle,_tmpDescription,_tmpCreated,_tmpLastModified,_tmpStatus,_tmpDirty,_tmpSyncedToServer,_tmpPosition,_tmpSharedKey,_tmpSharedStatus)
                    val _tmpPlaylistItemsCollectionplaylist: ArrayList<PlaylistItem>
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfId)
                    // Playlists with no items get the empty list created in the first pass, not
                    // null.
                    _tmpPlaylistItemsCollectionplaylist = _collectionplaylist.getValue(_key_1)
                    _item = PlaylistWithPlaylistItems(_tmpPlaylist,_tmpPlaylistItemsCollectionplaylist)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Fills each list in the map with the PlaylistItem rows whose playlistId matches its key. The
     * lists are changed in place, so callers see the items through the map they passed in.
     */
    private fun __fetchRelationshipPlaylistItemAsorgLdsLdsmusicModelDbUserdataPlaylistitemPlaylistItem(_connection: SQLiteConnection, _map: ArrayMap<String, ArrayList<PlaylistItem>>) {
        val __mapKeySet: Set<String> = _map.keys
        // An empty map returns at once, which avoids building an IN () clause with no
        // placeholders.
        if (_map.isEmpty()) {
            return
        }
        // Larger key sets are queried in batches of 999
        if (_map.size > 999) {
            val __tmpMap: ArrayMap<String, ArrayList<PlaylistItem>> =
                    ArrayMap<String, ArrayList<PlaylistItem>>(999)
            var __tmpIndex: Int = 0
            for (i in _map) {
                // The batch map holds the same list objects as the caller's map, so items added
                // during the recursive call land in the caller's lists. Clearing the batch map
                // afterwards removes only the references it held.
                __tmpMap.put(i.key, i.value)
                __tmpIndex++
                if (__tmpIndex == 999) {
                    __fetchRelationshipPlaylistItemAsorgLdsLdsmusicModelDbUserdataPlaylistitemPlaylistItem(_connection, __tmpMap)
                    __tmpMap.clear()
                    __tmpIndex = 0
                }
            }
            // This flushes the last partial batch, for example the final 502 ids when there are
            // 2500.
            if (__tmpIndex > 0) {
                __fetchRelationshipPlaylistItemAsorgLdsLdsmusicModelDbUserdataPlaylistitemPlaylistItem(_connection, __tmpMap)
            }
            return
        }
        // Builds an IN clause with one placeholder per key.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`playlistId`,`songTitle`,`bookTitle`,`documentId`,`isoCode`,`assetId`,`mediaType`,`url`,`position`,`imageRenditions`,`imageAssetId` FROM `PlaylistItem` WHERE `playlistId` IN (")
        val _inputSize: Int = _map.size
        // appendPlaceholders writes one comma-separated ? for each key, so three keys give ?,?,?.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in key-set order; the order does not matter because IN matches a set.
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // This statement is not opened through use, so the finally block is what closes it,
        // including after the early return below.
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "playlistId")
            // A result without a playlistId column leaves every list empty instead of throwing.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed indexes follow the column order of the SELECT above; reordering that
            // column list without changing these breaks every read below.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfPlaylistId: Int = 1
            val _columnIndexOfSongTitle: Int = 2
            val _columnIndexOfBookTitle: Int = 3
            val _columnIndexOfDocumentId: Int = 4
            val _columnIndexOfIsoCode: Int = 5
            val _columnIndexOfAssetId: Int = 6
            val _columnIndexOfMediaType: Int = 7
            val _columnIndexOfUrl: Int = 8
            val _columnIndexOfPosition: Int = 9
            val _columnIndexOfImageRenditions: Int = 10
            val _columnIndexOfImageAssetId: Int = 11
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Rows whose playlistId is not in this batch are skipped. With IN matching, a null
                // lookup here should not happen for any returned row.
                val _tmpRelation: ArrayList<PlaylistItem>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: PlaylistItem
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPlaylistId: PlaylistId
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPlaylistId)
                    _tmpPlaylistId = PlaylistId(_tmp_1)
                    val _tmpSongTitle: String
                    _tmpSongTitle = _stmt.getText(_columnIndexOfSongTitle)
                    val _tmpBookTitle: String?
                    if (_stmt.isNull(_columnIndexOfBookTitle)) {
                        _tmpBookTitle = null
                    } else {
                        _tmpBookTitle = _stmt.getText(_columnIndexOfBookTitle)
                    }
                    val _tmpDocumentId: DocumentId
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfDocumentId)
                    _tmpDocumentId = DocumentId(_tmp_2)
                    val _tmpIsoCode: LegacyLocaleCode
                    // The required text columns are read without NULL checks; the nullable ones
                    // below check isNull first.
                    _tmpIsoCode = LegacyLocaleCode(_stmt.getText(_columnIndexOfIsoCode))
                    val _tmpAssetId: AssetId?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfAssetId)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfAssetId)
                    }
                    if (_tmp_3 == null) {
                        _tmpAssetId = null
                    } else {
                        _tmpAssetId = AssetId(_tmp_3)
                    }
                    val _tmpMediaType: DocumentMediaType?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfMediaType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfMediaType)
                    }
                    // Media type text must be one of the listed DocumentMediaType names, or the
                    // converter throws.
                    _tmpMediaType = if (_tmp_4 == null) null else __DocumentMediaType_stringToEnum(_tmp_4)
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpImageRenditions: ImageRenditions?
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfImageRenditions)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfImageRenditions)
                    }
                    // The image columns keep their NULL as null text, and the converters decide
                    // what a null input becomes.
                    _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_5)
                    val _tmpImageAsset: ImageAsset?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfImageAssetId)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfImageAssetId)
                    }
                    _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_6)
                    // The plain strings are wrapped in their domain types here. The book title and
                    // URL are wrapped only when present.
                    _item_1 = PlaylistItem(_tmpId,_tmpPlaylistId,DocumentTitle(_tmpSongTitle),_tmpBookTitle?.let { PublicationName(it) },_tmpDocumentId,_tmpIsoCode,_tmpAssetId,_tmpMediaType,_tmpUrl?.let { SourceUri(it) },_tmpPosition,_tmpImageRenditions,_tmpImageAsset)
                    // Items are added in the order SQLite returns them; this query has no ORDER BY
                    // on position.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps each status to the text stored in the status column. The when covers every constant, so
     * adding one requires a new branch here and in the reverse mapping.
     */
    internal fun __AnnotationStatusType_enumToString(_value: AnnotationStatusType): String = when (_value) {
        AnnotationStatusType.ACTIVE -> "ACTIVE"
        AnnotationStatusType.TRASHED -> "TRASHED"
        AnnotationStatusType.DELETED -> "DELETED"
    }

    /**
     * The reverse of the mapping above. Stored text outside the three names throws
     * IllegalArgumentException and fails the read that contains it.
     */
    private fun __AnnotationStatusType_stringToEnum(_value: String): AnnotationStatusType = when (_value) {
        "ACTIVE" -> AnnotationStatusType.ACTIVE
        "TRASHED" -> AnnotationStatusType.TRASHED
        "DELETED" -> AnnotationStatusType.DELETED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Maps each share status to the text stored in sharedStatus; hasUnsyncedPlaylists and
     * updateSharedStatus bind this text.
     */
    internal fun __ShareStatusType_enumToString(_value: ShareStatusType): String = when (_value) {
        ShareStatusType.SHARED_WITH_OTHERS -> "SHARED_WITH_OTHERS"
        ShareStatusType.SHARED_WITH_ME -> "SHARED_WITH_ME"
    }

    /**
     * Unknown sharedStatus text throws. NULL never reaches this converter because callers check
     * isNull first.
     */
    private fun __ShareStatusType_stringToEnum(_value: String): ShareStatusType = when (_value) {
        "SHARED_WITH_OTHERS" -> ShareStatusType.SHARED_WITH_OTHERS
        "SHARED_WITH_ME" -> ShareStatusType.SHARED_WITH_ME
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Used only for the PlaylistItem mediaType column. The match is exact and case-sensitive, so
     * "audio_vocal" would throw.
     */
    private fun __DocumentMediaType_stringToEnum(_value: String): DocumentMediaType = when (_value) {
        "AUDIO_VOCAL" -> DocumentMediaType.AUDIO_VOCAL
        "AUDIO_VOCAL_CHILDREN" -> DocumentMediaType.AUDIO_VOCAL_CHILDREN
        "AUDIO_VOCAL_YOUTH" -> DocumentMediaType.AUDIO_VOCAL_YOUTH
        "AUDIO_VOCAL_FAMILY" -> DocumentMediaType.AUDIO_VOCAL_FAMILY
        "AUDIO_VOCAL_CONGREGATION" -> DocumentMediaType.AUDIO_VOCAL_CONGREGATION
        "AUDIO_ACCOMPANIMENT" -> DocumentMediaType.AUDIO_ACCOMPANIMENT
        "AUDIO_ACCOMPANIMENT_GUITAR" -> DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR
        "AUDIO_INSTRUMENTAL" -> DocumentMediaType.AUDIO_INSTRUMENTAL
        "NO_AUDIO" -> DocumentMediaType.NO_AUDIO
        "MXL" -> DocumentMediaType.MXL
        "MIDI" -> DocumentMediaType.MIDI
        "PDF" -> DocumentMediaType.PDF
        "MOBILE_PDF" -> DocumentMediaType.MOBILE_PDF
        "VIDEO" -> DocumentMediaType.VIDEO
        "UNKNOWN" -> DocumentMediaType.UNKNOWN
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * The required-converter list is empty because the converters used above are called directly
     * by type name and need no instances.
     */
    public companion object {
      public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
