/*
 * Wraps one lazy-list row for drag reordering. The dragged row, or the just-dropped row while it
 * springs back, is raised and shifted vertically by the offset ListDragDropState holds.
 * itemContent is told whether this row is the dragged one.
 */
package org.valnoria.media.ui.compose.draggable

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import org.valnoria.media.ui.compose.draggable.ListDragDropState

@Composable
fun DraggableListItem(
  listDragDropState: ListDragDropState,
  index: Int,
  modifier: Modifier = Modifier,
  itemContent: @Composable (Boolean) -> Unit
) {
  val dragging = index == listDragDropState.draggingItemIndex
  val itemModifier =
      if (dragging) {
        // zIndex 1 keeps the shifted row drawn over the rows it passes.
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = listDragDropState.draggingItemOffset }
      } else if (index == listDragDropState.previousIndexOfDraggedItem) {
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = listDragDropState.previousItemOffset.value }
      } else {
        modifier
      }
  Column(itemModifier) { itemContent(dragging) }
}
