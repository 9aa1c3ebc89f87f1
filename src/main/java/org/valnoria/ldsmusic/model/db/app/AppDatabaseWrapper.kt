/*
 * Builds the Room database stored in app.db for the wrapper base class, opening it through the
 * Requery SQLite helper factory. The saved language is read once so that migrations needing a
 * locale can receive it, and the catalog repository goes to the migrations that need catalog data.
 * Room chains the listed migrations to bring an older schema forward. When no path of migrations
 * covers the upgrade, it recreates the database and drops the existing data.
 */
package org.valnoria.ldsmusic.model.db.app

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import org.dalrevio.android.room.CloseableDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration10
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration11
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration12
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration2To7
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration4
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration5
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration6
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration7
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration8
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration9
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository

class AppDatabaseWrapper(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val catalogRepository: CatalogRepository,
) : CloseableDatabaseWrapper<AppDatabase>(application) {

    override fun createDatabase(): AppDatabase {
        val factory = RequerySQLiteOpenHelperFactory()
        // runBlocking holds the calling thread until the current language value is available, so
        // the locale is fixed at creation time for every migration that takes it.
        val locale = runBlocking { settingsRepository.getLanguage().value }

        return Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
            .openHelperFactory(factory)
            .fallbackToDestructiveMigration()
            .addMigrations(
                AppMigration4(locale), // Migrate SavedDocument to DownloadedAudio
                AppMigration5(catalogRepository), // Ensure DownloadedAudio has Images
                AppMigration6(5, 6),
                AppMigration7(6, 7), // SavedSongList -> UserList
                AppMigration2To7(locale, catalogRepository),
                AppMigration8(7, 8), // Fix UserListEntry autoincrement
                AppMigration9(8, 9), // Fix all Ids to match longform Lds typing
                AppMigration10(9, 10),
                AppMigration11(10, 11),
                AppMigration12(11, 12),
            )
            .build()
    }

}
