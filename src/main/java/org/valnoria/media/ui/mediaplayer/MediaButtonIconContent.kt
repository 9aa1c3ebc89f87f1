/*
 * Holds a composable lambda, created with the instance, that draws a media button's icon by
 * casting the model to the variant that classId names. A model that does not match its id throws
 * ClassCastException only when the lambda is composed, not at construction.
 */
package org.valnoria.media.ui.mediaplayer

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel

// Icon content of a media button; classId selects the button variant
class MediaButtonIconContent(private val uiModel: MediaButtonUiModel, private val classId: Int) {
    val content: @Composable () -> Unit = {
        when (classId) {
            // Ids 0 and 1 read the same fields of an icon-button model; only 0 fixes the icon at
            // 40 dp, while 1 leaves the size to Icon's default.
            0 -> {
                val model = uiModel as MediaButtonUiModel.MediaIconButtonInfo
                Icon(
                    model.buttonIcon, model.contentDescription, modifier = Modifier.size(40.dp),
                )
            }
            1 -> {
                val model = uiModel as MediaButtonUiModel.MediaIconButtonInfo
                Icon(
                    model.buttonIcon, model.contentDescription,
                )
            }
            else -> {
                val model = uiModel as MediaButtonUiModel.MediaIconToggleButtonInfo
                Icon(
                    model.buttonIcon, model.contentDescription,
                )
            }
        }
    }
}
