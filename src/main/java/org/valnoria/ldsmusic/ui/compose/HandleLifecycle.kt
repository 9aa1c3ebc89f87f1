/*
 * Forwards each lifecycle event of the current LocalLifecycleOwner to a callback for as long as
 * the composable stays composed.
 */
package org.valnoria.ldsmusic.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Hands each lifecycle event of the screen's lifecycle owner to [handleLifecycle] while the screen
 * is in the composition.
 */
@Composable
fun HandleLifecycle(handleLifecycle: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the latest lambda, so recomposing with a new callback needs no
    // re-registration.
    val currentHandleLifecycle = rememberUpdatedState(handleLifecycle)
    // Keyed on the owner: a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> currentHandleLifecycle.value(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
