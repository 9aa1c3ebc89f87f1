/*
 * Implements CatalogFolderDao on a RoomDatabase with three single-row title lookups: a one-shot
 * suspend read of a folder's title, a Flow of that same read, and a Flow of a publication's short
 * title. Each query prepares a statement on the connection Room supplies, binds the id's text
 * value and steps once. A NULL column or a missing row both map to a null Title, and the statement
 * is closed in a finally block. The Flow versions name the table they read, so Room re-runs the
 * query whenever that table changes.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogfolder

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlinx.coroutines.flow.Flow

import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.Title

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class CatalogFolderDao_Impl(
    private val __db: RoomDatabase,
) : CatalogFolderDao {
    override suspend fun findTitle(catalogFolderId: CatalogFolderId): Title? {
        val _sql: String = "SELECT title FROM CatalogFolder WHERE id = ? LIMIT 1"
        // The flags ask for a read-only connection outside a transaction, and the call suspends
        // until the single lookup finishes.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argCatalogFolderId: String? = catalogFolderId.value
                // The id wrapper exposes a nullable value. A null id throws IllegalStateException
                // instead of running the query.
                if (_argCatalogFolderId == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column.")
                } else {
                    // Bind indices start at 1, matching the single ? placeholder.
                    _stmt.bindText(1, _argCatalogFolderId)
                }
                // step() returns false when no folder has this id, which yields null. Because of
                // LIMIT 1, at most one row is read.
                val _result: Title?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    // A folder whose title is NULL also gives null, so callers get the same result
                    // as for a missing folder.
                    if (_tmp == null) {
                        _result = null
                    } else {
                        _result = Title(_tmp)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding or reading throws.
                _stmt.close()
            }
        }
    }

    override fun findTitleFlow(catalogFolderId: CatalogFolderId): Flow<Title?> {
        val _sql: String = "SELECT title FROM CatalogFolder WHERE id = ? LIMIT 1"
        // Every change to the CatalogFolder table, including changes to other folders, makes the
        // Flow re-run the query and emit again.
        return createFlow(__db, false, arrayOf("CatalogFolder")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argCatalogFolderId: String? = catalogFolderId.value
                if (_argCatalogFolderId == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'CatalogFolderId' to a NOT NULL column.")
                } else {
                    _stmt.bindText(1, _argCatalogFolderId)
                }
                val _result: Title?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    if (_tmp == null) {
                        _result = null
                    } else {
                        _result = Title(_tmp)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads titleShort from the Publication row with this id. Only Publication is watched, so
     * changes to CatalogFolder never re-run this query.
     */
    override fun findFolderItemTitle(publicationId: PublicationId): Flow<Title?> {
        // trimMargin removes everything up to each | character, and the leftover blank lines and
        // indentation are whitespace that SQLite ignores.
        val _sql: String =
            """
            |
            |        SELECT p.titleShort FROM Publication p
            |        WHERE p.id = ?
            |        LIMIT 1
            |    
            """.trimMargin()
        return createFlow(__db, false, arrayOf("Publication")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argPublicationId: String? = publicationId.value
                if (_argPublicationId == null) {
                    throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PublicationId' to a NOT NULL column.")
                } else {
                    _stmt.bindText(1, _argPublicationId)
                }
                val _result: Title?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    if (_tmp == null) {
                        _result = null
                    } else {
                        _result = Title(_tmp)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed, because every id and Title here is bound from or built
         * out of its plain text value.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
