/*
 * Adds a nullable imageAssetId column to PlaylistItem inside its own transaction, so a failing
 * ALTER is rolled back by endTransaction instead of being committed.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class UserDataMigration7(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        db.beginTransaction()
        try {
            db.execSQL("ALTER TABLE `PlaylistItem` ADD COLUMN `imageAssetId` TEXT")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
