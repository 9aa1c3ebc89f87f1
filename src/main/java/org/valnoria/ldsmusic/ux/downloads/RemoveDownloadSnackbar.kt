/*
 * Shows an undoable snackbar for removing one download. The item is removed tentatively first, and
 * the snackbar's result then decides whether that removal is committed or cancelled.
 */
package org.valnoria.ldsmusic.ux.downloads

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import org.valnoria.ldsmusic.R

/**
 * Suspends until the snackbar finishes, so it must run in a coroutine. Each call leads to exactly
 * one commit or cancel for its item.
 */
internal suspend fun removeDownloadSnackbar(
    uiState: DownloadsUiState,
    downloadItem: DownloadItem,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // The tentative removal has to happen before the snackbar appears, so the item is already gone
    // while the undo offer is on screen.
    uiState.onRemoveDownloadTemporary(downloadItem)

    val message =
        context.getString(R.string.toast_success_download_deleted, downloadItem.documentTitle.value)
    val action = context.getString(R.string.action_undo_delete)
    // Dismissing the snackbar commits the removal; the undo action restores the download
    when (snackbarHostState.showSnackbar(message, action)) {
        SnackbarResult.Dismissed -> uiState.onRemoveDownloadWithoutConfirmation(downloadItem)
        SnackbarResult.ActionPerformed -> uiState.onCancelDownloadRemoval(downloadItem)
    }
}
