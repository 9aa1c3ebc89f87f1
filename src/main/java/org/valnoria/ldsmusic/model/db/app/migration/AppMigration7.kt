/*
 * Logs the version step, then adds a NOT NULL lastSynced text column to DownloadedCatalog.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import co.touchlab.kermit.Logger

import java.time.OffsetDateTime

internal class AppMigration7(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i { "Migrating AppDatabase from [${startVersion}] to [${endVersion}]" }

        // A NOT NULL column needs a default for existing rows, so each one gets the text of
        // OffsetDateTime.MIN, the earliest value that type can hold.
        db.execSQL("ALTER TABLE DownloadedCatalog ADD COLUMN lastSynced TEXT NOT NULL DEFAULT '${OffsetDateTime.MIN}'")
    }
}
