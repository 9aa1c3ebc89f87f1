/*
 * Draws an outlined microphone icon with a localized accessibility label.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Composable
private fun SearchTopAppBarMicIcon() {
    Icon(
        imageVector = Icons.Outlined.Mic,
        contentDescription = stringResource(R.string.search_speech_to_text_acc)
    )
}
