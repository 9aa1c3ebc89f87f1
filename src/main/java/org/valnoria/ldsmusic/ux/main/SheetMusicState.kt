/*
 * Groups the read-only flows and callbacks that describe a queue of AudioItem entries with edit
 * mode, selection, reordering and temporary deletion with undo. Consumers collect the flows for
 * current values and report user actions through the lambdas. A no-argument constructor supplies
 * inert defaults.
 */
package org.valnoria.ldsmusic.ux.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.burnoutcrew.reorderable.ItemPosition
import org.valnoria.ldsmusic.media.AudioItem

/**
 * As a data class, copy() is shallow and reuses the same flow and lambda objects, so a copy
 * observes the same state.
 */
data class SheetMusicState(
    private val fullScreenFlow: StateFlow<Boolean>,
    val playingNextFlow: StateFlow<List<AudioItem>>,
    val playingNextSelectedItemsFlow: StateFlow<List<AudioItem>>,
    val isEditMode: StateFlow<Boolean>,
    val moreOptionsMenuItems: StateFlow<List<AudioItem>>,
    val areAllItemsSelected: StateFlow<Boolean>,
    val onExitEditMode: () -> Unit,
    val onTemporaryDeleteItems: () -> Unit,
    val onUndoDeleteItems: () -> Unit,
    val onCheckItem: (AudioItem) -> Unit,
    val onItemsOrderChanged: (ItemPosition, ItemPosition) -> Unit,
    val onCheckAllChange: (Boolean) -> Unit,
) {
    /**
     * Each call creates fresh MutableStateFlows holding false or empty lists, and every callback
     * does nothing, so the values stay fixed.
     */
    constructor() : this(
        fullScreenFlow = MutableStateFlow(false),
        playingNextFlow = MutableStateFlow(emptyList()),
        playingNextSelectedItemsFlow = MutableStateFlow(emptyList()),
        isEditMode = MutableStateFlow(false),
        moreOptionsMenuItems = MutableStateFlow(emptyList()),
        areAllItemsSelected = MutableStateFlow(false),
        onExitEditMode = {},
        onTemporaryDeleteItems = {},
        onUndoDeleteItems = {},
        onCheckItem = { _ -> },
        onItemsOrderChanged = { _, _ -> },
        onCheckAllChange = {},
    )
}
