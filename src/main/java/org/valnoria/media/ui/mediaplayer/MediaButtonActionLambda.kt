package org.valnoria.media.ui.mediaplayer

import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel

// Runs the click action of a media button; classId selects the button variant
class MediaButtonActionLambda(private val model: MediaButtonUiModel, private val classId: Int) : () -> Unit {
    override fun invoke() {
        // classId must match the model subtype or the cast throws ClassCastException; any id
        // except 0, 1 or 2 expects MediaIconTextButtonInfo.
        when (classId) {
            0 -> (model as MediaButtonUiModel.MediaIconButtonInfo).action()
            1 -> (model as MediaButtonUiModel.MediaIconButtonInfo).action()
            2 -> (model as MediaButtonUiModel.MediaTextButtonInfo).action()
            else -> (model as MediaButtonUiModel.MediaIconTextButtonInfo).action()
        }
    }
}
