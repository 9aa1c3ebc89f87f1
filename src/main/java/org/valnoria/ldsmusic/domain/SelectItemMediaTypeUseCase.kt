/*
 * Resolves which media type to use for a document, either immediately or by asking the user. A
 * type passed in by the caller skips the lookup. Otherwise, the types come from CatalogRepository
 * and are narrowed down. The result is then passed straight to onMediaTypeSelected or offered
 * through showDialog, whose options call dismissDialog before reporting the choice.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import javax.inject.Inject
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogItem
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

class SelectItemMediaTypeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        documentMediaType: DocumentMediaType? = null,
        showDialog: (MenuOptionsDialogUiState) -> Unit,
        dismissDialog: () -> Unit,
        onMediaTypeSelected: (DocumentMediaType) -> Unit,
    ) {
        // A type already chosen by the caller skips both the repository query and any dialog.
        if (documentMediaType != null) {
            onMediaTypeSelected(documentMediaType)
            return
        }

        val documentMediaTypes = catalogRepository.getDocumentMediaTypes(locale, documentId).orEmpty()
        // Prefer audio media types; if there are none, fall back to the lowest-sorted type
        val mediaTypes = documentMediaTypes
            .filter(DocumentMediaType.audioMediaTypes::contains)
            .ifEmpty { listOf(documentMediaTypes.minByOrNull { it.sort }) }
            .filterNotNull()

        // Size 0 occurs only when the repository returned null or no types: minByOrNull then gives
        // null, which filterNotNull drops. The fallback yields at most one type, so the dialog
        // appears only for two or more audio types.
        when (mediaTypes.size) {
            0 -> onMediaTypeSelected(DocumentMediaType.UNKNOWN)
            1 -> onMediaTypeSelected(mediaTypes.first())
            else -> {
                showDialog(
                    MenuOptionsDialogUiState(
                        title = { stringResource(R.string.media_choice_dialog_title) },
                        options = mediaTypes
                            .sortedBy { it.sort }
                            .map { type ->
                                MenuOptionsDialogItem(
                                    text = { stringResource(type.nameId) }
                                ) {
                                    // The dialog is dismissed before the selection callback runs.
                                    dismissDialog()
                                    onMediaTypeSelected(type)
                                }
                            },
                        onDismiss = dismissDialog,
                    )
                )
            }
        }
    }
}
