/*
 * Adds a position column to DownloadedAudio with a default of 0. It then walks the existing rows
 * in ascending title order and numbers them 0, 1, 2 and so on.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class AppMigration6(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE DownloadedAudio ADD COLUMN position INTEGER NOT NULL DEFAULT 0")

        var position = 0
        db.query("SELECT locale, itemId, type FROM DownloadedAudio ORDER BY title ASC").use { cursor ->
            while (cursor.moveToNext()) {
                val locale = cursor.getString(0)
                val itemId = cursor.getString(1)
                val type = cursor.getString(2)

                // Each row is matched on its itemId, type and locale. The post-increment gives the
                // first title 0 and the third 2, and rows with equal titles are numbered in
                // whatever order the query returns them.
                db.execSQL("UPDATE DownloadedAudio SET position = ${position++} WHERE itemId = ? AND type = ? AND locale = ?", arrayOf(itemId, type, locale))
            }
        }
    }
}
