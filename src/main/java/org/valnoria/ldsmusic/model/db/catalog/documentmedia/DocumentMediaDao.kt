/*
 * Reads media rows for documents, and every fixed query is limited to rows that are unrestricted
 * or whose source matches the public media path. Each query splices the shared FROM/WHERE fragment
 * and then appends AND conditions, so any extra filter only narrows that base condition. Audio
 * means the two listed audio type values, and the visual query takes every other type.
 * getDefaultDocumentMedia skips these constants and runs whatever query the caller builds.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentmedia

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Dao
interface DocumentMediaDao {

    /**
     * DISTINCT returns each qualifying documentId once, and ids with no allowed row of a listed
     * type drop out. For example, ids [1, 2] where only document 2 has a matching row yield [2].
     */
    @Query(FILTER_DOCUMENT_IDS_BY_MEDIA_TYPES)
    suspend fun filterDocumentIdsByMediaTypes(documentIds: List<DocumentId>, mediaTypes: List<DocumentMediaType>): List<DocumentId>

    @Transaction
    @Query(ALL_MEDIA)
    suspend fun findAllMedia(documentId: DocumentId): List<DocumentMedia>

    /**
     * Returns only the two audio type rows for the document, after the shared restriction filter
     * is applied.
     */
    @Transaction
    @Query(ALL_AUDIO)
    suspend fun findAllAudio(documentId: DocumentId): List<DocumentMedia>

    /**
     * Returns null when the document has no row of that type that passes the restriction filter.
     */
    @Transaction
    @Query(NOT_RESTRICTED_DOCUMENT)
    suspend fun findDocument(documentId: DocumentId, type: DocumentMediaType): DocumentMedia?

    @Transaction
    @Query(ONE_DOCUMENT)
    suspend fun findOneDocument(assetId: AssetId): DocumentMedia?

    @Transaction
    @Query(ALL_MEDIA_TYPES)
    suspend fun findAllMediaTypes(documentId: DocumentId): List<DocumentMediaType>

    /**
     * GROUP BY collapses duplicate rows, so each audio type appears at most once in the result.
     */
    @Transaction
    @Query(ALL_AUDIO_TYPES)
    suspend fun findAllAudioTypes(documentId: DocumentId): List<DocumentMediaType>

    /**
     * Grouping runs across all the given documents together, so the result shows which audio types
     * exist in the set as a whole, not which document has them.
     */
    @Transaction
    @Query(ALL_AUDIO_TYPES_FOR_DOCUMENTS)
    suspend fun findAllAudioTypes(documentIds: List<DocumentId>): List<DocumentMediaType>

    /**
     * Uses NOT IN on the two audio values, so any type that is not audio counts as visual.
     */
    @Transaction
    @Query(ALL_VISUAL_TYPES_FOR_DOCUMENTS)
    suspend fun findAllVisualTypes(documentIds: List<DocumentId>): List<DocumentMediaType>

    @Transaction
    @Query(MUSIC_XML_MEDIA)
    suspend fun findMusicXmlMedia(documentId: DocumentId): DocumentMedia?

    @Transaction
    @Query(PDF_MEDIA)
    suspend fun findPdfMedia(documentId: DocumentId): DocumentMedia?

    @RawQuery
    suspend fun getDefaultDocumentMedia(query: SupportSQLiteQuery): List<DocumentMedia>

    /**
     * The OR in the shared fragment is wrapped in parentheses. Because of that, every AND appended
     * by the queries below applies to the whole restriction test and not just to the LIKE branch.
     */
    companion object {
        // Media that is either unrestricted or served from the public media path
        private const val NON_RESTRICTED_LDS_ORG_MEDIA = """
            FROM DocumentMedia
            WHERE (DocumentMedia.isRestricted = 0 OR DocumentMedia.sourceUri LIKE '%.media-catalog.example/media/%')  
            """

        const val FILTER_DOCUMENT_IDS_BY_MEDIA_TYPES = """
            SELECT DISTINCT DocumentMedia.documentId
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId IN (:documentIds) 
                AND DocumentMedia.documentMediaType IN (:mediaTypes)
            """

        const val ALL_MEDIA = """
            SELECT * $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId = :documentId
            """

        // An asset may sit on several rows. LIMIT 1 keeps a single row, and with no ORDER BY,
        // which row is returned is not fixed.
        const val ONE_DOCUMENT = """
            SELECT * $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.assetId = :assetId
            LIMIT 1
            """

        const val ALL_AUDIO = """
            SELECT * $NON_RESTRICTED_LDS_ORG_MEDIA 
                AND DocumentMedia.documentId = :documentId 
                AND DocumentMedia.documentMediaType IN ('AUDIO_ACC', 'AUDIO_MP3')
            """

        const val NOT_RESTRICTED_DOCUMENT = """
            SELECT * $NON_RESTRICTED_LDS_ORG_MEDIA 
                AND DocumentMedia.documentId = :documentId 
                AND DocumentMedia.documentMediaType = :type
            """

        const val ALL_MEDIA_TYPES = """
            SELECT DocumentMedia.documentMediaType
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId = :documentId 
            GROUP BY documentMediaType
            """

        const val ALL_AUDIO_TYPES = """
            SELECT DocumentMedia.documentMediaType
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId = :documentId 
                AND DocumentMedia.documentMediaType IN ('AUDIO_ACC', 'AUDIO_MP3')
            GROUP BY documentMediaType
            """

        const val ALL_AUDIO_TYPES_FOR_DOCUMENTS = """
            SELECT DocumentMedia.documentMediaType
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId IN (:documentIds) 
                AND DocumentMedia.documentMediaType IN ('AUDIO_ACC', 'AUDIO_MP3')
            GROUP BY documentMediaType
            """

        const val ALL_VISUAL_TYPES_FOR_DOCUMENTS = """
            SELECT DocumentMedia.documentMediaType
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId IN (:documentIds) 
                AND DocumentMedia.documentMediaType NOT IN ('AUDIO_ACC', 'AUDIO_MP3')
            GROUP BY documentMediaType
            """

        const val MUSIC_XML_MEDIA = """
            SELECT *
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId = :documentId 
                AND DocumentMedia.documentMediaType = 'MUSIC_XML'
            """

        const val PDF_MEDIA = """
            SELECT *
            $NON_RESTRICTED_LDS_ORG_MEDIA 
            AND DocumentMedia.documentId = :documentId 
                AND DocumentMedia.documentMediaType = 'PDF'
            """
    }
}
