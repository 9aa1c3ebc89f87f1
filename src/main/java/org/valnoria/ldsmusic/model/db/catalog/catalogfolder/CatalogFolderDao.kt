package org.valnoria.ldsmusic.model.db.catalog.catalogfolder

import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.Title

/**
 * Both lookups take an id and return flows instead of single values.
 */
interface CatalogFolderDao {

    suspend fun findTitle(catalogFolderId: CatalogFolderId): Title?

    fun findFolderItemTitle(publicationId: PublicationId): Flow<Title?>

    fun findTitleFlow(catalogFolderId: CatalogFolderId): Flow<Title?>
}
