/*
 * Wraps the view model's onRefresh handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class RefreshAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() {
        receiver.onRefresh()
    }
}
