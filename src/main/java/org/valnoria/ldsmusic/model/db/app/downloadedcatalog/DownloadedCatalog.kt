/*
 * Room entity holding one row per language for a downloaded catalog: its code, display name,
 * installed version and last sync time. The DAO treats a row as installed only while
 * installed_version is above zero.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedcatalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.LanguageName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

/**
 * The unique index allows at most one row per language_id, so an insert with REPLACE for an
 * existing language drops the old row and writes a new one with a fresh id.
 */
@Entity(tableName = "downloaded_catalog", indices = [Index("language_id", unique = true)])
data class DownloadedCatalog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "language_id") val languageId: LegacyLocaleCode,
    @ColumnInfo(name = "language_name") val languageName: LanguageName,
    @ColumnInfo(name = "installed_version") val installedVersion: Long,
    @ColumnInfo(name = "last_synced") val lastSynced: OffsetDateTime,
)
