package org.valnoria.ldsmusic.auth

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HandleSignInEvents(
    signInLauncher: ManagedActivityResultLauncher<Any?, out Any?>,
    showSignInFlow: StateFlow<Boolean>,
    onSignInReset: () -> Unit,
) {
    val showSignIn by showSignInFlow.collectAsStateWithLifecycle()
    // onSignInReset runs before launch so the flag is cleared; if it stayed true, each
    // recomposition would launch sign-in again.
    if (showSignIn) {
        onSignInReset()
        signInLauncher.launch(null)
    }
}
