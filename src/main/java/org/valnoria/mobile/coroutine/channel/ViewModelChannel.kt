package org.valnoria.mobile.coroutine.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/**
 * ViewModelChannel is a utility class that allows us to scope our UI events to the viewModel's viewModelScope
 */
class ViewModelChannel<T>(
    private val viewModel: ViewModel,
    private val channel: Channel<T> = Channel(),
): ReceiveChannel<T> by channel,
    SendChannel<T> by channel {

    /**
     * The default Channel() is rendezvous, so send suspends until it is received. Launching here
     * keeps callers from suspending, and cancels pending sends when the ViewModel is cleared.
     */
    fun sendAsync(event: T) {
        viewModel.viewModelScope.launch {
            channel.send(event)
        }
    }

}
