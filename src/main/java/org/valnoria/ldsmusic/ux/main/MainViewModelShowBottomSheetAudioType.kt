/*
 * Builds the preferred-audio-type bottom sheet for the current media item and publishes it through
 * bottomSheetUiDataFlow. The item's audioType extra becomes the selected entry. The choices are
 * the catalog's audio types for that document and language, sorted by their sort field.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.media.documentId
import org.valnoria.media.locale
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.media.ui.compose.bottomsheet.AudioVoiceItem
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData

internal suspend fun MainViewModel.showBottomSheetAudioType() {
    // Returns without showing a sheet when no item is loaded or the item has no audioType extra.
    val currentMediaItem = playerApi.currentMediaItem ?: return
    val audioTypeString = currentMediaItem.mediaMetadata.extras?.getString("audioType") ?: return
    // valueOf throws IllegalArgumentException if the extra is not the name of a DocumentMediaType
    // constant.
    val audioType = DocumentMediaType.valueOf(audioTypeString)
    val item = AudioVoiceItem(audioType, application.getString(audioType.nameId))

    val lang = currentMediaItemFlow.value?.locale ?: UNKNOWN_LEGACY_CODE.value
    val documentId = currentMediaItem.documentId
    // Without a document id the sheet is still shown, just with no alternative audio types
    val audioTypes = documentId?.let {
        catalogRepository.getDocumentMediaAudioTypes(lang, DocumentId(it)).orEmpty()
            .sortedBy { type -> type.sort }
    }?.map { AudioVoiceItem(it, application.getString(it.nameId)) }

    bottomSheetUiDataFlow.value = MediaLibraryBottomSheetUiData(
        bottomSheetTitleBarText = R.string.preferred_audio_type,
        bottomSheetContent = {
            MainViewModelAudioVoiceSheet(
                selectedAudioVoiceItem = item,
                audioVoiceItems = audioTypes,
                model = this@showBottomSheetAudioType,
            )
        },
    )
}
