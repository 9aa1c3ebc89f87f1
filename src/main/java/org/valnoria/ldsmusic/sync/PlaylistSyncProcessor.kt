/*
 * Applies playlist changes from a server sync response to the local database and builds the list
 * of local playlists to send back. processPlaylistSyncResponse reads and decodes a JSON file,
 * stores the next sync token, and then passes each change through syncDataPlaylistChangesToDb,
 * which upserts the playlist, handles trashing and replaces its items. Server-reported playlist
 * errors are logged and collected in _errors, which lives as long as the processor instance.
 * getSyncData builds the outgoing changes, and updatePlaylistStatus marks every local playlist
 * clean and synced again.
 */
package org.valnoria.ldsmusic.sync

import co.touchlab.kermit.Logger
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path
import okio.buffer
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_ASSET_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.domain.UNKNOWN_SOURCE_URI
import org.valnoria.ldsmusic.model.db.catalog.document.Document
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.playlist.dto.EWSCodedMessageDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.EWSCodedMessagesDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistChangeDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.PlaylistItemDto
import org.valnoria.ldsmusic.model.webservice.playlist.dto.SyncResponse
import org.valnoria.ldsmusic.util.AssetsUtil
import kotlinx.serialization.json.Json
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.log.CrashLogException
import java.time.OffsetDateTime

/**
 * Talks to the playlist database only through PlaylistRepository and its DAOs. It reads catalog
 * data per locale to resolve the document behind each synced item.
 */
class PlaylistSyncProcessor @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val settingsRepository: SettingsRepository,
    private val catalogRepository: CatalogRepository,
    private val downloadCatalogRepository: DownloadedCatalogRepository,
    private val assetsUtil: AssetsUtil,
) {

    /**
     * Holds every error reported under the "playlist" key by processErrors. Nothing in this class
     * clears it, so it grows across sync runs for the life of the instance.
     */
    private val _errors = mutableListOf<EWSCodedMessageDto>()

    /**
     * Calls onResult once: with true right away if the locale's catalog is already installed,
     * otherwise with the result of installing it. The callback runs inside this suspend call, so
     * work it starts belongs to the caller's scope.
     */
    private suspend fun checkLanguageDownload(locale: LegacyLocaleCode, onResult: (result: Boolean) -> Unit) {
        if (downloadCatalogRepository.isCatalogInstalled(locale.value)) {
            onResult.invoke(true)
        } else {
            assetsUtil.installOrUpdateCatalog(locale.value).let { onResult.invoke(it) }
        }
    }

    /**
     * Needs two lookups, first resolving the title and then loading the document. It returns null
     * if the locale has no document DAO or no document matches the title.
     */
    private suspend fun getDocumentByTitle(locale: LegacyLocaleCode, title: DocumentTitle): Document? {
        return catalogRepository.documentDao(locale.value)?.let { dao -> dao.findDocumentByTitle(title)?.let { dao.getDocument(it) } }
    }

    /**
     * Returns null when the locale has no media DAO or no media row for the asset id.
     */
    private suspend fun getDocumentMedia(locale: LegacyLocaleCode, assetId: AssetId): DocumentMedia? {
        return catalogRepository.documentMediaDao(locale.value)?.findOneDocument(assetId)
    }

    /**
     * A playlist new to this device is stored as clean and synced, because it came from the
     * server. A missing description becomes "" and a missing status becomes ACTIVE. For an
     * existing playlist, only the title, description and position are updated. Its status,
     * lastModified, dirty and syncedToServer flags are left as they are.
     */
    suspend fun addOrUpdatePlaylistToDb(dto: PlaylistChangeDto) {
        val playlist = playlistRepository.getPlaylistById(dto.id)
        val dtoPlaylist = dto.playlist

        if (playlist == null) {
            val ogPlaylist = Playlist(
                id = dto.id,
                title = dtoPlaylist.title,
                description = dtoPlaylist.description ?: "",
                created = dto.playlist.created,
                lastModified = dto.timestamp,
                status = dtoPlaylist.status ?: AnnotationStatusType.ACTIVE,
                dirty = false,
                syncedToServer = true,
                position = dtoPlaylist.sort,
            )
            playlistRepository.playlistDao().insert(ogPlaylist)
        } else {
            // A null server description compared with a stored "" counts as a difference, so the
            // update runs and writes "" again.
            if (playlist.title != dto.playlist.title || playlist.description != dto.playlist.description) {
                playlistRepository.playlistDao().updateDetailsById(dto.id, dtoPlaylist.title, dtoPlaylist.description ?: "")
            }

            if (playlist.position != dto.playlist.sort) {
                playlistRepository.playlistDao().updatePositionById(dto.id, dto.playlist.sort)
            }
        }
    }

    /**
     * Unlike deleteTrashedSyncedPlaylistsFromDb, this removes every TRASHED playlist, including
     * dirty or unsynced ones. It acts on the first list the flow emits.
     */
    suspend fun deleteFromDb() {
        val getPlaylists = playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first()
        getPlaylists.forEach { playlist ->
            if (playlist.playlist.status == AnnotationStatusType.TRASHED) {
                playlistRepository.deletePlaylist(playlist.playlist.id)
            }
        }
    }

    /**
     * Deletes only trashed playlists that the server already knows about and that have no pending
     * local edits. A locally trashed playlist that hasn't been sent yet stays until it is synced.
     */
    suspend fun deleteTrashedSyncedPlaylistsFromDb() {
        val getPlaylists = playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first()
        getPlaylists.forEach { playlist ->
            if (playlist.playlist.status == AnnotationStatusType.TRASHED && !playlist.playlist.dirty && playlist.playlist.syncedToServer) {
                playlistRepository.deletePlaylist(playlist.playlist.id)
            }
        }
    }

    suspend fun getCurrentListOfPlaylistsWithPlaylistItems(): List<PlaylistWithPlaylistItems> {
        return playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first()
    }

    /**
     * Each error is appended to _errors and logged. errorsString keeps growing inside the loop, so
     * with three errors the three log calls carry one, two and then three lines.
     */
    fun processErrors(dto: EWSCodedMessagesDto) {
        dto.messagesKeyMap?.get("playlist")?.let {
            var errorsString = ""
            it.forEach { error ->
                _errors.add(error)
                errorsString += "$error" + "\n"

                Logger.e("Error Syncing Playlist Annotation: $errorsString", CrashLogException())
            }
        }
    }

    /**
     * Nothing happens if the playlist isn't stored locally or the server sent a null item list. An
     * empty list, by contrast, deletes every local item and adds none.
     */
    suspend fun processPlaylistItemsToDb(dto: PlaylistChangeDto) {
        val playlist = playlistRepository.getPlaylistById(dto.id) ?: return
        val playlistItems = dto.playlist.playlistItems ?: return

        // Playlist Item Change
        // Remove all existing playlist items before re-adding them from the server (through the
        // DAO: a change that came from the server marks nothing dirty and schedules no new sync)
        playlistRepository.playlistItemDao()
            .findAllByPlaylistId(dto.id)
            .map { it.id }
            .let { ids ->
                playlistRepository.playlistItemDao().deletePlaylistItemsByIds(ids)
            }

        // Each item gets its own coroutineScope, which waits for the job launched inside it. Items
        // are therefore resolved and inserted one after another, in the server's order.
        playlistItems.forEach { playlistItem ->
            coroutineScope {
                checkLanguageDownload(playlistItem.locale) { isCatalogInstalled ->
                    // An item whose catalog can't be installed is still added (its old copy was deleted
                    // above), with UNKNOWN_DOCUMENT_ID, so it is not lost here or on the server.
                    if (!isCatalogInstalled) Logger.d("Failed to download ${playlistItem.locale} for playlist item ${playlistItem.title}")
                    // launch runs on the enclosing coroutineScope captured by the callback, so
                    // that scope doesn't finish until this insert completes.
                    launch {
                        //Add new playlist item to Playlist
                        val getDocumentMedia = getDocumentMedia(playlistItem.locale, playlistItem.assetId)
                        val getDocument = getDocumentByTitle(playlistItem.locale, playlistItem.title)

                        // A media match by asset id is preferred over the title lookup. For
                        // example, if no media row matches but a document has the title, that
                        // document's id and renditions are used. If both lookups fail, documentId
                        // becomes UNKNOWN_DOCUMENT_ID and imageRenditions stays null.
                        val documentId = if (getDocumentMedia == null) getDocument?.id else getDocumentMedia.documentId
                        val imageRenditions = if (getDocumentMedia == null) getDocument?.imageRenditions else getDocumentMedia.imageRenditions

                        val item = PlaylistItem(
                            id = playlistItem.id,
                            playlistId = playlistItem.playlistId,
                            documentTitle = playlistItem.title,
                            publicationName = playlistItem.publication,
                            documentId = documentId ?: UNKNOWN_DOCUMENT_ID,
                            locale = playlistItem.locale,
                            assetId = playlistItem.assetId,
                            documentMediaType = playlistItem.mediaType,
                            sourceUri = playlistItem.assetUrl,
                            position = playlistItem.position,
                            imageRenditions = imageRenditions,
                            imageAsset = ImageAsset(playlistItem.imageAssetId)
                        )

                        coroutineScope {
                            playlistRepository.addItemToPlaylistFromSync(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * The lenient decoder accepts unknown keys, so newer server fields don't make parsing fail.
     * Any exception while reading, decoding or applying changes is logged and swallowed. Changes
     * applied before the failure stay in the database, and the token may already be saved.
     */
    suspend fun processPlaylistSyncResponse(pathToJson: Path) {
        try {
            val lenientJson = Json {
                isLenient = true
                ignoreUnknownKeys = true
            }
            val jsonString = FileSystem.SYSTEM.source(pathToJson).buffer().use { it.readUtf8() }
            val syncResponse = lenientJson.decodeFromString<SyncResponse>(jsonString)
            // The next token is stored before any change is applied.
            syncResponse.nextToken?.let { token ->
                runBlocking {
                    settingsRepository.setPlaylistSyncDataToken(token)
                }
            }
            syncResponse.playlistData.playlistChanges?.forEach { playlistData ->
                syncDataPlaylistChangesToDb(playlistData)
            }
            syncResponse.playlistData.ewsCodedMessages?.let { errors ->
                processErrors(errors)
            }
        } catch (e: Exception) {
            Logger.e("Failed to parse annotations", e)
        }
    }

    /**
     * Order matters: the playlist must exist before its items are processed, because
     * processPlaylistItemsToDb returns early when the playlist is not in the database. A trash
     * change is marked TRASHED and then removed by deleteTrashedSyncedPlaylistsFromDb before the
     * item step, so that step then finds no playlist.
     */
    suspend fun syncDataPlaylistChangesToDb(dto: PlaylistChangeDto) {
        addOrUpdatePlaylistToDb(dto)
        trashPlaylistInDb(dto)
        processPlaylistItemsToDb(dto)
    }

    /**
     * Only a "trash" change marks the playlist TRASHED, stamping lastModified with the current
     * time. The cleanup call below runs for every change type, though, so each processed change
     * also deletes any other trashed, clean and synced playlist.
     */
    suspend fun trashPlaylistInDb(dto: PlaylistChangeDto) {
        if (dto.changeType == "trash") {
            playlistRepository.playlistDao().updateSyncStatusById(
                id = dto.id,
                status = AnnotationStatusType.TRASHED,
                dirty = false,
                syncedToServer = true,
                lastModified = OffsetDateTime.now(),
            )
        }
        deleteTrashedSyncedPlaylistsFromDb()
    }

    /**
     * Marks every playlist clean and synced while keeping its status and timestamp, so getSyncData
     * skips an unchanged playlist shared with me.
     */
    suspend fun updatePlaylistStatus() {
        getCurrentListOfPlaylistsWithPlaylistItems().forEach { playlist ->
            playlistRepository.playlistDao().updateSyncStatusById(
                id = playlist.playlist.id,
                status = playlist.playlist.status,
                dirty = false,
                syncedToServer = true,
                lastModified = playlist.playlist.lastModified,
            )
        }
    }

    /**
     * Sends every playlist except those that are synced, clean and shared with me. An ACTIVE
     * playlist goes out as "new" with a null status; any other status goes out as "trash" with
     * TRASHED.
     */
    suspend fun getSyncData(): List<PlaylistChangeDto> {
        return getCurrentListOfPlaylistsWithPlaylistItems()
            .filter { playlistWithPlaylistItem ->
                if (playlistWithPlaylistItem.playlist.syncedToServer &&
                    !playlistWithPlaylistItem.playlist.dirty &&
                    playlistWithPlaylistItem.playlist.sharedStatus == ShareStatusType.SHARED_WITH_ME
                ) {
                    false // filter out this playlist - it is an already synced, unchanged playlist shared with me
                } else {
                    true // keep this playlist and continue to sync
                }
            }
            .map { playlist ->
                val changeType = if (playlist.playlist.status == AnnotationStatusType.ACTIVE) {
                    "new"
                } else {
                    "trash"
                }
                // Missing item fields are replaced with the UNKNOWN_* constants. Any media type
                // that is null, or for which isAudioMediaType() is false, is sent as
                // DocumentMediaType.UNKNOWN.
                PlaylistChangeDto(
                    id = playlist.playlist.id,
                    changeType = changeType,
                    timestamp = playlist.playlist.lastModified,
                    playlist = PlaylistDto(
                        id = playlist.playlist.id,
                        status = if (playlist.playlist.status == AnnotationStatusType.ACTIVE) null else AnnotationStatusType.TRASHED,
                        timestamp = playlist.playlist.lastModified,
                        created = playlist.playlist.created,
                        title = playlist.playlist.title,
                        description = playlist.playlist.description,
                        sort = playlist.playlist.position,
                        playlistItems = playlist.playlistItems.map { item ->
                            PlaylistItemDto(
                                id = item.id,
                                playlistId = item.playlistId,
                                position = item.position,
                                assetId = item.assetId ?: UNKNOWN_ASSET_ID,
                                assetUrl = item.sourceUri ?: UNKNOWN_SOURCE_URI,
                                title = item.documentTitle,
                                publication = item.publicationName ?: UNKNOWN_PUBLICATION_NAME,
                                mediaType = (if (item.documentMediaType?.isAudioMediaType() == true) item.documentMediaType else DocumentMediaType.UNKNOWN),
                                locale = item.locale,
                                imageAssetId = item.imageAsset?.imageAssetId,
                            )
                        }
                    )
                )
            }
    }
}
