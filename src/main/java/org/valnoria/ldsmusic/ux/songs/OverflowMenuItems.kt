/*
 * Builds the song pager's app-bar menu for one song and picks one of two layouts by whether the
 * catalog holds any audio media for it. The suspend invoke reads document media through the view
 * model's catalog repository and locale, so it must run in a coroutine. Every click handler calls
 * back into that same view model. A text-options icon is always first and the view model's default
 * overflow items are always last, with dividers between groups.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.filled.VerticalAlignTop

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

class OverflowMenuItems(
    private val model: SongsPagerViewModel,
) {

    /**
     * The two with scopes bring the view model's members (catalogRepository, locale, click
     * handlers, defaultOverflowMenuItems) and the song's documentId into scope, so the unqualified
     * names below resolve against them.
     */
    suspend operator fun invoke(songIdLang: DocumentIdAndLang, isPrintable: Boolean, currentTab: SongTab?): List<AppBarMenuItem> = with(model) {
        with(songIdLang) {
            // Only media whose type is in the audio set count, so a song that has only non-audio
            // media still takes the branch without playback items.
            val mediaList = catalogRepository.getDocumentMedia(locale.value, documentId)
                .filter { DocumentMediaType.audioMediaTypes.contains(it.documentMediaType) }
            // With no current tab, the options label falls back to an empty string resource
            // instead of a null id.
            val currentTabTitle = currentTab?.optionsTitleId ?: R.string.empty_string

            buildList {
                add(
                    AppBarMenuItem.Icon(
                        Icons.Filled.FormatSize,
                        OverflowHintLabel(currentTabTitle),
                    ) {
                        onOverflowOptionsClick()
                    }
                )
                // Without audio there is nothing to play, queue or remove from downloads, so share
                // and the optional print come first, then add-to-playlist.
                if (mediaList.isEmpty()) {
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.share, Icons.Filled.Share) {
                            onOverflowShareClick(null)
                        }
                    )
                    // isPrintable comes from the caller, which can derive it from the current tab
                    // and any downloaded PDF.
                    if (isPrintable) {
                        add(
                            AppBarMenuItem.OverflowMenuItem(R.string.print, Icons.Filled.Print) {
                                onOverflowPrintClick()
                            }
                        )
                    }
                    add(AppBarMenuItem.OverflowDivider)
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.playlist_action_add_song, Icons.Filled.PlaylistAdd) {
                            onOverflowAddToPlaylistItemClick()
                        }
                    )
                    add(AppBarMenuItem.OverflowDivider)
                    addAll(defaultOverflowMenuItems)
                } else {
                    // With audio, play leads, then play-next, play-last and add-to-playlist, then
                    // share and optional print, then download removal, each group split by a
                    // divider.
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play, Icons.Filled.PlayArrow, OverflowPlayItem(model))
                    )
                    add(AppBarMenuItem.OverflowDivider)
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play_next, Icons.Filled.VerticalAlignTop) {
                            onOverflowPlayNextClick()
                        }
                    )
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.song_list_item_play_last, Icons.Filled.VerticalAlignBottom) {
                            onOverflowPlayLastClick()
                        }
                    )
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.playlist_action_add_song, Icons.Filled.PlaylistAdd) {
                            onOverflowAddToPlaylistItemClick()
                        }
                    )
                    add(AppBarMenuItem.OverflowDivider)
                    add(
                        AppBarMenuItem.OverflowMenuItem(R.string.share, Icons.Filled.Share) {
                            onOverflowShareClick(null)
                        }
                    )
                    if (isPrintable) {
                        add(
                            AppBarMenuItem.OverflowMenuItem(R.string.print, Icons.Filled.Print) {
                                onOverflowPrintClick()
                            }
                        )
                    }
                    add(AppBarMenuItem.OverflowDivider)
                    add(AppBarMenuItem.OverflowMenuItem(R.string.song_list_download_remove, Icons.Filled.Download, OverflowDownloadRemove(model)))
                    add(AppBarMenuItem.OverflowDivider)
                    addAll(defaultOverflowMenuItems)
                }
            }
        }
    }
}
