/*
 * Wraps toggleFullScreen as a callback that forwards the requested full-screen flag unchanged.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class FullScreenToggleAction(private val receiver: PlaylistsViewModel) :
    Function1<Boolean, Unit> {

    override fun invoke(fullScreen: Boolean) {
        receiver.toggleFullScreen(fullScreen)
    }
}
