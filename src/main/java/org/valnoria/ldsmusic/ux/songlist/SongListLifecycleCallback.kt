/*
 * Wraps a SongListViewModel as a function of owner and event, handing each lifecycle event to
 * handleLifecycle.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards lifecycle events to [SongListViewModel.handleLifecycle].
 */
private class SongListLifecycleCallback(
    private val receiver: SongListViewModel,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    /**
     * Every event is passed through unfiltered.
     */
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        receiver.handleLifecycle(owner, event)
    }
}
