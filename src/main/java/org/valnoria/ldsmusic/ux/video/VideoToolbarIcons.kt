/*
 * Toolbar composables for video: a back arrow tinted by the caller, and a cast button that embeds
 * the view-based MediaRouteButton from the info it is given.
 */
package org.valnoria.ldsmusic.ux.video

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import org.valnoria.ldsmusic.R
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.CastIconButtonInfo

@Composable
internal fun BackIcon(tint: Color) {
    // The content description is read from a string resource so screen readers can announce the
    // button.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.top_app_bar_back), tint = tint)
}

/**
 * The media route button, offering the routes of the cast context once the cast manager holds one.
 */
@Composable
internal fun CastButton(info: CastIconButtonInfo) {
    // A hidden button composes nothing, not even an empty view.
    if (!info.visible) return
    // The factory runs only when the view is created, so the description, enabled state and
    // selector are read from info once.
    AndroidView(factory = { context ->
        MediaRouteButton(context).apply {
            contentDescription = info.contentDescription
            isEnabled = info.enabled
            info.castManager?.castContext?.mergedSelector?.let { setRouteSelector(it) }
        }
    })
}
