/*
 * Holds a RowScope composable lambda that fills a button's row with its label by casting the model
 * to the variant that classId names. Id 0 draws text only, and every other id draws an icon plus
 * optional text. A model that does not match its id throws ClassCastException when the lambda is
 * composed, not at construction.
 */
package org.valnoria.media.ui.mediaplayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel

// Label content of a text or icon-and-text media button; classId selects the button variant
class MediaButtonLabelContent(private val uiModel: MediaButtonUiModel, private val classId: Int) {
    val content: @Composable RowScope.() -> Unit = {
        when (classId) {
            // The text here is called on each composition, unlike the plain text value read in the
            // other branch.
            0 -> {
                // Line height matches the font size of the title style
                Text(
                    (uiModel as MediaButtonUiModel.MediaTextButtonInfo).text(),
                    style = MaterialTheme.typography.titleMedium.copy(
                        lineHeight = MaterialTheme.typography.titleMedium.fontSize,
                    ),
                )
            }
            else -> {
                val model = uiModel as MediaButtonUiModel.MediaIconTextButtonInfo
                Icon(
                    model.buttonIcon, model.contentDescription,
                )
                // When text is null, the spacer is skipped along with the text, so an icon-only
                // button has no trailing gap.
                val text = model.text
                if (text != null) {
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    Text(
                        text,
                    )
                }
            }
        }
    }
}
