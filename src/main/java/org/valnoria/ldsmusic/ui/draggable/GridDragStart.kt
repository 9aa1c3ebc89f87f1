package org.valnoria.ldsmusic.ui.draggable

import androidx.compose.ui.geometry.Offset

/**
 * Drag start in a grid: tells the drag state arg0 about the key arg1, then calls arg2 with
 * the offset p1.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 16).
 */
@Suppress("UNCHECKED_CAST")
internal fun onGridDragStart(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val offset: Offset = p1 as Offset
    (arg0 as GridDragDropState).onDragStart(arg1)
    val postAction: ((Offset) -> Unit)? = arg2 as ((Offset) -> Unit)?
    postAction?.invoke(offset)
    return Unit
}
