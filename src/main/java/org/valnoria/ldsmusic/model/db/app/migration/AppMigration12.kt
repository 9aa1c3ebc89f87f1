/*
 * Rebuilds the Language table with the same four columns and isoLocale as the primary key, copying
 * each column under the name it already has, so only the table definition changes.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

class AppMigration12(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    /**
     * Unlike the download tables in the previous step, isoLocale values here are not passed
     * through localeMappings; each one is copied straight from the old row.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

        // the lambda maps a row of the old table to the row of the new table
        db.migrateTable(
            TableName("Language"),
            "                `bcp47` TEXT NOT NULL, \n" +
                "                `isoLocale` TEXT NOT NULL, \n" +
                "                `languageName` TEXT NOT NULL, \n" +
                "                `legacyCode` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`)",
        ) { map ->
            mapOf(
                "bcp47" to map["bcp47"],
                "isoLocale" to map["isoLocale"],
                "languageName" to map["languageName"],
                "legacyCode" to map["legacyCode"],
            )
        }
    }
}
