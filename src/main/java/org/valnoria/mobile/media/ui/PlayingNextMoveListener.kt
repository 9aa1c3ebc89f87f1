/*
 * A shared singleton that fits the (from, to) ItemPosition callback shape, and its invoke does
 * nothing with either position.
 */
package org.valnoria.mobile.media.ui

import org.burnoutcrew.reorderable.ItemPosition

object PlayingNextMoveListener : Function2<ItemPosition, ItemPosition, Unit> {
    override fun invoke(p1: ItemPosition, p2: ItemPosition) {
    }
}
