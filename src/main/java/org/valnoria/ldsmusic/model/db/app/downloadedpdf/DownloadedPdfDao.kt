/*
 * Declares the Room operations on DownloadedPdf rows: upsert and delete by entity, listing all
 * rows, looking up one row by its full key either once or as an observable Flow, and deleting in
 * bulk by locale.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedpdf

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Dao
interface DownloadedPdfDao {

    /**
     * Matches on the three-column primary key, so a row with the same locale, document and media
     * type is updated instead of duplicated.
     */
    @Upsert
    suspend fun upsert(downloadedPdf: DownloadedPdf)

    /**
     * Finds the row to remove by the primary-key fields of the given entity.
     */
    @Delete
    suspend fun delete(downloadedPdf: DownloadedPdf)

    @Query("SELECT * FROM DownloadedPdf")
    suspend fun findAll(): List<DownloadedPdf>

    /**
     * The parameters bind by name, so this method and the Flow variant match the same row.
     */
    @Query("SELECT * FROM DownloadedPdf WHERE documentId = :documentId AND locale = :locale AND documentMediaType = :type")
    suspend fun getDownloadedPdf(
        locale: LegacyLocaleCode,
        documentId: DocumentId,
        type: DocumentMediaType,
    ): DownloadedPdf?

    @Query("SELECT * FROM DownloadedPdf WHERE documentId = :documentId AND locale = :locale AND documentMediaType = :documentMediaType")
    fun getDownloadedPdfFlow(
        locale: LegacyLocaleCode,
        documentId: DocumentId,
        documentMediaType: DocumentMediaType,
    ): Flow<DownloadedPdf?>

    /**
     * Removes every document and media type stored for that locale and leaves the rows of other
     * locales untouched.
     */
    @Query("DELETE FROM DownloadedPdf WHERE locale = :locale")
    suspend fun deleteDownloadedPdfForLocale(locale: LegacyLocaleCode)
}
