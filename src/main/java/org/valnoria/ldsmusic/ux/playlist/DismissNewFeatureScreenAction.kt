/*
 * Wraps the view model's onDismissNewFeatureScreen handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class DismissNewFeatureScreenAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() = receiver.onDismissNewFeatureScreen()
}
