/*
 * One callback type serves two roles, chosen by receiver. It either sends a search-field text
 * change to the songs UI state, or stores a text layout's line count into a MutableState<Int>.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.Unit

internal class PlaylistSongsItemsLambda3(
  private val receiver: Int,
  private val `value`: Any?,
) : Function1<Any?, Unit> {
  public override operator fun invoke(p1: Any?) {
    // 0 forwards the typed query; any other id stores the text's line count
    when (receiver) {
      0 -> {
        // Any value other than a String fails this cast.
        val newTextFieldValue = p1 as String
        (value as PlaylistSongsUiState).onSearchQueryChange(newTextFieldValue)
      }
      else -> {
        val it = p1 as TextLayoutResult
        (value as MutableState<Int>).value = it.multiParagraph.lineCount
      }
    }
  }
}
