/*
 * Writes its argument into the shared MutableStateFlow and returns Unit. When classId is 0 the
 * argument is cast to MediaLibraryDragAnchor; for any other classId it is cast to Dp. An argument
 * of the wrong type throws ClassCastException.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.media.common.MediaLibraryDragAnchor

class DragAnchorLambda(
    private val impl: MutableStateFlow<
        Any?>,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                impl.value = p1 as MediaLibraryDragAnchor
                return Unit
            }

            else -> {
                impl.value = p1 as Dp
                return Unit
            }
        }
    }
}
