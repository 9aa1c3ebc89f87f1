/*
 * Room DAO over downloaded_catalog offering suspend reads sorted by language_name, a lookup by
 * language code, a Flow of installed codes that re-emits when the table changes, and write
 * methods.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedcatalog

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

@Dao
interface DownloadedCatalogDao {

    @Query("SELECT * FROM downloaded_catalog ORDER BY language_name ASC")
    suspend fun findAll(): List<DownloadedCatalog>

    /**
     * A row whose installed_version is 0 appears in findAll but not here.
     */
    @Query("SELECT * FROM downloaded_catalog WHERE installed_version > 0 ORDER BY language_name ASC")
    suspend fun findAllInstalled(): List<DownloadedCatalog>

    /**
     * Returns null when the language has no row.
     */
    @Query("SELECT * FROM downloaded_catalog WHERE language_id = :languageId")
    suspend fun findByLanguageId(languageId: LegacyLocaleCode): DownloadedCatalog?

    @Query("SELECT language_id FROM downloaded_catalog WHERE installed_version > 0")
    fun findAllInstalledLanguageIdsFlow(): Flow<List<String>>

    // Insert or replace on languageId conflict
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(catalog: DownloadedCatalog): Long

    /**
     * Matches by primary key id, so a catalog still holding the default id 0 updates nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(catalog: DownloadedCatalog)

    /**
     * Deleting a language with no row does nothing.
     */
    @Query("DELETE FROM downloaded_catalog WHERE language_id = :languageId")
    suspend fun deleteByLanguageId(languageId: LegacyLocaleCode)

    /**
     * There is no WHERE clause, so every row gets the same timestamp.
     */
    @Query("UPDATE downloaded_catalog SET last_synced = :lastSynced")
    suspend fun fixLastSynced(lastSynced: OffsetDateTime)
}
