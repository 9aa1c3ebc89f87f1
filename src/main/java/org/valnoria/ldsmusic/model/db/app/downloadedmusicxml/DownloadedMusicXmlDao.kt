/*
 * Room queries for stored MusicXML downloads: list them all, insert or replace one, and find one
 * by document and locale.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

/**
 * Every call suspends.
 */
@Dao
interface DownloadedMusicXmlDao {

    @Query("SELECT * FROM DownloadedMusicXml")
    suspend fun findAll(): List<DownloadedMusicXml>

    /**
     * REPLACE overwrites a row that clashes on a key, so saving the same download again keeps one
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(xml: DownloadedMusicXml)

    /**
     * Returns null when nothing matches. The value classes bind as their wrapped strings.
     */
    @Query("SELECT * FROM DownloadedMusicXml WHERE documentId = :documentId AND locale = :locale")
    suspend fun getDownloadedMusicXml(locale: LegacyLocaleCode, documentId: DocumentId): DownloadedMusicXml?
}
