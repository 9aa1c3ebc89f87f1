/*
 * A Room migration between any two given schema versions whose migrate step leaves the database
 * unchanged.
 */
package org.valnoria.ldsmusic.model.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DefaultContentMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No default content is inserted
    }
}
