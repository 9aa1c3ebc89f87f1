/*
 * Wraps onItemsOrderChanged as a two-argument callback that forwards the from and to indices
 * unchanged to the view model.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class ItemsOrderChangedAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function2<Int, Int, Unit> {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        receiver.onItemsOrderChanged(fromIndex, toIndex)
    }
}
