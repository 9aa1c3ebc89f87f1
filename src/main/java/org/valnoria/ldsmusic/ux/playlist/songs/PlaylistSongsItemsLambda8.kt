/*
 * Builds the playlist songs grid content in order: header items, one item per playlist entry, then
 * a bottom spacer. The whole header group is skipped while promptForDownloadSettings is true, and
 * the chips row inside it also requires showHeader. Header items get the playlist, edit-mode,
 * selection and name states. Song items get the drag-and-drop state, song list state, snackbar
 * host, context and item callbacks.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import io.ktor.http.cio.CIOMultipartDataBase
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.`SharedRowKt$$ExternalSyntheticLambda0`
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ux.playlist.`PlayListUiState$$ExternalSyntheticLambda0`

/**
 * States passed on as objects, such as playlist given to PlaylistDescriptionItem, are read when
 * the item draws rather than when this builder runs.
 */
internal class PlaylistSongsItemsLambda8(
  private val showHeader: Boolean,
  private val chipsList: List<PlaylistItem>,
  private val bottomPadding: Int,
  private val promptForDownloadSettings: MutableState<Boolean>,
  private val playlist: MutableState<Playlist?>,
  private val uiState: PlaylistSongsUiState,
  private val isPlaylistPreviewMode: MutableState<Boolean>,
  private val isEditMode: MutableState<Boolean>,
  private val selectedPlaylistItemIds: MutableState<List<Int>>,
  private val newName: MutableState<String>,
  private val showPlaylistEditor: MutableState<Boolean>,
  private val dragAndDropListState: GridDragDropState,
  private val songsList: MutableState<List<PlaylistItem>?>,
  private val swipeActionsScope: CIOMultipartDataBase,
  private val snackbarHostState: SnackbarHostState,
  private val context: Context,
  private val onItemAction: Function2<*, *, *>,
  private val onItemClick: Function0<*>,
  private val showDownloadSettingsPrompt: MutableState<Boolean>,
) : Function1<LazyGridIntervalContent, Unit> {
  public override operator fun invoke(gridScope: LazyGridIntervalContent) {
    // chipsList feeds the chips row, the header item after it and the song items, and its size
    // sets how many song items are added.
    val list = chipsList
    // Header rows are left out while this state is set
    if (!promptForDownloadSettings.value) {
      gridScope.item(content = ComposableLambdaImpl(-1502766958, PlaylistDescriptionItem(playlist), true))
      gridScope.item(content = `ComposableSingletons$PlaylistSongsItemsKt`.`lambda$2098311355`)
      if (showHeader) {
        gridScope.item(
          span = `PlayListUiState$$ExternalSyntheticLambda0`(9),
          content = ComposableLambdaImpl(-2080960745, ChipsRowItem(list, uiState, isPlaylistPreviewMode), true),
        )
      }
      gridScope.item(
        span = `PlayListUiState$$ExternalSyntheticLambda0`(10),
        content = ComposableLambdaImpl(
          -850901734,
          `PlaylistSongsItemsKt$PlaylistGrid$2$1$5`(list, isEditMode, uiState, selectedPlaylistItemIds, newName, showPlaylistEditor, playlist),
          true,
        ),
      )
    }
    // The arguments are the count, a key lambda, no span, a content-type lambda and the item
    // content, all built from the same list; an empty list adds no song items, but the spacer is
    // still added.
    gridScope.items(
      list.size,
      `PlaylistSongsItemsKt$PlaylistGrid$lambda$29$lambda$28$$inlined$itemsIndexed$default$1`(`SharedRowKt$$ExternalSyntheticLambda0`(21), list),
      null,
      `PlaylistSongsItemsKt$PlaylistGrid$lambda$29$lambda$28$$inlined$itemsIndexed$default$3`(list),
      ComposableLambdaImpl(
        1229287273,
        `PlaylistSongsItemsKt$PlaylistGrid$lambda$29$lambda$28$$inlined$itemsIndexed$default$4`(
          list, dragAndDropListState, uiState, songsList, swipeActionsScope, snackbarHostState, context, onItemAction, onItemClick, showDownloadSettingsPrompt,
        ),
        true,
      ),
    )
    // Added after the songs so that the bottomPadding spacer follows the last entry.
    gridScope.bottomSpacer(bottomPadding)
  }
}
