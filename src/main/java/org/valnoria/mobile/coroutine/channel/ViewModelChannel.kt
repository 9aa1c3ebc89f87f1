package org.valnoria.mobile.coroutine.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

import org.valnoria.ldsmusic.ux.startup.StartupViewModel

/**
 * ViewModelChannel is a utility class that allows us to scope our UI events to the viewModel's viewModelScope
 */
class ViewModelChannel(
    private val viewModel: ViewModel,
    private val channel: Channel<StartupViewModel.Event> = Channel(),
): ReceiveChannel<StartupViewModel.Event> by channel,
    SendChannel<StartupViewModel.Event> by channel {

    /**
     * The default Channel() is rendezvous, so send suspends until it is received. Launching here
     * keeps callers from suspending, and cancels pending sends when the ViewModel is cleared.
     */
    fun sendAsync(event: StartupViewModel.Event) {
        viewModel.viewModelScope.launch {
            channel.send(event)
        }
    }

}
