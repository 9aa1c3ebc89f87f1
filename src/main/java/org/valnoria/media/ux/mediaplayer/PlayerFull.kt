/*
 * The full-screen player. PlayerFull chooses a layout by screen width. A tabbed compact layout and
 * a side-by-side expanded layout both reuse PlayerCompactPortrait for song info and controls, and
 * PlayingNextContent for the queue. Every part reads AnchoredMediaPlayerUiState flows through
 * collectAsStateWithLifecycle and hands user actions back to that state's callbacks. The queue
 * list keeps a local, mutable copy of the items, which ListDragDropState reorders during a drag
 * while remembering the first source and last target index. Each control button is drawn by
 * PlayerButton from its MediaButtonUiModel variant.
 */
package org.valnoria.media.ux.mediaplayer

import kotlinx.coroutines.flow.StateFlow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ux.video.CastButton
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.media.imageAssetId
import org.valnoria.media.imageAssetIdFallback
import org.valnoria.media.imageRenditions
import org.valnoria.media.imageRenditionsFallback
import org.valnoria.media.ui.CoverArtImage
import org.valnoria.media.ui.compose.draggable.ListDragDropState
import org.valnoria.mobile.ui.compose.WindowSize
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenu

/**
 * The full player, opened from the mini player: the playing song's art, title (a click opens the song) and artist, the
 * seek bar with its times, the transport buttons, the speed/sleep/shuffle/repeat buttons and the playing-next list.
 * The minimize button and Back bring the mini player back.
 */
@Composable
fun PlayerFull(draggableState: AnchoredDraggableState<MediaLibraryDragAnchor>, anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState) {
    // This scope outlives single frames. The minimize action uses it to run the drag-state change
    // as a coroutine.
    val scope = rememberCoroutineScope()
    // Remembered per draggable state and scope, so the minimize button and the Back handler share
    // one action instance.
    val onMinimizeClicked = remember(draggableState, scope) { PlayerFullLambda4(draggableState, scope) }
    // While the full player is composed, Back runs the minimize action instead of passing on to
    // the screen beneath.
    BackHandler(onBack = onMinimizeClicked)
    // Widths under 600dp pick the compact layout: a 411dp-wide phone gets COMPACT, an 800dp tablet
    // gets EXPANDED.
    val windowSize = if (LocalConfiguration.current.screenWidthDp < 600) WindowSize.COMPACT else WindowSize.EXPANDED
    Surface(Modifier.fillMaxSize()) {
        Box(Modifier.statusBarsPadding()) {
            PlayerFullContentLambda(16.dp, 16.dp, windowSize, anchoredMediaPlayerUiState, onMinimizeClicked)()
        }
    }
}

/** A phone held upright: the minimize button beside the Player / Playing next tabs, then the chosen tab. */
@Composable
fun PlayerFullCompact(state: AnchoredMediaPlayerUiState, onMinimizeClicked: () -> Unit, modifier: Modifier = Modifier) {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MinimizeButton(onMinimizeClicked)
            PlayerFullTabs(selectedTab, { selectedTab = it }, Modifier.weight(1f))
            PlayerOverflowMenu(state)
        }
        // Index 0 is the Player tab and any other index is Playing next, matching the tab order in
        // PlayerFullTabs.
        when (selectedTab) {
            // Without an onTitleClicked in the state, the title gets a no-op, so tapping it does
            // nothing.
            0 -> PlayerCompactPortrait(state, state.onTitleClicked ?: {})
            else -> PlayingNextContent(state, Modifier.weight(1f))
        }
    }
}

/** A wide window: the player on the left, the playing-next list on the right. */
@Composable
fun PlayerFullExpanded(state: AnchoredMediaPlayerUiState, onMinimizeClicked: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MinimizeButton(onMinimizeClicked)
            Spacer(Modifier.weight(1f))
            PlayerOverflowMenu(state)
        }
        // Equal weights split the width evenly between player and queue, below the header row.
        Row(Modifier.weight(1f)) {
            Column(Modifier.weight(1f)) { PlayerCompactPortrait(state, state.onTitleClicked ?: {}) }
            PlayingNextContent(state, Modifier.weight(1f))
        }
    }
}

@Composable
private fun MinimizeButton(onMinimizeClicked: () -> Unit) {
    IconButton(onClick = onMinimizeClicked) {
        Icon(Icons.Filled.KeyboardArrowDown, stringResource(R.string.minimize_player))
    }
}

/** The player's menu: voice/audio type, continuous play, then download, share and go to the song. */
@Composable
private fun PlayerOverflowMenu(state: AnchoredMediaPlayerUiState) {
    val menu by state.playerMenuItemsFlow.collectAsStateWithLifecycle()
    // The voice/audio type entry and the continuous-play entry always come first. The state's
    // additional items follow in their own order.
    OverflowMenu(listOf(menu.audioTypeSelection, menu.continuousPlaySelection) + menu.additionalMenuItems)
}

@Composable
fun PlayerFullTabs(lastTabPosition: Int, onTabSelected: (Int) -> Unit, modifier: Modifier = Modifier) {
    TabRow(selectedTabIndex = lastTabPosition, modifier = modifier) {
        // Each tab's index is its position in this list, which is the index onTabSelected reports
        // and PlayerFullCompact checks.
        listOf(R.string.player_tab_player, R.string.player_tab_playing_next).forEachIndexed { index, label ->
            Tab(selected = index == lastTabPosition, onClick = { onTabSelected(index) }, text = { Text(stringResource(label)) })
        }
    }
}

/** The player tab: the song's info above the controls. */
@Composable
fun PlayerCompactPortrait(state: AnchoredMediaPlayerUiState, onTitleClicked: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // The info column takes the leftover height, so the controls keep their natural size at
        // the bottom.
        PlayerInfo(state, onTitleClicked, Modifier.weight(1f), Alignment.CenterHorizontally)
        PlayerControls(state)
    }
}

/** Art, title (a click calls [onTitleClicked]) and artist of the playing song. */
@Composable
fun PlayerInfo(
    state: AnchoredMediaPlayerUiState,
    onTitleClicked: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    val mediaItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    Column(modifier.fillMaxWidth(), Arrangement.Center, horizontalAlignment) {
        // With no current item no art is drawn, though the title line is still laid out empty.
        mediaItem?.let { item ->
            val (assetId, renditions) = when {
                !item.imageAssetId.isNullOrEmpty() -> item.imageAssetId to null
                !item.imageRenditions?.imageRenditions.isNullOrEmpty() -> null to item.imageRenditions
                !item.imageAssetIdFallback.isNullOrEmpty() -> item.imageAssetIdFallback to null
                else -> null to item.imageRenditionsFallback
            }
            CoverArtImage(assetId, renditions, fallbackImage = rememberVectorPainter(Icons.Filled.MusicNote), width = 240.dp)
        }
        // With no item or no title, the text is empty but stays clickable.
        Text(
            mediaItem?.mediaMetadata?.title?.toString().orEmpty(),
            Modifier.padding(top = 16.dp).clickable(onClick = onTitleClicked),
            style = MaterialTheme.typography.titleLarge, maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        // The artist line is only drawn when the metadata has an artist.
        mediaItem?.mediaMetadata?.artist?.let { Text(it.toString(), style = MaterialTheme.typography.bodyMedium, maxLines = 1) }
    }
}

@Composable
fun PlayerControls(state: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        PlayerControlProgress(state)
        PlayerControlUpperButtons(state)
        PlayerControlLowerButtons(state)
    }
}

/** The seek bar with the position and the duration; letting go of the thumb seeks there. */
@Composable
fun PlayerControlProgress(state: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier) {
    val progress by state.mediaLibraryMediaProgressFlow.collectAsStateWithLifecycle()
    // While the user drags the thumb, seekPosition holds the thumb's position, so playback
    // progress cannot move it mid-drag.
    var seekPosition by remember { mutableStateOf<Float?>(null) }
    // A negative duration is treated as 0.
    val duration = (progress?.duration ?: 0L).coerceAtLeast(0L)
    // Outside a drag the position is clamped to the duration: 90000 reported against a 60000
    // duration shows 60000.
    val position = seekPosition ?: (progress?.position ?: 0L).coerceIn(0L, duration).toFloat()
    Column(modifier.fillMaxWidth()) {
        // The first change of a drag, seen as seekPosition still null, calls onSeekStarted once.
        // Letting go seeks to the truncated thumb position and clears the drag.
        Slider(
            value = position,
            onValueChange = {
                if (seekPosition == null) state.onSeekStarted()
                seekPosition = it
            },
            valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
            onValueChangeFinished = {
                seekPosition?.let { state.onSeekFinished(it.toLong()) }
                seekPosition = null
            },
        )
        Row(Modifier.fillMaxWidth()) {
            // During a drag this time follows the thumb, not playback.
            Text(state.formatProgress(position.toLong()), style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.weight(1f))
            Text(state.formatProgress(duration), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** Previous track, replay 10 (or previous paragraph), play/pause, forward 10 (or next paragraph), next track. */
@Composable
fun PlayerControlUpperButtons(state: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier) = PlayerButtonRow(
    modifier, state.fullLeftOuterButtonInfoFlow, state.fullLeftInnerButtonInfoFlow, state.playPauseButtonInfoFlow,
    state.fullRightInnerButtonInfoFlow, state.fullRightOuterButtonInfoFlow,
)

/** Cast, speed, sleep timer, shuffle and repeat. */
@Composable
fun PlayerControlLowerButtons(state: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier) = PlayerButtonRow(
    modifier, state.castButtonInfoFlow, state.speedPlaybackButtonInfoFlow, state.sleepButtonInfoFlow,
    state.shuffleButtonInfoFlow, state.repeatButtonInfoFlow,
)

/** The buttons of [flows], evenly spaced in one row. */
@Composable
private fun PlayerButtonRow(modifier: Modifier, vararg flows: StateFlow<PlayerButtonInfo>) {
    // Each flow is collected separately, and the buttons keep the order in which the flows were
    // passed.
    val buttons = flows.map { it.collectAsStateWithLifecycle().value }
    Row(modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        buttons.forEach { PlayerButton(it) }
    }
}

/** One player button as its model describes it; nothing for a null or hidden one. */
@Composable
internal fun PlayerButton(info: PlayerButtonInfo) {
    // Every model variant draws nothing when it is hidden. A null model also draws nothing.
    when (info) {
        is MediaButtonUiModel.MediaIconButtonInfo -> if (info.visible) {
            IconButton(onClick = info.action, enabled = info.enabled) { Icon(info.buttonIcon, info.contentDescription) }
        }
        is MediaButtonUiModel.MediaIconToggleButtonInfo -> if (info.visible) {
            // The new checked value is ignored. Tapping only runs the model's action, which leaves
            // any change of the checked state to the model.
            IconToggleButton(checked = info.checked, onCheckedChange = { info.action() }, enabled = info.enabled) { Icon(info.buttonIcon, info.contentDescription) }
        }
        is MediaButtonUiModel.MediaIconTextButtonInfo -> if (info.visible) {
            TextButton(onClick = info.action, enabled = info.enabled) {
                Icon(info.buttonIcon, info.contentDescription)
                info.text?.let { Text(it, Modifier.padding(start = 4.dp)) }
            }
        }
        is MediaButtonUiModel.MediaTextButtonInfo -> if (info.visible) {
            TextButton(onClick = info.action, enabled = info.enabled) { Text(info.text()) }
        }
        is MediaButtonUiModel.CastIconButtonInfo -> if (info.castManager?.castContext != null) CastButton(info)
        null -> Unit
    }
}

/**
 * The queue: a row per item (a click plays it, its menu deletes it), reordered by dragging its handle; the playing
 * item is kept in view.
 */
@Composable
fun PlayingNextContent(uiState: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier, isEnabled: Boolean = true) {
    // items holds pairs, and only their second element, the MediaItem, is shown.
    val items by uiState.currentMediaItemsFlow.collectAsStateWithLifecycle()
    val currentMediaItem = uiState.currentMediaItemFlow.collectAsStateWithLifecycle()
    val playing = uiState.isPlayingFlow.collectAsStateWithLifecycle()
    // The player's queue; a drag reorders it here until the player's queue follows.
    val mediaItems = remember(items) { items.map { it.second }.toMutableStateList() }
    // The drag callback is remembered once, so it reaches the list through this updated reference
    // rather than a stale capture.
    val currentMediaItems by rememberUpdatedState(mediaItems)
    // -1 means no move yet in this drag.
    val startIndex = remember { mutableIntStateOf(-1) }
    val endIndex = remember { mutableIntStateOf(-1) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val dragDropState = remember(listState, scope) {
        // Over one drag, startIndex keeps the first source and endIndex the latest target. Moving
        // an item 2 to 3 and then 3 to 4 leaves start 2 and end 4. Each move also moves the item
        // in the local list.
        ListDragDropState(listState, scope) { from, to ->
            if (startIndex.intValue < 0) startIndex.intValue = from
            endIndex.intValue = to
            currentMediaItems.add(to, currentMediaItems.removeAt(from))
        }
    }
    // True until the first scroll to the playing item. The callback below lets
    // scrollPlayingNextToCurrent clear it.
    var scrollToInitialItem by remember { mutableStateOf(true) }
    // The list scrolls again when the playing item changes or the queue's length changes.
    LaunchedEffect(currentMediaItem.value, mediaItems.size) {
        // After the first scroll, an unlaid-out list, one with no visible items yet, is left
        // alone.
        if (listState.layoutInfo.visibleItemsInfo.isNotEmpty() || scrollToInitialItem) {
            scrollPlayingNextToCurrent(listState, mediaItems, currentMediaItem.value, scrollToInitialItem) { scrollToInitialItem = it }
        }
    }
    LazyColumn(modifier.fillMaxWidth(), state = listState, userScrollEnabled = isEnabled) {
        // Keys come from playingNextKey, so a song queued twice still gets distinct keys.
        items(mediaItems.size, key = { playingNextKey(mediaItems, it) }) { index ->
            PlayingNextContentItemsIndexedLambda(mediaItems, dragDropState, uiState, startIndex, endIndex, playing, currentMediaItem)(this, index)
        }
    }
}

// A song queued twice gets a key of its own for each time: its media id, then how many times it stands before.
private fun playingNextKey(items: List<MediaItem>, index: Int): String {
    // For [a, b, a] the keys are a, b and a#1.
    val mediaId = items[index].mediaId
    val before = (0 until index).count { items[it].mediaId == mediaId }
    return if (before == 0) mediaId else "$mediaId#$before"
}

@Composable
fun PlayingNextListItem(
    isDragging: Boolean,
    listDragDropState: ListDragDropState,
    isPlaying: Boolean,
    mediaItem: MediaItem,
    currentMediaItem: MediaItem?,
    onMediaItemClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDragEnd: () -> Unit,
) {
    // Each row owns its menu's open state, so opening one row's menu leaves the others closed.
    val expandedMenu = remember { mutableStateOf(false) }
    // The row rises slightly while it is being dragged, so it stands out above its neighbours.
    Surface(tonalElevation = if (isDragging) 4.dp else 0.dp) {
        PlayingNextListItemBody(
            androidx.compose.ui.platform.LocalHapticFeedback.current, onMediaItemClicked, mediaItem, expandedMenu,
            onDeleteClicked, currentMediaItem, isPlaying, listDragDropState, onDragEnd,
        )
    }
}

@Composable
fun PlayingNextListItemTitle(mediaItem: MediaItem) {
    // A missing title shows as an empty single line.
    Text(mediaItem.mediaMetadata.title?.toString().orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The artist, and the item's menu (opened by a long press) with its Delete entry. */
@Composable
fun PlayingNextListItemMenu(mediaItem: MediaItem, expandedMenu: MutableState<Boolean>, onDeleteClicked: () -> Unit) {
    Box {
        Text(mediaItem.mediaMetadata.artist?.toString().orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The menu's open state is shared with the row, so setting it false here also closes it
        // for the row.
        DropdownMenu(expanded = expandedMenu.value, onDismissRequest = { expandedMenu.value = false }) {
            PlayingNextListItemSlot(onDeleteClicked, expandedMenu)(this)
        }
    }
}

/** The drag handle: dragging it moves the item through the list; letting go reports the move. */
@Composable
fun PlayingNextListItemDrag(listDragDropState: ListDragDropState, mediaItem: MediaItem, onDragEnd: () -> Unit) {
    Icon(
        Icons.Filled.DragHandle, null,
        Modifier.size(40.dp).padding(8.dp).pointerInput(listDragDropState, mediaItem.mediaId) {
            // The drag starts with the visible row whose list key equals the media id, and
            // onDragStart does nothing when none matches. Ending or cancelling the drag both reset
            // the drag state before calling onDragEnd. Consuming each change keeps the list from
            // also taking the drag as a scroll.
            detectDragGestures(
                onDragStart = { listDragDropState.onDragStart(mediaItem.mediaId) },
                onDragEnd = { listDragDropState.onDragInterrupted(); onDragEnd() },
                onDragCancel = { listDragDropState.onDragInterrupted(); onDragEnd() },
                onDrag = { change, offset -> change.consume(); listDragDropState.onDrag(offset) },
            )
        },
    )
}

@Composable
fun PlayingNextRemoveText() {
    // The label of the row menu's delete entry.
    Text(stringResource(R.string.delete))
}
