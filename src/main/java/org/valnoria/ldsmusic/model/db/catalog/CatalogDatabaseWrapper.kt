/*
 * Builds the single Room instance for catalog.db, opened through the SQLite-org open-helper
 * factory rather than the platform helper. When the helper creates a database, its post-create
 * block runs checkAndFixRoomIdentityHash with schema version 1 and the expected hash before Room
 * works with the file. DefaultContentMigration is registered for version changes.
 */
package org.valnoria.ldsmusic.model.db.catalog

import android.app.Application
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Singleton
import org.dalrevio.android.room.CloseableDatabaseWrapper
import org.dalrevio.android.room.sqliteorg.SqliteOrgDatabaseUtil
import org.dalrevio.android.room.sqliteorg.SqliteOrgSQLiteOpenHelperFactory
import org.valnoria.ldsmusic.model.db.DefaultContentMigration
import org.sqlite.database.sqlite.SQLiteDatabase

@Singleton
class CatalogDatabaseWrapper @Inject constructor(
    application: Application,
) : CloseableDatabaseWrapper<CatalogDatabase>(application) {

    companion object {
        /**
         * The file name is handed to Room.databaseBuilder, so it names a file in the app's
         * database directory.
         */
        const val DATABASE_NAME = "catalog.db"
        // Room identity hash expected for schema version 1 of the catalog database
        private const val ROOM_DATABASE_IDENTITY_HASH = "243d5c63b64940a97c5b190ad3bc9a23"
    }

    override fun createDatabase(): CatalogDatabase {
        // The lambda receives the newly created SQLite-org database, so the hash check runs
        // against that database and not the platform one.
        val openHelperFactory =
            SqliteOrgSQLiteOpenHelperFactory(postDatabaseCreateBlock = { database ->
                SqliteOrgDatabaseUtil.checkAndFixRoomIdentityHash(database, 1, ROOM_DATABASE_IDENTITY_HASH)
            })

        return Room.databaseBuilder(
            context,
            CatalogDatabase::class.java,
            DATABASE_NAME,
        )
            .openHelperFactory(openHelperFactory)
            .addMigrations(DefaultContentMigration())
            .build()
    }

    private fun manuallyMigrateDatabase(database: SQLiteDatabase) {
        SqliteOrgDatabaseUtil.checkAndFixRoomIdentityHash(database, 1, ROOM_DATABASE_IDENTITY_HASH)
    }
}
