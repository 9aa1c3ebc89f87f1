/*
 * Logs the version step, then adds a nullable imageAsset text column to DownloadedAudio, running
 * the change through the transaction helper from the db util package.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.valnoria.ldsmusic.model.db.util.transaction

import co.touchlab.kermit.Logger

internal class AppMigration8(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i { "Migrating AppDatabase from [${startVersion}] to [${endVersion}]" }
        db.transaction {
            // The column defaults to NULL, so existing rows need no backfill.
            execSQL("ALTER TABLE `DownloadedAudio` ADD COLUMN imageAsset TEXT DEFAULT NULL")
        }
    }
}
