/*
 * Builds the playlist screen's overflow menu: the settings item is added in every branch, and an
 * edit-mode toggle is put before it only when the DAO's only-trashed check returns false and the
 * item list is not known to be empty.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

internal suspend fun PlaylistsViewModel.overflowMenuItems(): List<AppBarMenuItem> {
  return buildList {
    val onlyTrashedPlaylists = playlistRepository.playlistDao()
      .verifyOnlyTrashedPlaylists(annotationStatusType = AnnotationStatusType.TRASHED)
    if (onlyTrashedPlaylists.not()) {
      // A null value counts as non-empty here, so the edit item shows; only a list known to be
      // empty hides it.
      if (playlistItemsFlow.value?.isEmpty() != true) {
        add(
          AppBarMenuItem.OverflowMenuItem(
            resId = R.string.playlist_edit,
            icon = Icons.Default.DragHandle,
            onClick = { onToggleEditMode() }
          )
        )

        add(settingsOverflowMenuItem)
      } else {
        add(settingsOverflowMenuItem)
      }
    } else {
      add(settingsOverflowMenuItem)
    }
  }
}
