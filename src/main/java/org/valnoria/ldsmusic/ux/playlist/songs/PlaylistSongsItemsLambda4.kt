/*
 * No-argument callback whose action is chosen by capability. With 0 it clears the search query and
 * launches a grid scroll job. With any other value it either toggles edit mode or calls a supplied
 * callback.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import io.ktor.http.cio.CIOMultipartDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlaylistSongsItemsLambda4(
  private val uiState: PlaylistSongsUiState,
  private val `value`: Any?,
  private val cause: Any?,
  private val capability: Int,
) : Function0<Unit> {
  public override operator fun invoke() {
    when (capability) {
      // Clears the query, then launches the grid scroll job
      0 -> {
        uiState.onQueryChange("")
        val block = `PlaylistSongsItemsKt$PlaylistSongsItems$1$2$1$1`(cause as LazyGridState, null)
        (value as CIOMultipartDataBase).launch(block = block as suspend CoroutineScope.() -> Unit)
      }
      else -> {
        // While the MutableState<Boolean> held in cause is true, edit mode is toggled instead of
        // running the fallback callback.
        if ((cause as MutableState<Boolean>).value) {
          uiState.onToggleEditMode()
        } else {
          (value as Function0<*>).invoke()
        }
      }
    }
  }
}
