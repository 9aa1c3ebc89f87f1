/*
 * Reorder callback that takes a from index and a to index. With capability 0 it passes both
 * indices to an optional two-argument callback. With any other value it moves an entry within a
 * snapshot list held in State.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.Unit
import kotlin.text.StringsKt__IndentKt

internal class PlaylistSongsItemsLambda7(
  private val capability: Int,
  private val value: Any?,
) : Function2<Int, Int, Unit> {
  public override operator fun invoke(fromIndex: Int, toIndex: Int) {
    when (capability) {
      // A null callback makes this branch do nothing.
      0 -> {
        (value as Function2<Int, Int, Unit>?)?.invoke(fromIndex, toIndex)
      }
      else -> {
        // Moves the entry inside the current list, if there is one
        val list = (value as State<*>).value as SnapshotStateList<*>?
        if (list != null) {
          StringsKt__IndentKt.move(list, fromIndex, toIndex)
        }
      }
    }
  }
}
