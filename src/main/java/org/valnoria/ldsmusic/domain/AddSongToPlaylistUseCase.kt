/*
 * Adds a catalog song to a user playlist and drives the confirmation dialogs shown around that.
 * The invoke operator builds a PlaylistItem from catalog lookups, then hands it to
 * addSongToPlaylist. That method asks the playlist DAO whether the same document, locale and media
 * type is already in the playlist, and if so asks the user first. Every path that adds the song
 * ends in addToPlaylist, which starts the insert and reports success through the caller's dialog
 * callback.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

class AddSongToPlaylistUseCase(
    private val appScope: CoroutineScope,
    private val catalogRepository: CatalogRepository,
    private val playlistRepository: PlaylistRepository,
) {
    suspend operator fun invoke(
        playlistId: PlaylistId,
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        mediaType: DocumentMediaType,
        onNavigate: (Any) -> Unit,
        onDismiss: () -> Unit,
        onShowDialog: (MessageDialogUiState) -> Unit,
        onDialogDismiss: () -> Unit,
    ) {
        // The document and the publication may each be null; if the catalog database for the
        // locale is null, the safe-call chain leaves the publication null.
        val document = catalogRepository.getDocument(locale.value, documentId)
        val publication = catalogRepository.catalogDatabase(locale.value)?.publicationDao()?.getPublication(documentId)

        // Only the requested media type is passed, so media is either for that type or null.
        val media = catalogRepository.getDefaultDocumentMedia(locale.value, documentId, listOf(mediaType))

        // A missing document falls back to UNKNOWN_DOCUMENT_TITLE with no images, and missing
        // media leaves assetId and sourceUri null; the item is still built and offered for adding.
        val playlistItem = PlaylistItem(
            playlistId = playlistId,
            documentTitle = document?.documentTitle ?: UNKNOWN_DOCUMENT_TITLE,
            publicationName = publication?.publicationName,
            documentId = documentId,
            locale = locale,
            assetId = media?.assetId,
            documentMediaType = mediaType,
            sourceUri = media?.sourceUri,
            imageRenditions = document?.imageRenditions,
            imageAsset = document?.imageAsset,
        )

        addSongToPlaylist(playlistId, playlistItem, onNavigate, onDismiss, onShowDialog, onDialogDismiss)
    }

    suspend fun addSongToPlaylist(
        playlistId: PlaylistId,
        playlistItem: PlaylistItem,
        onNavigate: (Any) -> Unit,
        onDismiss: () -> Unit,
        onShowDialog: (MessageDialogUiState) -> Unit,
        onDialogDismiss: () -> Unit,
    ) {
        val documentId = playlistItem.documentId
        val locale = playlistItem.locale
        // An item with no media type is checked against the playlist as UNKNOWN, so the duplicate
        // check still runs.
        val documentMediaType = playlistItem.documentMediaType ?: DocumentMediaType.UNKNOWN

        val exists = playlistRepository.playlistItemDao()
            .checkIfItemExistsInPlaylist(playlistId, documentId, locale, documentMediaType)

        // A song that is already in the playlist is only added again after confirmation
        if (exists) {
            // Confirming closes this dialog before addToPlaylist opens the success dialog. Cancel
            // and outside-dismiss only close it, and nothing is added.
            onShowDialog(
                MessageDialogUiState(
                    title = { stringResource(R.string.playlist_add_dialog_already_in_title) },
                    text = { stringResource(R.string.playlist_add_dialog_already_in_message) },
                    confirmButtonText = { stringResource(R.string.playlist_add_dialog_already_in_action_confirm) },
                    onConfirm = {
                        onDialogDismiss()
                        addToPlaylist(playlistId, playlistItem, onNavigate, onDismiss, onShowDialog)
                    },
                    dismissButtonText = { stringResource(android.R.string.cancel) },
                    onDismiss = { onDialogDismiss() },
                    onDismissRequest = { onDialogDismiss() },
                )
            )
        } else {
            addToPlaylist(playlistId, playlistItem, onNavigate, onDismiss, onShowDialog)
        }
    }

    fun addToPlaylist(
        playlistId: PlaylistId,
        playlistItem: PlaylistItem,
        onNavigate: (Any) -> Unit,
        onDismiss: () -> Unit,
        onShowDialog: (MessageDialogUiState) -> Unit,
    ) {
        // The insert is launched in the injected scope and not awaited, so the success dialog
        // below is shown right after launching, without waiting for the insert to finish.
        appScope.launch {
            playlistRepository.addItemToPlaylist(playlistId, playlistItem)
        }
        // "Done" ends the flow through onDismiss, while the dismiss button opens
        // PlaylistSongsRoute for the same playlist.
        onShowDialog(
            MessageDialogUiState(
                title = { stringResource(R.string.playlist_updated) },
                text = { stringResource(R.string.playlist_updated_message) },
                confirmButtonText = { stringResource(R.string.action_done) },
                onConfirm = { onDismiss() },
                dismissButtonText = { stringResource(R.string.action_view_playlist) },
                onDismiss = { onNavigate(PlaylistSongsRoute(playlistId)) },
            )
        )
    }
}
