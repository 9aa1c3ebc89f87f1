/*
 * Declares the Room queries over the Publication table, some joined through PublicationDocument to
 * go from a document to the publication that holds it. Suspend methods return one result once,
 * while Flow methods emit again when the Publication table changes.
 */
package org.valnoria.ldsmusic.model.db.catalog.publication

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.mobile.data.ImageAssetId

@Dao
public interface PublicationDao {
    /**
     * When a document belongs to several publications, the link with the lowest
     * PublicationDocument.position wins; a document with no link gives null.
     */
    @Query("SELECT p.* FROM Publication p JOIN PublicationDocument pd on pd.publicationId = p.id WHERE pd.documentId = :documentId ORDER BY pd.position LIMIT 1")
    public suspend fun getPublication(documentId: DocumentId): Publication?

    @Query(
        """
        SELECT p.imageAssetId FROM Publication p
        WHERE p.id = :publicationId
        LIMIT 1
    """
    )
    /**
     * Emits null both for an unknown id and for a publication stored without an image asset.
     */
    public fun getImageAssetId(publicationId: PublicationId): Flow<ImageAssetId?>

    /**
     * The publication's short title, as the library lists it; null when there is no such
     * publication.
     */
    @Query("SELECT p.titleShort FROM Publication p WHERE p.id = :publicationId LIMIT 1")
    public fun findTitleFlow(publicationId: PublicationId): Flow<Title?>

    /**
     * Matches short titles that contain the query anywhere; titles that start with it sort first,
     * then all ties sort alphabetically.
     */
    @Query(
        """
       SELECT *
    FROM Publication p
    WHERE p.titleShort LIKE '%' || :query || '%'
    ORDER BY p.titleShort LIKE :query || '%' DESC, p.titleShort ASC
    """
    )
    public fun getPublications(query: String): Flow<List<Publication>>

    @Query(
        """
        SELECT p.titleShort FROM Publication p
        JOIN PublicationDocument pd ON p.id = pd.publicationId
        WHERE pd.documentId = :documentId
        ORDER BY pd.position
        LIMIT 1
    """
    )
    /**
     * Picks the same publication as getPublication but returns only its short title; the non-null
     * return type means a document with no linked publication throws instead of returning null.
     */
    public suspend fun findPublicationTitle(documentId: DocumentId): Title
}
