/*
 * Builds the playlist screen's overflow menu entries from sign-in state, edit mode and read-only
 * status. Each entry's click calls a method on the shared PlaylistSongsViewModel. A new list is
 * built on each call, with entries added in a fixed order: copy, share, download, edit
 * description, edit songs, delete, then the settings entry. Only download and settings are added
 * whatever the flags are.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PlaylistAdd
import androidx.compose.material.icons.outlined.PlaylistRemove
import androidx.compose.material.icons.outlined.Share
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

class OverflowMenuItemsTransform(
    private val viewModel: PlaylistSongsViewModel,
) {

    operator fun invoke(
        accountSettingsState: AccountUtil.AccountSettingsState,
        isEditMode: Boolean,
        isReadOnly: Boolean,
    ): List<AppBarMenuItem.OverflowMenuItem> {
        return buildList<AppBarMenuItem.OverflowMenuItem> {
            // Copy-to needs a writable playlist, so read-only playlists skip it.
            if (!isReadOnly)
                add(
                    AppBarMenuItem.OverflowMenuItem(
                        resId = R.string.playlist_detail_action_copy_to,
                        icon = Icons.Outlined.PlaylistAdd,
                        onClick = viewModel::copyToPlayList,
                    )
                )

            // Share appears only for a signed-in account, whether or not the playlist is
            // read-only.
            if (accountSettingsState.isSignedIn)
                add(
                    AppBarMenuItem.OverflowMenuItem(
                        resId = R.string.playlist_detail_action_share,
                        icon = Icons.Outlined.Share,
                        onClick = viewModel::onSharePlayList,
                    )
                )

            // Download is added unconditionally, whatever the three flags.
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_action_download,
                    icon = Icons.Outlined.Download,
                    onClick = viewModel::downloadPlayList,
                )
            )

            if (!isReadOnly) {
                // Both edit entries are hidden once edit mode is on, because edit-songs is what
                // toggles into that mode. For example, a writable playlist in edit mode shows
                // neither entry.
                if (!isEditMode) {
                    add(
                        AppBarMenuItem.OverflowMenuItem(
                            resId = R.string.playlist_detail_action_edit_description,
                            icon = Icons.Outlined.Edit,
                            onClick = viewModel::editPlaylist
                        )
                    )
                    add(
                        AppBarMenuItem.OverflowMenuItem(
                            resId = R.string.playlist_detail_action_edit_songs,
                            icon = Icons.Outlined.PlaylistRemove,
                            onClick = viewModel::onToggleEditMode,
                        )
                    )
                }
            }

            // Delete depends only on read-only status, so it stays visible during edit mode.
            if (!isReadOnly) {
                add(
                    AppBarMenuItem.OverflowMenuItem(
                        resId = R.string.playlist_detail_action_delete,
                        icon = Icons.Outlined.Delete,
                        onClick = viewModel::deletePlaylist,
                    )
                )
            }

            // The settings entry comes from the view model and is always the last item.
            add(viewModel.settingsOverflowMenuItem)
        }
    }
}
