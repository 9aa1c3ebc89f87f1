/*
 * Removes a downloaded audio item identified by locale, document and media type, either after the
 * user confirms in a message dialog or right away. The five-argument invoke works out the media
 * type and gives the caller a dialog state to show. That dialog's confirm action closes the dialog
 * and calls onConfirm, which runs the lookup and removal in appScope. The three-argument invoke
 * does the same lookup and removal inside the caller's coroutine. Every lookup wraps the locale
 * string in LegacyLocaleCode.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

class DownloadRemoveUseCase(
    private val appScope: CoroutineScope,
    private val appDataRepository: AppDataRepository,
    private val downloadRepository: AppDataRepository
) {
    /**
     * If type is null and downloadRepository has no downloaded audio for this locale and document,
     * it returns before showDialog runs, so the user sees nothing.
     */
    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        type: DocumentMediaType?,
        showDialog: (MessageDialogUiState) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Without an explicit type, fall back to the type of the already downloaded audio
        val documentMediaType = type ?: downloadRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode(locale), documentId)?.documentMediaType ?: return

        // The texts are lambdas so that stringResource runs inside composition when the dialog is
        // drawn. Confirm calls onDismiss first, so the dialog closes before removal starts.
        showDialog(
            MessageDialogUiState(
                title = { stringResource(id = R.string.downloads_delete_dialog_title) },
                text = { stringResource(id = R.string.downloads_delete_dialog_message) },
                confirmButtonText = { stringResource(id = R.string.downloads_delete_dialog_action_confirm) },
                dismissButtonText = { stringResource(id = R.string.downloads_delete_dialog_action_cancel) },
                onConfirm = {
                    onDismiss()
                    onConfirm(locale, documentId, documentMediaType)
                },
                onDismiss = { onDismiss() }
            )
        )
    }

    /**
     * Suspends until the removal finishes. If no downloaded audio matches the locale, document and
     * type, it does nothing.
     */
    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        type: DocumentMediaType
    ) {
        appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode(locale), documentId, type)?.also { downloadedAudio ->
            appDataRepository.removeDownloadedAudio(downloadedAudio)
        }
    }

    fun onConfirm(
        locale: String,
        documentId: DocumentId,
        documentMediaType: DocumentMediaType
    ) {
        // This is not a suspend function and returns at once. Launching in appScope lets the
        // removal keep going after the dialog and its caller are gone.
        appScope.launch {
            appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode(locale), documentId, documentMediaType)?.also { downloadedAudio ->
                appDataRepository.removeDownloadedAudio(downloadedAudio)
            }
        }
    }

}
