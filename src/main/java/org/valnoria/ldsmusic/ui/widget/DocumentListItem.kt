/*
 * Draws one row of a document list in Compose. DocumentListItem builds the trailing slot from the
 * edit-mode flag and then hands everything to ListItemContent. ListItemContent wraps a Material3
 * ListItem in a Surface that sets elevation and dimming. Its leading slot shows the item's images
 * inside a playing indicator and, in edit mode, a drag handle for reordering. Clicks are routed by
 * edit mode and catalogue membership, and dragging goes through the shared GridDragDropState under
 * a per-row key.
 */
package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.ui.PlayingAnimation
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.draggable.gridLongPressDragContainer
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.catalogs.CatalogueListItemDefaults
import org.valnoria.media.documentId
import org.valnoria.media.locale

/**
 * Public entry for a row: isPlaying and currentMediaItem have no defaults, so every caller must
 * supply playback state; all other inputs default to a plain, clickable, non-edit row.
 */
@Composable
fun DocumentListItem(
    id: MediaId,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: HtmlString? = null,
    imageModels: List<Any> = emptyList(),
    downloadState: DownloadState? = null,
    isEditModeEnabled: Boolean = false,
    showAccessbilityArrows: Boolean = true,
    isItemChecked: Boolean = false,
    onCheckItem: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
    position: Int = 0,
    onClickChangePosition: (Int, Int) -> Unit = { _, _ -> },
    checkboxColors: CheckboxColors = CheckboxDefaults.colors(),
    isPlaying: Boolean,
    currentMediaItem: MediaItem?,
    key: String? = null,
    isSelected: Boolean = false,
    gridDragDropState: GridDragDropState? = null,
    onDragEnd: (() -> Unit)? = null,
    isItemInCatalog: Boolean = true,
    onShowUnavailableDialog: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The cast assumes the platform returns an AccessibilityManager for this service name.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The enabled flag is read once per manager instance and cached by remember, so recomposition
    // does not query the system service again.
    val isScreenReaderActive = remember(accessibilityManager) { accessibilityManager.isEnabled }

    // Only one trailing layout is ever shown: in edit mode downloadState and trailingContent are
    // ignored, and outside edit mode the checkbox and arrows are never drawn.
    val trailingComposable: @Composable () -> Unit = when {
        isEditModeEnabled -> {
            {
                Row(verticalAlignment = Alignment.Top) {
                    // The reorder arrows appear only when accessibility is enabled and the caller
                    // allows them; they pass the row's position to onClickChangePosition.
                    if (isScreenReaderActive && showAccessbilityArrows) {
                        UpDownAccessibilityArrows(position, onClickChangePosition)
                    }
                    // The checkbox is fully controlled by isItemChecked; the new checked value is
                    // discarded and onCheckItem is called as a toggle, so with a null onCheckItem
                    // tapping it changes nothing. Its content description is the row title.
                    Checkbox(
                        checked = isItemChecked,
                        onCheckedChange = { onCheckItem?.invoke() },
                        modifier = Modifier.semantics { contentDescription = title },
                        colors = checkboxColors
                    )
                }
            }
        }

        else -> {
            {
                Row(verticalAlignment = Alignment.Top) {
                    // The download indicator is placed first, centred vertically, with 8dp of
                    // start padding separating it from the text.
                    DownloadedIcon(
                        downloadState = downloadState,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically)
                    )
                    // Caller-supplied trailing content follows the download indicator and is
                    // optional.
                    trailingContent?.invoke()
                }
            }
        }
    }

    // The drag key is the explicit key when given, otherwise the MediaId's string form; for
    // example, a null key makes the key id.toString().
    val keyId = key ?: id.toString()

    ListItemContent(
        isSelected = isSelected,
        isItemInCatalog = isItemInCatalog,
        isEditModeEnabled = isEditModeEnabled,
        gridDragDropState = gridDragDropState,
        key = keyId,
        mediaId = id,
        title = title,
        subtitle = subtitle,
        imageModels = imageModels,
        isPlaying = isPlaying,
        currentMediaItem = currentMediaItem,
        modifier = modifier,
        trailing = trailingComposable,
        onClick = onClick,
        onDragEnd = onDragEnd,
        onShowUnavailableDialog = onShowUnavailableDialog,
    )
}

/**
 * Stateless renderer for the row; every behaviour is chosen by the flags and callbacks passed in
 * from DocumentListItem.
 */
@Composable
fun ListItemContent(
    isSelected: Boolean,
    isItemInCatalog: Boolean,
    isEditModeEnabled: Boolean,
    gridDragDropState: GridDragDropState?,
    key: String,
    mediaId: MediaId,
    title: String,
    subtitle: HtmlString?,
    imageModels: List<Any>,
    isPlaying: Boolean,
    currentMediaItem: MediaItem?,
    modifier: Modifier,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit,
    onDragEnd: (() -> Unit)?,
    onShowUnavailableDialog: (() -> Unit)?,
) {
    // A selected row is raised with a 4dp shadow; unselected rows lie flat at 0dp.
    Surface(
        shadowElevation = when {
            isSelected -> 4.dp
            else -> 0.dp
        },
        modifier = Modifier.alpha(
            when (isItemInCatalog) {
                true -> 1f
                // Rows not in the catalogue are drawn at 38% opacity, and this applies to the
                // whole surface, including images and trailing controls.
                false -> 0.38f
            }
        ),
    ) {
        Box {
            // In edit mode or when the item is not in the catalog, clicks go to onShowUnavailableDialog
            val onClickHandler = remember(isEditModeEnabled, isItemInCatalog, onClick, onShowUnavailableDialog) {
                {
                    when {
                        // When onShowUnavailableDialog is null in this case, the click does
                        // nothing and onClick is not called.
                        isEditModeEnabled || !isItemInCatalog -> onShowUnavailableDialog?.invoke()
                        else -> onClick()
                    }
                    // The trailing Unit makes the lambda's type () -> Unit, because the safe-call
                    // branch yields Unit? and would not fit clickable's parameter.
                    Unit
                }
            }
            // The caller's modifier and the click handler apply to the ListItem, not the Surface,
            // so shadow and alpha stay outside any caller padding.
            val combinedModifier = modifier.clickable(onClick = onClickHandler)
            // This scheme supplies the drag overlay tint and the list container colour used inside
            // the slots below.
            val colorScheme = AppTheme.colorScheme
            ListItem(
                headlineContent = { Text(text = title) },
                modifier = combinedModifier,
                supportingContent = subtitle?.let {
                    // When subtitle is null the supporting slot is null, so ListItem lays out a
                    // headline-only row.
                    @Composable {
                        Text(text = it.toAnnotatedString())
                    }
                },
                leadingContent = {
                    PlayingAnimation(
                        isPlaying =
                            isPlaying &&
                                    currentMediaItem?.documentId == mediaId.documentId.value &&
                                    currentMediaItem?.locale == mediaId.locale.value,
                        modifier = Modifier.background(
                            color = MaterialTheme.colorScheme.onPrimary,
                            shape = RectangleShape
                        ),
                        contentAlignment = Alignment.Center,
                        overlayColor = Color.Black.copy(alpha = 0.5f),
                    ) {
                        // The playing indicator is active only when isPlaying is true and both
                        // documentId and locale of the current media item match this MediaId. For
                        // example, the same document in another locale shows no animation.
                        Box(contentAlignment = Alignment.TopStart) {
                            CompositeImageView(
                                images = imageModels,
                                modifier = Modifier.size(CatalogueListItemDefaults.imageSize)
                            )
                            // The drag handle needs both edit mode and a drag state; edit mode
                            // without a GridDragDropState shows no handle and no dragging.
                            if (isEditModeEnabled && gridDragDropState != null) {
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(
                                            color = colorScheme.surface.copy(alpha = 0.6f),
                                            shape = RectangleShape
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The long-press drag gesture is attached to the handle icon
                                    // only, so the rest of the row keeps its click behaviour, and
                                    // the key ties the drag to this row in the shared state.
                                    Icon(
                                        imageVector = Icons.Default.DragHandle,
                                        contentDescription = stringResource(R.string.playlist_drag_handle_acc),
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .gridLongPressDragContainer(
                                                key = key,
                                                dragDropState = gridDragDropState,
                                                onDragEnd = onDragEnd
                                            )
                                    )
                                }
                            }
                        }
                    }
                },
                trailingContent = trailing,
                overlineContent = null,
                colors = ListItemDefaults.colors(
                    containerColor = colorScheme.background,
                ),
            )
        }
    }
}
