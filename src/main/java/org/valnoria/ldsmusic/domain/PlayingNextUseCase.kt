/*
 * Builds the state object for the playing-next sheet by joining the full-screen setting, the queue
 * from the pager repository, and the edit-mode selection state kept here. The setting and the
 * queue become StateFlows in the app scope. Edit mode, the selected items and the all-selected
 * flag are MutableStateFlows that only the private handlers below change. Those handlers are
 * passed as callbacks into one SheetMusicState, built once and returned by invoke. Undo and
 * reordering go straight to the repository.
 */
package org.valnoria.ldsmusic.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.main.SheetMusicState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem.OverflowMenuItem
import org.valnoria.mobile.ext.stateInDefault

class PlayingNextUseCase(
    private val pagerQueueRepository: PagerQueueRepository,
    settingsRepository: SettingsRepository,
    private val appScope: CoroutineScope,
) {
    /**
     * Until the setting emits, readers see false.
     */
    private val fullScreenFlow = settingsRepository.fullScreenEnabledFlow
        .stateInDefault(
            scope = appScope,
            initialValue = false,
        )
    private val playingNextEditMode = MutableStateFlow(false)
    private val playingNextAllSelectedItems = MutableStateFlow(false)
    /**
     * Holds the items checked in edit mode, in the order they were checked.
     */
    private val playingNextSelectedItems = MutableStateFlow(emptyList<AudioItem>())

    // Any change to the queue clears the "all selected" state
    private val playingNextFlow: StateFlow<List<AudioItem>> = pagerQueueRepository.playingNextList
        .onEach { items ->
            playingNextAllSelectedItems.value = false
        }
        .stateIn(
            scope = appScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList(),
        )

    /**
     * Checking all copies the queue snapshot at that moment, so items added to the queue later are
     * not selected.
     */
    private fun onCheckedAllPlayingNextChange(checked: Boolean) {
        playingNextAllSelectedItems.value = checked

        if (checked) {
            playingNextSelectedItems.value = playingNextFlow.value
        } else {
            playingNextSelectedItems.value = emptyList()
        }
    }

    /**
     * Clearing the selection here means the next edit session starts with nothing checked.
     */
    private fun onExitEditModel() {
        playingNextEditMode.value = false
        playingNextSelectedItems.value = emptyList()
    }

    private fun onPlayingNextChangeEditMode() {
        playingNextEditMode.value = true
    }

    /**
     * Toggles the item by list equality, then recomputes the all-selected flag by count. For
     * example, with a queue of 3 and 2 items checked, checking the third gives 3 == 3, so the flag
     * becomes true. With an empty queue the isNotEmpty check keeps the flag false.
     */
    private fun onPlayingNextItemCheckedChange(item: AudioItem) {
        val items = playingNextSelectedItems.value.toMutableList()

        if (playingNextSelectedItems.value.contains(item)) {
            items.remove(item)
        } else {
            items.add(item)
        }

        playingNextSelectedItems.value = items
        playingNextAllSelectedItems.value =
            playingNextSelectedItems.value.isNotEmpty()
                    && playingNextSelectedItems.value.size == playingNextFlow.value.size
    }

    /**
     * Passes the selection to the repository before clearing it. The undo callback later restores
     * it through the repository.
     */
    private fun onPlayingNextTemporaryRemove() {
        pagerQueueRepository.temporaryDeleteItemsFromPlayingNext(playingNextSelectedItems.value)
        playingNextSelectedItems.value = emptyList()
        playingNextEditMode.value = false
    }

    //<editor-fold desc="MoreOptions Menu">
    private val playingNextScreenMoreOptionsMenuItems = listOf(
        OverflowMenuItem(
            textRes = R.string.playlist_detail_action_edit_songs,
            icon = Icons.Outlined.EditNote,
            onClick = { onPlayingNextChangeEditMode() }
        ),
    )

    /**
     * The menu's one item switches the sheet into edit mode.
     */
    private val playingNextMoreMenuOptions = MutableStateFlow(playingNextScreenMoreOptionsMenuItems)
    //</editor-fold>

    private val sheetMusicState: SheetMusicState = SheetMusicState(
        fullScreenFlow = fullScreenFlow,
        playingNextFlow = playingNextFlow,
        playingNextSelectedItems = playingNextSelectedItems,
        playingNextEditMode = playingNextEditMode,
        playingNextMoreMenuOptions = playingNextMoreMenuOptions,
        playingNextAllSelectedItems = playingNextAllSelectedItems,
        onPlayingNextEditCancel = { onExitEditModel() },
        onPlayingNextRemove = { onPlayingNextTemporaryRemove() },
        onPlayingNextUndoRemove = { pagerQueueRepository.undoTemporaryDeleteFromPlayingNext() },
        onPlayingNextItemCheckedChange = { item -> onPlayingNextItemCheckedChange(item) },
        onPlayingNextMoveOrder = { from, to -> pagerQueueRepository.moveOrder(from.index, to.index) },
        onCheckedAllPlayingNextChange = { checked -> onCheckedAllPlayingNextChange(checked) },
    )

    /**
     * Returns the same instance on every call, so all callers share one set of flows.
     */
    operator fun invoke() = sheetMusicState
}
