/*
 * Copies the songs of one playlist into another, either all of them or only those the target
 * lacks. When an options callback is given, invoke hands it a dialog state whose two items each
 * dismiss the dialog, launch the copy in the app-wide scope, then dismiss again and call onBack.
 * Without that callback it copies everything inline and then calls onBack. Both copy paths read
 * document ids through the playlist item DAO and pass them to AddSongsToPlaylistUseCase, with the
 * locale wrapped as a LegacyLocaleCode.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogItem
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

class CopyToPlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
    private val addSongsToPlaylistUseCase: AddSongsToPlaylistUseCase,
    private val appScope: CoroutineScope,
) {

    /**
     * playlistId is the playlist that receives songs and sourcePlayListId the one they are read
     * from, as the arguments below show.
     */
    suspend operator fun invoke(
        locale: String?,
        playlistId: PlaylistId?,
        sourcePlayListId: PlaylistId?,
        onShowOptions: ((MenuOptionsDialogUiState) -> Unit)?,
        onDismissDialog: (() -> Unit)?,
        onBack: () -> Unit,
    ) {
        if (onShowOptions != null) {
            // On this path invoke returns as soon as the dialog state is handed over, and copying
            // starts only when an item is clicked.
            onShowOptions(
                MenuOptionsDialogUiState(
                    title = { stringResource(R.string.playlists_copy_option_title) },
                    options = listOf(
                        MenuOptionsDialogItem(
                            text = { stringResource(R.string.playlists_copy_all) },
                            onClick = {
                                onDismissDialog?.invoke()
                                appScope.launch {
                                    // Launched in appScope because invoke has already returned by
                                    // the time of the click, so there is no caller coroutine left
                                    // to run the copy in.
                                    copyAllPlaylist(
                                        languageTag = locale,
                                        playlistId = sourcePlayListId,
                                        targetPlaylistId = playlistId,
                                    )
                                    // Runs only after the copy has finished, so onBack follows the
                                    // completed write.
                                    onDismissDialog?.invoke()
                                    onBack()
                                }
                            }
                        ),
                        MenuOptionsDialogItem(
                            text = { stringResource(R.string.playlists_copy_news) },
                            onClick = {
                                onDismissDialog?.invoke()
                                appScope.launch {
                                    copyNewItems(
                                        languageTag = locale,
                                        playlistId = sourcePlayListId,
                                        targetPlaylistId = playlistId,
                                    )
                                    onDismissDialog?.invoke()
                                    onBack()
                                }
                            }
                        ),
                    ),
                    onDismissRequest = { onDismissDialog?.invoke() }
                )
            )
        } else {
            // With no options callback there is no choice to offer, so everything is copied;
            // onBack runs only after the suspending copy returns.
            copyAllPlaylist(
                languageTag = locale,
                playlistId = sourcePlayListId,
                targetPlaylistId = playlistId
            )
            onBack()
        }
    }

    suspend fun copyAllPlaylist(languageTag: String?, playlistId: PlaylistId?, targetPlaylistId: PlaylistId?) {
        // A null source ends the copy before any read, and a null target ends it after the read
        // but before anything is added. A null languageTag falls back to UNKNOWN_LEGACY_CODE.
        val copyFrom = playlistRepository.playlistItemDao().findAllByPlaylistId(playlistId ?: return).map { it.documentId }

        addSongsToPlaylistUseCase(
            collectionId = LegacyLocaleCode(languageTag ?: UNKNOWN_LEGACY_CODE.value),
            documentIds = copyFrom,
            playlistId = targetPlaylistId ?: return,
            // Songs the target already holds are added as well, as the duplicates dialog's "add now" does
            onShowDialog = { it.onDismiss?.invoke() },
        )
    }

    // Copies only the songs of the source playlist that the target playlist doesn't contain yet
    private suspend fun copyNewItems(languageTag: String?, playlistId: PlaylistId?, targetPlaylistId: PlaylistId?) {
        val allItems = mutableListOf<DocumentId>()

        // The target is checked before the source, and a null in either returns without adding
        // anything.
        val existing = playlistRepository.playlistItemDao().findAllByPlaylistId(targetPlaylistId ?: return).map { it.documentId }
        val allPlaylistItems = playlistRepository.playlistItemDao().findAllByPlaylistId(playlistId ?: return)
        // For example, if the source holds A, B and C and the target holds B, copyFrom becomes A
        // and C, kept in source order.
        val copyFrom = allPlaylistItems
            .filterNot { existing.contains(it.documentId) }
            .map { it.documentId }

        allItems += existing
        allItems += copyFrom

        // Only the ids missing from the target are passed, with an empty media type list.
        addSongsToPlaylistUseCase(
            collectionId = LegacyLocaleCode(languageTag ?: UNKNOWN_LEGACY_CODE.value),
            documentIds = copyFrom,
            playlistId = targetPlaylistId,
            mediaType = emptyList(),
            {},
            {},
            {},
            {},
        )
    }
}
