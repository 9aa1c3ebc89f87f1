/*
 * Turns shared playlist data into a local playlist with its items, and stores a shared playlist
 * the device does not yet have. createPlaylistWithPlaylistItems maps the playlist fields, then
 * handles each item in order. For each item it waits for that locale's catalog check or install.
 * It then tries to fill in the document id and image renditions by asset id, falling back to
 * title. addSharedPlaylist takes the built result, skips playlists whose id already exists
 * locally, and inserts the playlist before its items.
 */
package org.valnoria.ldsmusic.share

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.model.db.catalog.document.Document
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistItemDto
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.mobile.image.ImageAsset

/** Builds playlists from shared playlist data and adds shared playlists to the local store */
class PlaylistShareProcessor(
    private val downloadCatalogRepository: DownloadedCatalogRepository,
    private val assetsUtil: AssetsUtil,
    private val catalogRepository: CatalogRepository,
    private val playlistRepository: PlaylistRepository,
) {
    /**
     * Reports true at once when the locale's catalog is installed; otherwise it reports whatever
     * installOrUpdateCatalog returns.
     */
    private suspend fun checkLanguageDownload(language: String, onResult: (Boolean) -> Unit) {
        if (downloadCatalogRepository.isCatalogInstalled(language)) onResult(true)
        else {
            val result = assetsUtil.installOrUpdateCatalog(language)
            onResult(result)
        }
    }

    // Makes sure the catalog for the item's locale is installed before it is looked up
    private suspend fun checkLanguageDownloaded(playlistItemDto: PlaylistItemDto) {
        // coroutineScope does not return until the launched child finishes, so the install has
        // completed before the lookups that follow. The install outcome passed to the empty
        // callback is ignored.
        coroutineScope {
            launch {
                checkLanguageDownload(playlistItemDto.locale.value) { }
            }
        }
    }

    suspend fun addSharedPlaylist(
        playlistWithPlaylistItems: PlaylistWithPlaylistItems,
        userId: String
    ) {
        val playlistFromShare = playlistWithPlaylistItems.playlist
        val nativePlaylist = playlistRepository.getPlaylistById(playlistFromShare.id)
        // A playlist id that already exists locally makes this a no-op, so adding the same share
        // twice changes nothing and never overwrites local data.
        if (nativePlaylist != null) return
        // The stored copy is marked SHARED_WITH_ME, keyed by the sharing user's id, and placed at
        // position 0 whatever its original position was.
        val newPlaylist = Playlist(
            id = playlistFromShare.id,
            title = playlistFromShare.title,
            description = playlistFromShare.description,
            created = playlistFromShare.created,
            lastModified = playlistFromShare.lastModified,
            status = AnnotationStatusType.ACTIVE,
            position = 0,
            sharedKey = PlaylistShareKey(userId),
            sharedStatus = ShareStatusType.SHARED_WITH_ME,
        )
        // The playlist row goes in first, and its items are then added one by one through the sync
        // path.
        playlistRepository.playlistDao().insert(newPlaylist)
        playlistWithPlaylistItems.playlistItems.forEach { playlistItemNetwork ->
            playlistRepository.addItemToPlaylistFromSync(item = playlistItemNetwork)
        }
    }

    suspend fun createPlaylistWithPlaylistItems(shareDto: PlaylistDto?): PlaylistWithPlaylistItems? {
        // A null share yields null rather than an empty playlist.
        shareDto ?: return null
        // A missing description becomes an empty string, and a missing status becomes ACTIVE. The
        // DTO's timestamp is used as lastModified.
        val newPlaylist = Playlist(
            id = shareDto.id,
            title = shareDto.title,
            description = shareDto.description.orEmpty(),
            created = shareDto.created,
            lastModified = shareDto.timestamp,
            status = shareDto.status ?: AnnotationStatusType.ACTIVE,
            position = shareDto.sort,
        )
        // With no item list there is no catalog work, and the playlist is returned with an empty
        // list.
        val playlistItemDtos = shareDto.playlistItems ?: return PlaylistWithPlaylistItems(
            playlist = newPlaylist,
            playlistItems = emptyList(),
        )
        val newPlaylistItems = mutableListOf<PlaylistItem>()
        playlistItemDtos.forEach { playlistItemDto ->
            checkLanguageDownloaded(playlistItemDto)
            val documentMedia = getDocumentMedia(
                locale = playlistItemDto.locale,
                assetId = playlistItemDto.assetId
            )
            val document = getDocumentByTitle(
                locale = playlistItemDto.locale,
                title = playlistItemDto.title,
            )
            // A media match by asset id wins over a title match, even though both lookups always
            // run. For example, with no media but a document found by title, that document's id
            // and renditions are used. With neither, the id falls back to UNKNOWN_DOCUMENT_ID and
            // the renditions are null.
            val documentId = if (documentMedia != null) documentMedia.documentId else document?.id
            val imageRenditions = if (documentMedia != null) documentMedia.imageRenditions else document?.imageRenditions
            val newPlaylistItem = PlaylistItem(
                id = playlistItemDto.id,
                playlistId = playlistItemDto.playlistId,
                documentTitle = playlistItemDto.title,
                publicationName = playlistItemDto.publication,
                documentId = documentId ?: UNKNOWN_DOCUMENT_ID,
                locale = playlistItemDto.locale,
                assetId = playlistItemDto.assetId,
                documentMediaType = playlistItemDto.mediaType,
                sourceUri = playlistItemDto.assetUrl,
                position = playlistItemDto.position,
                imageRenditions = imageRenditions,
                imageAsset = ImageAsset(playlistItemDto.imageAssetId),
            )
            newPlaylistItems.add(newPlaylistItem)
        }
        return PlaylistWithPlaylistItems(
            playlist = newPlaylist,
            playlistItems = newPlaylistItems,
        )
    }

    /**
     * Two lookups: the title gives an id, then the id gives the document. A missing DAO for the
     * locale, or no match at either step, yields null.
     */
    suspend fun getDocumentByTitle(locale: LegacyLocaleCode, title: DocumentTitle): Document? =
        catalogRepository.documentDao(locale.value)?.let { dao -> dao.findDocumentByTitle(title)?.let { dao.getDocument(it) } }

    /**
     * Yields null when the locale has no media DAO or no media matches the asset id.
     */
    suspend fun getDocumentMedia(locale: LegacyLocaleCode, assetId: AssetId): DocumentMedia? =
        catalogRepository.documentMediaDao(locale.value)?.findOneDocument(assetId)
}
