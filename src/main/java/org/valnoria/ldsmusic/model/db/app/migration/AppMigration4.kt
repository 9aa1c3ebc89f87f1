/*
 * Rebuilds the DownloadedAudio table as the app database moves from schema 3 to 4, so that every
 * row carries a locale and is keyed by locale, item id and type. The old table is renamed, the new
 * one is created, each old row is copied with the constructor's locale added, and the old table is
 * dropped. All of this runs inside the transaction helper. The order matters because the copy
 * reads from the renamed table before it is removed.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.valnoria.ldsmusic.model.db.util.transaction
import co.touchlab.kermit.Logger

class AppMigration4(
    private val locale: String,
) : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

            db.transaction {
                // Rename table
                execSQL("ALTER TABLE `DownloadedAudio` RENAME TO `DownloadedAudioOld`;")

                // Create new table
                execSQL(
                    ("CREATE TABLE IF NOT EXISTS `DownloadedAudio` (\n" +
                        "                        `locale` TEXT NOT NULL, `itemId` TEXT NOT NULL, `type` TEXT NOT NULL,\n" +
                        "                        `title` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `destinationUri` TEXT NOT NULL,\n" +
                        "                         PRIMARY KEY('locale', `itemId`, `type`)\n" +
                        "                        )").trimIndent()
                )

                // Copy old data to new table
                query("SELECT `itemId`, `type`, `title`, `sourceUri`, `destinationUri` FROM `DownloadedAudioOld`;",
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // Load old data
                        val itemId = cursor.getString(0)
                        val type = cursor.getString(1)
                        val title = cursor.getString(2)
                        val sourceUri = cursor.getString(3)
                        val destinationUri = cursor.getString(4)

                        // Insert into new table
                        val query = ("INSERT INTO `DownloadedAudio` (`locale`, `itemId`, `type`, `title`, `sourceUri`, `destinationUri`) \n" +
                            "                        VALUES (?, ?, ?, ?, ?, ?)").trimIndent()
                        // Every copied row gets the same locale, so the new key is unique only
                        // when itemId and type were unique in the old table; a duplicate pair
                        // would make this insert throw and the catch rethrow.
                        val params: Array<Any?> = arrayOf(
                            "$locale",
                            "$itemId",
                            "$type",
                            "$title",
                            "$sourceUri",
                            "$destinationUri",
                        )
                        // Each row is inserted one at a time with bound parameters while the
                        // cursor over the old table is still open.
                        execSQL(query, params)
                    }
                }

                // Delete old table
                execSQL("DROP TABLE IF EXISTS `DownloadedAudioOld`;")
            }
        } catch (ex: Exception) {
            // The error is logged and rethrown, so migrate still fails for its caller.
            Logger.e("Failed to Migrate UserData database from $startVersion to $endVersion", ex)
            throw ex
        }
    }
}
