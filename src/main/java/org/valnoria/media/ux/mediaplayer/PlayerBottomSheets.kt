/*
 * Composables for the player's modal sheets. PlayerFullBottomSheet opens a sheet whenever
 * state.bottomSheetDataFlow holds data and draws it through PlayerBottomSheetContent. Dismissing
 * the sheet resets that data. The speed and sleep-timer bodies are lazy lists of radio rows built
 * from BottomSheetItem. The custom-speed row adds a minus/plus stepper around the stored custom
 * speed. Selection arrives as flows or plain values, and every tap is handed to a callback, so
 * nothing here changes the selection itself.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.ldsmusic.R
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayerUiState
import androidx.compose.runtime.getValue

@Composable
fun BottomSheetCustomSpeedItem(
    type: MediaLibraryAudioPlaybackSpeedType,
    type2: MediaLibraryAudioPlaybackSpeedType?,
    customSpeedFlow: StateFlow<Float?>,
    modifier: Modifier = Modifier,
    onCustomSpeedChanged: (Float) -> Unit,
    onSelected: () -> Unit,
) {
    // Inside this block, value is the latest custom speed, collected only while the lifecycle is
    // at least started. A null value is treated as 1 by the stepper and by the label.
    with(customSpeedFlow.collectAsStateWithLifecycle()) {
        // The whole row is clickable, so a tap anywhere outside the stepper buttons selects the
        // custom type.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onSelected() }
                .padding(horizontal = 19.dp)
                ,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // type2 is the currently chosen type. When it is null, or any type other than this
            // one, the radio shows unchecked.
            RadioButton(
                selected = type == type2,
                onClick = { onSelected() }
            )
            // The weight takes the free width, which pushes the stepper to the row's end.
            Text(stringResource(type.stringResId), modifier = Modifier.weight(1f))
            // Each tap sends the shown speed minus 0.1. With no stored speed it steps from 1, so
            // the first tap sends 0.9. Tapping does not select the custom type.
            ListItemClickableIcon(
                imageVector = Icons.Outlined.Remove,
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = CircleShape)
                    .padding(4.dp),
                contentDescription = null,
                onClick = { onCustomSpeedChanged((value ?: 1f) - 0.1f) }
            )
            // The label is built from the same value, with 1 when it is null, that the stepper
            // steps from, so it shows the speed a tap changes.
            Text(
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = MaterialTheme.shapes.small)
                    .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                text = playbackSpeedLabel(value ?: 1f)()
            )
            // Each tap sends the shown speed plus 0.1, so a stored 1.0 becomes 1.1.
            ListItemClickableIcon(
                imageVector = Icons.Outlined.Add,
                modifier = modifier
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.onSurface, shape = CircleShape)
                    .padding(4.dp),
                contentDescription = null,
                onClick = { onCustomSpeedChanged((value ?: 1f) + 0.1f) }
            )
        }
    }
}

/**
 * A plain radio row. A tap on either the row or its radio reaches onItemClicked. Whether it shows
 * as selected is decided entirely by the caller.
 */
@Composable
fun BottomSheetItem(text: String, selected: Boolean, onItemClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked() }
            .padding(horizontal = 19.dp)
            ,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = { onItemClicked() }
        )
        Text(text, modifier = Modifier.weight(1f))
    }
}

/**
 * The speed sheet's body: one row per entry of speedTypes, in that order, with the row matching
 * the collected type checked.
 */
@Composable
fun PlaybackSpeedBottomSheetContent(
    playbackSpeedTypeFlow: StateFlow<MediaLibraryAudioPlaybackSpeedType?>,
    speedTypes: List<MediaLibraryAudioPlaybackSpeedType>,
    customSpeedFlow: StateFlow<Float?>,
    onAudioPlaybackSpeedCustomChanged: (Float) -> Unit,
    onPlaybackSpeedTypeSelected: (MediaLibraryAudioPlaybackSpeedType) -> Unit,
    modifier: Modifier = Modifier
) {
    // While the flow holds null, no row is checked.
    val playbackSpeedType by playbackSpeedTypeFlow.collectAsStateWithLifecycle()
    LazyColumn(
        modifier = modifier.navigationBarsPadding()
    ) {
        // Rows are keyed by the enum name, and LazyColumn needs unique keys, so speedTypes must
        // list each type at most once.
        items(
            items = speedTypes,
            key = { it.name }
        ) { speedType ->
            when (speedType) {
                // Only SPEED_CUSTOM gets the stepper row; every other type is a plain radio row.
                MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM -> {
                    BottomSheetCustomSpeedItem(
                        type = speedType,
                        type2 = playbackSpeedType,
                        customSpeedFlow = customSpeedFlow,
                        onCustomSpeedChanged = onAudioPlaybackSpeedCustomChanged,
                        onSelected = {
                            onPlaybackSpeedTypeSelected(speedType)
                        }
                    )
                }

                else -> {
                    BottomSheetItem(
                        text = stringResource(speedType.stringResId),
                        selected = speedType == playbackSpeedType,
                        onItemClicked = { onPlaybackSpeedTypeSelected(speedType) }
                    )
                }
            }
        }
    }
}

/**
 * The player's own sheet host. It shows whatever bottomSheetDataFlow holds, opened straight to
 * full height. Dismissing it resets that data, which removes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerFullBottomSheet(
    state: AnchoredMediaPlayerUiState,
    modifier: Modifier = Modifier,
) {
    // Inside this block, value is the current sheet data, or null when no sheet is requested.
    with(state.bottomSheetDataFlow.collectAsStateWithLifecycle()) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // The sheet state is remembered outside this check so it is kept across shows;
        // skipPartiallyExpanded opens the sheet straight to full height.
        if (value != null) {
            // After resetBottomSheetData empties the flow, the null check above drops the sheet
            // from the composition.
            ModalBottomSheet(
                onDismissRequest = { state.resetBottomSheetData() },
                modifier = modifier,
                sheetState = sheetState,
                content = {
                    value?.let { bottomSheetData ->
                        PlayerBottomSheetContent(
                            bottomSheetData = bottomSheetData,
                        )
                    }
                },
            )
        }
    }
}

/**
 * The sleep-timer sheet's body: one radio row per entry of sleepTimerTypes, with the entry
 * matching sleepTimerType checked.
 */
@Composable
fun SleepTimerBottomSheetContent(
    sleepTimerType: MediaLibrarySleepTimerType,
    sleepTimerTypes: List<MediaLibrarySleepTimerType>,
    onSleepTimeTypeSelected: (MediaLibrarySleepTimerType) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.navigationBarsPadding()
    ) {
        // The key is the type's value, or its name where the value is null. Keys must be unique,
        // so entries with equal non-null values cannot share the list.
        items(
            items = sleepTimerTypes,
            key = { type -> type.value ?: type.name }
        ) { currentSleepTimerType ->
            BottomSheetItem(
                text = stringResource(currentSleepTimerType.stringResId),
                selected = when (currentSleepTimerType) {
                    // ALL_SONGS_FINISHED is matched by name and every other type by value, so two
                    // types sharing a value both show as selected.
                    MediaLibrarySleepTimerType.ALL_SONGS_FINISHED -> sleepTimerType.name == currentSleepTimerType.name
                    else -> sleepTimerType.value == currentSleepTimerType.value
                },
                onItemClicked = { onSleepTimeTypeSelected(currentSleepTimerType) }
            )
        }
    }
}

/** The sheet's title above its content. */
@Composable
fun PlayerBottomSheetContent(bottomSheetData: MediaLibraryBottomSheetUiData) {
    Column {
        // The title is resolved from its resource id here, above whatever content the data
        // supplies.
        Text(stringResource(bottomSheetData.bottomSheetTitleBarText), Modifier.padding(horizontal = 24.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
        bottomSheetData.bottomSheetContent()
    }
}

/** A small icon button in a list row. */
@Composable
fun ListItemClickableIcon(imageVector: ImageVector, modifier: Modifier = Modifier, contentDescription: String?, onClick: () -> Unit) {
    // The modifier is applied to the Icon, not the IconButton, so a caller's border and padding
    // wrap the glyph inside the button's touch area.
    IconButton(onClick = onClick) { Icon(imageVector, contentDescription, modifier) }
}
