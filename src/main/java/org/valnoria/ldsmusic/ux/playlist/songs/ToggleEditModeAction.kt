/*
 * Function object that flips the screen's edit mode through the view model's onToggleEditMode.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

@Suppress("PrivatePropertyName")
internal class ToggleEditModeAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() = viewModel.onToggleEditMode()
}
