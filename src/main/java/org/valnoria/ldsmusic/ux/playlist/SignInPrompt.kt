/*
 * Hands accountUtil's sign-in prompt three callbacks, in order: log in, skip login, go back.
 */
package org.valnoria.ldsmusic.ux.playlist

private suspend fun PlaylistsViewModel.signInPrompt() {
  accountUtil.signInPrompt({ onLogInClicked() }, { onSkipLoginClicked() }, { goBack() })
}
