/*
 * Adds a batch of catalog songs to one playlist, inserting new ones right away and collecting the
 * ones already there. For each document, invoke picks a media type: the first selected chip the
 * document offers, or else the type with the lowest sort. It then loads the playlist and calls
 * onConfirm on the IO dispatcher, which builds a PlaylistItem and either inserts it or hands it
 * back as a duplicate. Any duplicates trigger a dialog offering to skip them or add them anyway.
 * Either choice, or having no duplicates, ends in a "playlist updated" dialog, shown through the
 * caller's callbacks.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

/**
 * appScope runs the deferred insert of duplicates. That insert starts from a dialog callback,
 * after invoke has already returned.
 */
class AddSongsToPlaylistUseCase(
    private val appScope: CoroutineScope,
    private val catalogRepository: CatalogRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val playlistRepository: PlaylistRepository,
) {
    suspend operator fun invoke(
        collectionId: LegacyLocaleCode,
        documentIds: List<DocumentId>,
        playlistId: PlaylistId,
        mediaType: List<MediaChipOption> = emptyList(),
        onShowDialog: (MessageDialogUiState) -> Unit = {},
        onShowUpdatedDialog: (MessageDialogUiState) -> Unit = {},
        dismissDialog: () -> Unit = {},
        onNavigateToPlaylist: (PlaylistId) -> Unit = {},
    ) {
        val playlistItems: MutableList<PlaylistItem> = mutableListOf()
        documentIds.forEach { documentId ->
            if (mediaType.isNotEmpty()) {
                // Each chip contributes only its first DocumentMediaType. For example, if the
                // chips map to types A and B and the document offers only B, f becomes B. If the
                // repository returns null or no chip matches, f falls back to UNKNOWN.
                val documentMediaTypes = catalogRepository.getDocumentMediaAudioTypes(collectionId.value, documentId)
                // first selected media type that this document offers
                val f = mediaType.map { it.toDocumentMediaTypes().firstOrNull() }
                    .firstOrNull { documentMediaTypes?.contains(it) == true } ?: DocumentMediaType.UNKNOWN
                // The playlist is looked up again for every document. If it is missing, the
                // document is skipped without notice, so no duplicates are collected and the
                // updated dialog still appears.
                val playlist = playlistRepository.getPlaylistById(playlistId)
                playlist?.also {
                    onConfirm(collectionId, documentId, f, it) { playlistItem -> playlistItems.add(playlistItem) }
                }
            } else {
                val defaultDocumentMediaType = getDefaultDocumentMediaType(collectionId, documentId)
                val playlist = playlistRepository.getPlaylistById(playlistId)
                playlist?.also { onConfirm(collectionId, documentId, (defaultDocumentMediaType ?: DocumentMediaType.UNKNOWN), it) { playlistItem -> playlistItems.add(playlistItem) } }
            }
        }

        // size is used both as the plural quantity and as the number shown in the text. For
        // example, 3 duplicates select the "other" plural form and display 3.
        val size = playlistItems.size
        if (size > 0) {
            // The confirm button ("skip") drops the duplicates. The dismiss button ("add now")
            // inserts them anyway.
            onShowDialog(
                MessageDialogUiState(
                    title = { pluralStringResource(R.plurals.songs_already_in_playlist, size, size) },
                    text = { pluralStringResource(R.plurals.songs_already_in_playlist_text, size, size) },
                    confirmButtonText = { stringResource(R.string.skip) },
                    dismissButtonText = { stringResource(R.string.add_now) },
                    onConfirm = {
                        dismissDialog()
                        onShowPlaylistUpdatedDialog(playlistId, onShowUpdatedDialog, dismissDialog, onNavigateToPlaylist)
                    },
                    onDismiss = {
                        appScope.launch {
                            // Duplicates are written only here. The updated dialog is shown after
                            // the insert finishes, inside the same coroutine.
                            playlistRepository.addPlaylistItems(playlistItems)
                            onShowPlaylistUpdatedDialog(playlistId, onShowUpdatedDialog, dismissDialog, onNavigateToPlaylist)
                        }
                    },
                )
            )
        } else {
            onShowPlaylistUpdatedDialog(playlistId, onShowUpdatedDialog, dismissDialog, onNavigateToPlaylist)
        }
    }

    /**
     * "Done" (confirm) only dismisses the dialog. "View playlist" (dismiss) navigates to the
     * playlist.
     */
    fun onShowPlaylistUpdatedDialog(
        playlistId: PlaylistId,
        onShowDialog: (MessageDialogUiState) -> Unit,
        dismissDialog: () -> Unit,
        onNavigateToPlaylist: (PlaylistId) -> Unit,
    ) {
        onShowDialog(
            MessageDialogUiState(
                title = { stringResource(R.string.playlist_updated) },
                confirmButtonText = { stringResource(R.string.done) },
                dismissButtonText = { stringResource(R.string.view_playlist) },
                onConfirm = { dismissDialog() },
                onDismiss = { onNavigateToPlaylist(playlistId) },
            )
        )
    }

    /**
     * Runs on ioDispatcher. A missing document gets UNKNOWN_DOCUMENT_TITLE, and missing media
     * leaves assetId and sourceUri null. The built item goes either to the repository or to
     * onDuplicate, never to both.
     */
    private suspend fun onConfirm(
        collectionId: LegacyLocaleCode,
        documentId: DocumentId,
        documentMediaType: DocumentMediaType,
        playlist: Playlist,
        onDuplicate: (PlaylistItem) -> Unit,
    ) = withContext(ioDispatcher) {
        val document = catalogRepository.getDocument(collectionId.value, documentId)
        val media = catalogRepository.getDefaultDocumentMedia(collectionId.value, documentId, listOf(documentMediaType))
        val publicationName = catalogRepository.getPublication(collectionId.value, documentId)?.publicationName
        val playlistItem = PlaylistItem(playlist.id, document?.documentTitle ?: UNKNOWN_DOCUMENT_TITLE, publicationName, documentId, collectionId, media?.assetId, documentMediaType, media?.sourceUri, document?.imageRenditions, document?.imageAsset)
        // A song already in the playlist with this media type is reported, not added
        if (playlistRepository.playlistItemDao().checkIfItemExistsInPlaylist(playlist.id, documentId, collectionId, documentMediaType)) {
            onDuplicate(playlistItem)
        } else {
            playlistRepository.addItemToPlaylist(playlist.id, playlistItem)
        }
    }

    /**
     * Returns the media type with the smallest sort; for example, sorts 2 and 1 give the type with
     * sort 1. It returns null when there are no types, and the caller then uses UNKNOWN.
     */
    suspend fun getDefaultDocumentMediaType(collectionId: LegacyLocaleCode, documentId: DocumentId): DocumentMediaType? {
        return catalogRepository.getDocumentMediaTypes(collectionId.value, documentId)
            ?.minByOrNull { it.sort }
    }
}
