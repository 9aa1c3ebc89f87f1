/*
 * Shows a playlist's songs in a vertical list, keeps the list, its empty-state indicator and the
 * activity title in step with the view model's flows, and turns view model events into navigation.
 * onCreateView inflates the binding, then onViewCreated wires the list before starting the
 * observers, so the adapter is attached before any items are submitted. Drag-and-drop reordering
 * is handed to the adapter, and the final order goes back to the view model when a drag ends.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.databinding.PlaylistSongsFragmentBinding
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel.Event.AddItemToPlaylist
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel.Event.ShowSong
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.ui.ext.setupDragDrop

@AndroidEntryPoint
class PlaylistSongsFragment : Hilt_PlaylistSongsFragment() {

    private val viewModel: PlaylistSongsViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by every later step, so nothing may use it before that
     * call.
     */
    private var binding by autoCleared<PlaylistSongsFragmentBinding>()
    private val adapter: PlaylistSongsAdapter by lazy { PlaylistSongsAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaylistSongsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        with(viewModel) {
            with(LifecycleGroup(this@PlaylistSongsFragment)) {
                // launchWhenStarted pauses each collector while the fragment is below STARTED, so
                // the title and list update only while the screen is visible.
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    playListTitleFlow.collect { playlistTitle ->
                        setMainActivityTitle(playlistTitle)
                    }
                }
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    playListItemsFlow.collect { playlistItems ->
                        adapter.submitList(playlistItems)
                        // The indicator is shown exactly when the submitted list is empty.
                        binding.emptyStateIndicator.isVisible = playlistItems.isEmpty()
                    }
                }
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Iterating the channel takes each event once, suspending between events until
                    // the channel closes or the scope is cancelled.
                    for (event in eventChannel) {
                        handleEvent(event)
                    }
                }
            }
        }
    }

    /**
     * ShowSong passes the item id to the pager, along with the playlist id.
     */
    private fun handleEvent(event: PlaylistSongsViewModel.Event) {
        // Both event types build a navigation direction and navigate with it; AddItemToPlaylist
        // passes only the item id to the playlist selection screen.
        when (event) {
            is ShowSong -> PlaylistSongsFragmentDirections.actionSongsPagerFragment(
                itemId = event.itemId,
                playlistId = event.playlistId
            ).also { direction -> findNavController().navigate(direction) }

            is AddItemToPlaylist -> PlaylistSongsFragmentDirections.actionPlaylistSelectionFragment(
                itemId = event.itemId
            ).also { direction -> findNavController().navigate(direction) }
        }
    }

    /**
     * Long-press dragging is off, so drags start only through the touch helper given to the
     * adapter; clearView sends the adapter's current list to saveOrder.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Persist the new order once a drag has finished
        binding.recyclerView.setupDragDrop(
            adapter = adapter,
            longPressDragEnabled = false,
            clearView = { viewModel.saveOrder(adapter.currentList) }
        ).also { adapter.setItemTouchHelper(it) }
    }
}
