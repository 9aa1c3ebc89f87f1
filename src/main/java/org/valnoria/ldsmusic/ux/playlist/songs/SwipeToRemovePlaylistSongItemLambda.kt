/*
 * Restart callback that calls SwipeToRemovePlaylistSongItem again with the arguments captured at
 * creation. It passes the supplied Composer and flags derived from the saved changed value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Unit
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

internal class SwipeToRemovePlaylistSongItemLambda(
  private val modifier: Modifier,
  private val uiState: PlaylistSongsUiState,
  private val playlistItem: PlaylistItem,
  private val onRemove: () -> Unit,
  private val content: @Composable () -> Unit,
  private val name: String,
  private val isEditMode: Boolean,
  private val dragDropState: GridDragDropState,
  private val onClick: () -> Unit,
  private val isSelected: Boolean,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, flags: Int) {
    // Setting the lowest bit turns a changed value of 0 into 1 and 4 into 5 before
    // updateChangedFlags adjusts it.
    val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 0b0001)
    SwipeToRemovePlaylistSongItem(modifier, uiState, playlistItem, onRemove, content, name, isEditMode, dragDropState, onClick, isSelected, composer, updateChangedFlags)
  }
}
