package org.valnoria.ldsmusic.ux.songs.song

import androidx.sqlite.SQLiteConnection
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItemDao_Impl

/**
 * Check if an item already exists in a playlist
 */
internal fun playlistItemExists(connection: SQLiteConnection, playlistId: String?, documentId: String?, isoCode: String?, dao: PlaylistItemDao_Impl, mediaType: DocumentMediaType): Boolean {
    // The query always returns exactly one row holding 0 or 1, so the answer is read from column 0
    // of that row.
    val sql = "SELECT EXISTS(SELECT 1 FROM PlaylistItem WHERE playlistId = ? AND documentId = ? AND isoCode = ? AND mediaType = ?)"
    val statement = connection.prepare(sql)
    try {
        // Each key is checked before binding: a null throws IllegalStateException instead of
        // binding NULL, because a NULL compared with = never matches and would quietly report "not
        // found".
        if (playlistId == null) {
            throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
        }
        statement.bindText(1, playlistId)
        if (documentId == null) {
            throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        statement.bindText(2, documentId)
        if (isoCode == null) {
            throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        }
        statement.bindText(3, isoCode)
        // The media type is bound as its enum name, as the dao's enum converter writes it, so the value matches
        // how the column is stored.
        statement.bindText(4, mediaType.name)
        // If step() yields no row, the item is treated as absent.
        return if (statement.step()) statement.getLong(0).toInt() != 0 else false
    } finally {
        statement.close()
    }
}
