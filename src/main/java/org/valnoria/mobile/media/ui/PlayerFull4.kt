/*
 * Builds the full-screen player's edit-mode delete button and the bodies of two dialogs: one where
 * several items can be picked, and one with radio options. The multi-select dialog keeps its picks
 * in a SnapshotStateList that the caller owns. Each click adds or removes an entry in that list,
 * and the positive button hands the same list back. The radio dialog keeps no selection of its own
 * and passes each choice straight to optionSelectClick. Both dialogs show a button only when its
 * handler and its text are both non-null, but they place their two buttons in opposite orders.
 */
package org.valnoria.mobile.media.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.valnoria.ldsmusic.ui.widget.fab.PlayNextScreenFloatingActionButton
import org.valnoria.mobile.media.PlayerContentTabs
import org.valnoria.mobile.ui.compose.material3.dialog.DialogDefaults
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItems
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogItems

/**
 * Reads the tab and edit-mode State values during composition, so the button appears or disappears
 * as they change. A click hands the deletion to deletePlayNextItems, with playerState passed in as
 * its playNextViewModel.
 */
@Composable
internal fun PlayNextFabContent(
    selectedSheetTab: State<PlayerContentTabs>,
    isEditModeEnable: State<Boolean>,
    selectedPlayingNextItems: State<List<Any>>,
    reorderableState: ReorderableLazyListState,
    uiCoroutineScope: CoroutineScope,
    playerState: PlayerState,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // Unless the playing-next tab is selected and edit mode is on, nothing is emitted at all, so
    // the button is removed rather than greyed out.
    if (selectedSheetTab.value == PlayerContentTabs.PLAYING_NEXT_TAB && isEditModeEnable.value) {
        // With zero selected items the button is still shown, but enabled is false. With one or
        // more selected items it is enabled.
        val enabled = selectedPlayingNextItems.value.isNotEmpty()

        PlayNextScreenFloatingActionButton(
            enabled = enabled,
            reorderableState = reorderableState,
        ) {
            deletePlayNextItems(
                uiCoroutineScope = uiCoroutineScope,
                context = context,
                playNextViewModel = playerState,
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

/**
 * The dialog does not copy selectedItem; it changes that list in place. Because it is a snapshot
 * list, every change triggers recomposition wherever the list is read. Both button texts are
 * composable lambdas, so they are evaluated during composition.
 */
@Composable
internal fun PlayerFullDialogContent(
    title: String?,
    body: String?,
    dialogDataItems: List<Any>,
    selectedItem: SnapshotStateList<Any?>,
    positiveButtonText: @Composable () -> String?,
    positiveButtonClick: ((SnapshotStateList<Any?>) -> Unit)?,
    negativeButtonText: @Composable () -> String?,
    negativeButtonClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .padding(DialogDefaults.DialogPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        title?.let {
            androidx.compose.material3.Text(
                text = title,
                style = androidx.compose.material3.MaterialTheme.typography.headlineSmall,
            )
        }
        body?.let {
            androidx.compose.material3.Text(
                text = body,
                modifier = Modifier
                    .padding(top = 16.dp),
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            )
        }
        // The list takes at most half of the screen height
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // Worked case: with screenHeightDp = 800 the list is capped at 400dp. Since min is 0dp, an
        // empty item list takes no height. The toggle works because remove returns false when the
        // item is absent, so the first click adds it and the second click removes it. Items in
        // dialogDataItems that are equal to each other toggle the same entry.
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = Modifier
                .padding(top = 16.dp)
                .heightIn(min = 0.dp, max = (screenHeightDp * 0.5).dp)
        ) {
            // Every click toggles the item in the shared selectedItem list, and the positive button hands
            // that same list back. The labelProvider casts each item to String, so dialogDataItems
            // must hold Strings or the cast throws. Descriptions are always empty.
            playerFullListItems(
                items = dialogDataItems,
                optionSelectClick = { if (!selectedItem.remove(it)) selectedItem.add(it) },
                selectedItem = selectedItem,
                labelProvider = { it as String },
                descriptionProvider = { "" },
            )
        }
        // The row is aligned to the end, and the negative button is emitted before the positive
        // one, so negative sits on the left.
        Row(
            horizontalArrangement = Arrangement.End,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = 24.dp,
                ),
        ) {
            // Each text lambda is called on every composition, even when its click handler is
            // null.
            val negativeText = negativeButtonText()
            if (negativeButtonClick != null && negativeText != null) {
                androidx.compose.material3.TextButton(onClick = {
                    negativeButtonClick()
                }) {
                    androidx.compose.material3.Text(text = negativeText)
                }
            }
            val positiveText = positiveButtonText()
            if (positiveButtonClick != null && positiveText != null) {
                // The positive handler receives the live selectedItem list itself, so later clicks
                // keep changing the list the handler was given.
                androidx.compose.material3.TextButton(onClick = {
                    positiveButtonClick(selectedItem)
                }) {
                    androidx.compose.material3.Text(text = positiveText)
                }
            }
        }
    }
}

/**
 * Unlike the multi-select dialog, this one keeps no selection state. optionSelectClick alone tells
 * the caller which option was picked, and the button texts are plain strings rather than
 * composables.
 */
@Composable
internal fun PlayerFullRadioDialogContent(
    title: String?,
    body: String?,
    radioDialogDataItems: RadioDialogDataItems<*>?,
    optionSelectClick: (Any) -> Unit,
    positiveButtonClick: (() -> Unit)?,
    positiveButtonText: String?,
    negativeButtonClick: (() -> Unit)?,
    negativeButtonText: String?,
) {
    Column(
        modifier = Modifier
            .padding(DialogDefaults.DialogPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        if (title != null) {
            androidx.compose.material3.Text(
                text = title,
                style = androidx.compose.material3.MaterialTheme.typography.headlineSmall,
            )
        }
        body?.let {
            androidx.compose.material3.Text(
                text = body,
                modifier = Modifier
                    .padding(top = 16.dp),
                style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            )
        }
        // When radioDialogDataItems is null the whole options area is skipped, and the buttons
        // follow the body directly.
        radioDialogDataItems?.run {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                RadioDialogItems(radioDialogDataItems, optionSelectClick)
            }
        }
        Row(
            horizontalArrangement = Arrangement.End,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = 24.dp,
                ),
        ) {
            // Here the positive button comes first, so in the end-aligned row it sits to the left
            // of the negative button. This is the opposite of PlayerFullDialogContent.
            if (positiveButtonClick != null && positiveButtonText != null) {
                androidx.compose.material3.TextButton(onClick = {
                    positiveButtonClick()
                }) {
                    androidx.compose.material3.Text(text = positiveButtonText)
                }
            }
            if (negativeButtonClick != null && negativeButtonText != null) {
                androidx.compose.material3.TextButton(onClick = {
                    negativeButtonClick()
                }) {
                    androidx.compose.material3.Text(text = negativeButtonText)
                }
            }
        }
    }
}
