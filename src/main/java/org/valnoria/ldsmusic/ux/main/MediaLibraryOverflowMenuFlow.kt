/*
 * Builds the player's media library overflow menu and wires each entry to a MainViewModel handler.
 * Each invocation creates a new MediaLibraryOverflowMenu with an audio type entry, a continuous
 * play toggle and a list of three more entries. Clicks only forward to the model, so every
 * resulting state change happens there.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Audiotrack
import androidx.compose.material.icons.sharp.Download
import androidx.compose.material.icons.sharp.PlayArrow
import androidx.compose.material.icons.sharp.Share
import androidx.media3.common.MediaItem

import org.valnoria.ldsmusic.R
import org.valnoria.media.ux.mediaplayer.MediaLibraryOverflowMenu
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem

/**
 * Holds only the view model, so a caller must invoke again to get a menu that reflects a changed
 * continuousPlay value.
 */
class MediaLibraryOverflowMenuFlow(private val model: MainViewModel) {
    /**
     * continuousPlay sets both the check mark and the argument passed to onContinuousPlayClick. A
     * menu built with true shows the check and reports true when clicked, even if the setting has
     * since changed.
     */
    operator fun invoke(continuousPlay: Boolean, currentMediaItem: MediaItem): MediaLibraryOverflowMenu {
        return MediaLibraryOverflowMenu(
            audioTypeSelection = OverflowMenuItem.MenuItem(
                textResId = R.string.audio_type,
                icon = Icons.Outlined.Audiotrack,
                onClick = { model.onSelectAudioTypeClick() }
            ),
            continuousPlaySelection = OverflowMenuItem.MenuItem(
                textResId = R.string.continuous_play,
                icon = Icons.Sharp.PlayArrow,
                checkedIcon = Icons.Filled.Check.takeIf { continuousPlay },
                onClick = { model.onContinuousPlayClick(continuousPlay) }
            ),
            additionalMenuItems = buildList {
                // The additional entries keep insertion order: download first.
                add(
                    OverflowMenuItem.MenuItem(
                        textResId = R.string.download_audio,
                        icon = Icons.Sharp.Download,
                        onClick = { model.onDownloadCurrentItemClick() }
                    )
                )
                // Share comes second, after download.
                add(
                    OverflowMenuItem.MenuItem(
                        textResId = R.string.share,
                        icon = Icons.Sharp.Share,
                        onClick = { model.onShareCurrentItemClick() }
                    )
                )
                // Go to content is the last entry.
                add(
                    OverflowMenuItem.MenuItem(
                        textResId = R.string.go_to_content,
                        icon = Icons.AutoMirrored.Outlined.MenuBook,
                        onClick = { model.onOpenContentItemClick() }
                    )
                )
            }
        )
    }
}
