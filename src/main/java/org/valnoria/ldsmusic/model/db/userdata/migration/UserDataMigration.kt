/*
 * Base for the user-data migrations: it logs the start and end versions, and each subclass calls
 * super.migrate first so every step is logged.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger

open class UserDataMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i { "Migrating UserData from [$startVersion] to [$endVersion]" }
    }
}
