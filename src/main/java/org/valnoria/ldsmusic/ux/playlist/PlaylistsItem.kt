/*
 * Renders one playlist row that works in two modes. In normal mode a tap opens the playlist. In
 * edit mode a tap toggles the row's selection, and a drag handle over the artwork reorders rows
 * through the shared GridDragDropState. Edit mode also adds a trailing checkbox. When
 * accessibility is enabled, up/down arrows sit before the checkbox and move the row by position
 * without dragging. During an add-or-copy flow, playlists shared with the user are dimmed and
 * cannot be tapped.
 */
package org.valnoria.ldsmusic.ux.playlist

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.SharedRow
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.draggable.gridLongPressDragContainer
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.CompositeImageView
import org.valnoria.ldsmusic.ui.widget.UpDownAccessibilityArrows
import org.valnoria.ldsmusic.ux.catalogs.CatalogueListItemDefaults

/**
 * The caller owns all state; this row only reports taps, checks, moves and drag end through its
 * callbacks. The default onClickChangePosition is a remembered no-op, so it keeps the same
 * instance across recompositions.
 */
@Composable
fun PlaylistsItem(
    title: String,
    imageAssetId: List<Any>,
    onClick: () -> Unit,
    isEditModeEnabled: Boolean,
    isItemChecked: Boolean,
    onCheckItem: () -> Unit,
    modifier: Modifier = Modifier,
    position: Int = 0,
    onClickChangePosition: (Int, Int) -> Unit = remember { { _, _ -> } },
    key: String? = null,
    isElevated: Boolean = false,
    gridDragDropState: GridDragDropState,
    onDragEnd: (() -> Unit)? = null,
    isSharedWithMePlaylist: Boolean = false,
    isSharedWithOthersPlaylist: Boolean = false,
    isAddOrCopyPlaylist: Boolean = false,
) {
    val context = LocalContext.current
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // isEnabled is true when any accessibility service is on, not only a screen reader. The value
    // is read at first composition and is re-read only if the manager instance changes.
    val isScreenReaderActive = remember(accessibilityManager) { accessibilityManager.isEnabled }

    // A raised row gets a 4 dp shadow; otherwise the surface stays flat.
    Surface(shadowElevation = if (isElevated) 4.dp else 0.dp) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Outside edit mode this is null, so ListItem leaves the trailing slot empty.
            val trailingContent: (@Composable () -> Unit)? = if (isEditModeEnabled) {
                {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        if (isScreenReaderActive) {
                            UpDownAccessibilityArrows(position, onClickChangePosition)
                        }
                        Checkbox(
                            checked = isItemChecked,
                            onCheckedChange = { onCheckItem() },
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                // The title labels the checkbox, so a screen reader announces
                                // which playlist it selects. With mergeDescendants false, the
                                // checkbox stays its own focus target.
                                contentDescription = title
                            },
                        )
                    }
                }
            } else null

            val alpha = if (isAddOrCopyPlaylist && isSharedWithMePlaylist) AppTheme.alpha.disabled else 1f
            // && binds tighter than ||, so this equals !(isAddOrCopyPlaylist &&
            // isSharedWithMePlaylist). For example, add-or-copy with a shared-with-me playlist
            // gives the disabled alpha and enabled false; every other flag combination gives alpha
            // 1 and enabled true.
            val enabled = isAddOrCopyPlaylist && !isSharedWithMePlaylist || !isAddOrCopyPlaylist

            // In edit mode a tap anywhere on the row calls onCheckItem, the same as the checkbox,
            // instead of onClick. When enabled is false, neither callback fires and the row is
            // also drawn at reduced alpha.
            ListItem(
                headlineContent = {
                    Column {
                        Text(text = title, modifier = Modifier.padding(start = 16.dp))
                        if (isSharedWithMePlaylist || isSharedWithOthersPlaylist) {
                            SharedRow()
                        }
                    }
                },
                leadingContent = {
                    Box(contentAlignment = Alignment.TopStart) {
                        CompositeImageView(
                            images = imageAssetId,
                            modifier = Modifier.size(CatalogueListItemDefaults.imageSize)
                        )
                        if (isEditModeEnabled) {
                            // matchParentSize makes the scrim cover exactly the artwork's bounds.
                            // The surface colour at 0.6 alpha keeps the centred handle readable
                            // over the images.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(AppTheme.colorScheme.surface.copy(alpha = 0.6f), RectangleShape),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Only the handle starts a drag, and only after a long press.
                                // key.toString() turns a null key into the text "null" before it
                                // reaches the drag state. onDragEnd is passed through unchanged,
                                // so it may be null.
                                Icon(
                                    Icons.Rounded.DragHandle,
                                    contentDescription = stringResource(R.string.playlist_drag_handle_acc),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .gridLongPressDragContainer(
                                            gridDragDropState,
                                            key.toString(),
                                            onDragEnd
                                        )
                                )
                            }
                        }
                    }
                },
                trailingContent = trailingContent,
                modifier = Modifier
                    .alpha(alpha)
                    .clickable(
                        enabled = enabled,
                        onClick = { if (isEditModeEnabled) onCheckItem() else onClick() },
                    ),
            )
        }
    }
}
