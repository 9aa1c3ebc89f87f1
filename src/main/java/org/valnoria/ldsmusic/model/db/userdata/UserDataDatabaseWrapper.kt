/*
 * Builds the Room database that holds the user's playlists and their items. createDatabase opens
 * the file under DATABASE_NAME through the requery SQLite helper and registers one migration for
 * each version step from 1 up to 10. The collaborators passed to the constructor are handed only
 * to the two migrations that need them.
 */
package org.valnoria.ldsmusic.model.db.userdata

import android.app.Application
import androidx.room.Room
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import kotlinx.serialization.json.Json
import org.dalrevio.android.room.CloseableDatabaseWrapper
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration10
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration2
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration3
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration4
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration5
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration6
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration7
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration8
import org.valnoria.ldsmusic.model.db.userdata.migration.UserDataMigration9
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.AssetsUtil

class UserDataDatabaseWrapper(
    private val assetsUtil: AssetsUtil,
    private val application: Application,
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val json: Json,
    private val settingsRepository: SettingsRepository,
) : CloseableDatabaseWrapper<UserDataDatabase>(application) {

    /**
     * Builds a new database instance on each call. The migrations below must form an unbroken
     * chain from every version a user may still have installed up to the current version, 10. If a
     * step is missing, Room cannot find a path and fails to open the file.
     */
    override fun createDatabase(): UserDataDatabase {
        return Room.databaseBuilder(context, UserDataDatabase::class.java, DATABASE_NAME)
            .openHelperFactory(RequerySQLiteOpenHelperFactory())
            .addMigrations(
                UserDataMigration2(1, 2),
                UserDataMigration3(application, json),
                UserDataMigration4(3, 4),
                UserDataMigration5(assetsUtil, catalogDatabaseRepository, settingsRepository),
                UserDataMigration6(5, 6),
                UserDataMigration7(6, 7),
                UserDataMigration8(7, 8),
                UserDataMigration9(8, 9),
                UserDataMigration10(9, 10),
            )
            .build()
    }

    companion object {
        /**
         * The file name on disk; renaming it would open a fresh, empty database instead of the
         * existing data.
         */
        const val DATABASE_NAME = "userdata.db"
    }
}
