/*
 * Wraps the view model's onSignIn handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class SignInAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() {
        receiver.onSignIn()
    }
}
