/*
 * Builds a no-argument callback that passes the item's data to onAudioVoiceTypeSelected; both
 * classId branches do the same.
 */
package org.valnoria.media.ui.compose.bottomsheet

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class AudioVoiceTypeBottomSheetContentLambda(
    val onAudioVoiceTypeSelected: (DocumentMediaType) -> Unit,
    val item: AudioVoiceItem,
    val classId: Int) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> onAudioVoiceTypeSelected(item.data)
            else -> onAudioVoiceTypeSelected(item.data)
        }
    }
}
