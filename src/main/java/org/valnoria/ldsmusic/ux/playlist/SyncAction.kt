/*
 * Wraps the view model's onSync handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class SyncAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() {
        receiver.onSync()
    }
}
