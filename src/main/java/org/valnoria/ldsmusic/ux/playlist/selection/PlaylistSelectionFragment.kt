/*
 * Runs the screen where the user picks an existing playlist or creates a new one. onCreateView
 * inflates the binding, and onViewCreated attaches the adapter, which shares this fragment's view
 * model. It then starts two collectors on the view lifecycle: one pushes each playlist list into
 * the adapter and toggles the empty-state indicator, and the other drains the view model's event
 * channel into toasts or a back navigation. The floating button opens a name dialog, and the
 * entered name goes to the view model to create the playlist.
 */
package org.valnoria.ldsmusic.ux.playlist.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.PlaylistSelectionFragmentBinding
import org.valnoria.ldsmusic.ui.DialogUtil
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class PlaylistSelectionFragment : Hilt_PlaylistSelectionFragment() {

    private val viewModel: PlaylistSelectionViewModel by viewModels()

    private var binding: PlaylistSelectionFragmentBinding by autoCleared()

    /**
     * Built lazily on first access in setupRecyclerView and held by the fragment, so the same
     * adapter is reattached if the view is recreated.
     */
    private val adapter: PlaylistSelectionAdapter by lazy { PlaylistSelectionAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlaylistSelectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewModelObservers()

        binding.playlistFab.setOnClickListener {
            promptAddPlaylist()
        }
    }

    private fun setupRecyclerView() {
        binding.playlistRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.playlistRecyclerView.adapter = adapter
    }

    private fun setupViewModelObservers() {
        // Both observers are bound to the fragment's view lifecycle and only run while it is started
        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        val playlistItemsFlow = viewModel.playlistItemsFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launchWhenStarted {
            playlistItemsFlow.collect { playlists ->
                adapter.submitList(playlists)

                // An empty list shows the indicator. Any non-empty list hides it again, so it
                // follows every emission.
                binding.emptyStateIndicator.isVisible = playlists.isEmpty()
            }
        }

        val eventChannel = viewModel.eventChannel
        lifecycleGroup.lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Iterating the channel suspends between events and ends only when the channel is
            // closed. While the view is below STARTED, events stay unreceived instead of being
            // handled against a stopped view.
            for (event in eventChannel) {
                handleEvent(event)
            }
        }
    }

    private fun handleEvent(event: PlaylistSelectionViewModel.Event) {
        // Message shows a short toast built from the event's string resource id. FinishSelection
        // pops this screen off the back stack, returning to whatever opened it.
        when (event) {
            is PlaylistSelectionViewModel.Event.Message -> Toast.makeText(requireContext(), event.messageId, Toast.LENGTH_SHORT).show()
            is PlaylistSelectionViewModel.Event.FinishSelection ->
                findNavController().popBackStack()
        }
    }

    private fun promptAddPlaylist() {
        // The dialog prompts for a name, and only the callback's name string is passed on to the
        // view model to create the playlist.
        DialogUtil.showInputDialog(requireContext(), layoutInflater, R.string.enter_playlist_name) { newPlaylistName ->
            viewModel.createNewPlaylist(newPlaylistName)
        }
    }
}
