/*
 * Runs many no-argument click handlers through one class. The id chosen at construction picks a
 * branch, and each branch casts the stored target and argument to the types it expects before
 * acting. The branches scroll a score to the top, forward search clicks, change the language and
 * pop back to a route, end a drag, report player title and seek events, play haptic feedback, and
 * open the terms or privacy link. Others run or dismiss dialogs, clear a language filter, or run a
 * menu item. Pairing an id with objects of other types fails with a cast exception at click time.
 */
package org.valnoria.seescore

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import org.valnoria.mobile.navigation.`popBackStack$default`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.downloads.DownloadsRoute
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.search.results.SearchResultUiState
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel
import org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel
import org.valnoria.ldsmusic.ux.topics.TopicsRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.media.ui.compose.draggable.ListDragDropState
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayerUiState
import org.valnoria.mobile.about.data.Privacy
import org.valnoria.mobile.about.data.Terms
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItem
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem.MenuItem

/**
 * Shared no-argument click action; [actionId] selects which action runs on [target] and [argument].
 */
class SeeScorePageActions(private final val target: Any?, private final val argument: Any?, private final val actionId: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any id outside 0 to 13 falls through to the menu-item branch, so an unknown id does not
        // raise an error of its own.
        when (actionId) {
            0 -> {
                // scroll the score back to the top
                val scrollState = argument as ScrollState
                (target as CoroutineScope).launch {
                    // The animation runs in the given coroutine scope, so invoke returns before
                    // the scroll has finished.
                    scrollState.animateScrollTo(0)
                }
            }
            1 -> {
                (target as SearchResultUiState).onItemClick.invoke(argument)
            }
            2 -> {
                val model = target as SongListViewModel
                // The language is saved before navigation pops back, and the song list always
                // returns to the catalogs route.
                model.settingsRepository.setLanguageAsync_abJ4bHQ(argument as String)
                `popBackStack$default`(model, CatalogsRoute(null, false, 15), 2)
            }
            3 -> {
                val model = target as SongsPagerViewModel
                model.settingsRepository.setLanguageAsync_abJ4bHQ(argument as String)
                // The pop target depends on where the pager was opened. Downloads wins over a
                // playlist id, which wins over a topic id, and with none of these it returns to
                // catalogs. For example, a route from downloads that also has a playlist id goes
                // back to downloads.
                `popBackStack$default`(
                    model,
                    if (model.songsPagerRoute.fromDownloads) DownloadsRoute.INSTANCE
                    else if (model.songsPagerRoute.playlistId_sfGprNA != null) PlaylistsRoute(null, null, null, null, null, 31)
                    else if (model.songsPagerRoute.topicId_sUm_Wlw != null) TopicsRoute.INSTANCE
                    else CatalogsRoute(null, false, 15),
                    2,
                )
            }
            4 -> {
                val model = target as SongsByTopicViewModel
                model.settingsRepository.setLanguageAsync_abJ4bHQ(argument as String)
                // Songs opened from a topic always go back to the topics route after the language
                // changes.
                `popBackStack$default`(model, TopicsRoute.INSTANCE, 2)
            }
            5 -> {
                (target as ListDragDropState).`onDragInterrupted$church_media_release`()
                // The follow-up callback is optional: a null argument only ends the drag.
                val function = argument as Function0<*>?
                function?.invoke()
            }
            // The title callback runs before the extra callback stored as the argument.
            6 -> {
                (target as AnchoredMediaPlayerUiState).onTitleClicked.invoke()
                (argument as Function0<*>).invoke()
            }
            7 -> {
                (target as AnchoredMediaPlayerUiState).onSeekFinished
                    .invoke((argument as ParcelableSnapshotMutableFloatState).floatValue.toLong())
            }
            8 -> {
                (target as PlatformHapticFeedback).performHapticFeedback_CdsT49E(0)
                (argument as MutableState<Boolean>).value = true
            }
            9 -> {
                // Terms and privacy each open their URL with a generic VIEW intent started from
                // the stored context, so the system picks the app that shows it.
                val intent = Intent("android.intent.action.VIEW", Uri.parse((argument as Terms).url))
                (target as Context).startActivity(intent)
            }
            10 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse((argument as Privacy).url))
                (target as Context).startActivity(intent)
            }
            11 -> {
                (target as Function0<*>).invoke()
                (argument as MutableStateFlow<DialogUiState<*>?>).dismissDialog()
            }
            12 -> {
                // Only the value wrapped inside the radio entry is passed to the callback, not the
                // entry itself.
                val item = argument as RadioDialogDataItem<*>
                (target as Function1<Any?, *>).invoke(item.item)
            }
            13 -> {
                (target as LanguageSelectionUiState).setFilterText.invoke("")
                (argument as MutableState<Boolean>).value = true
            }
            else -> {
                (target as MenuItem).action.invoke()
                (argument as MutableState<Boolean>).value = false
            }
        }
    }
}
