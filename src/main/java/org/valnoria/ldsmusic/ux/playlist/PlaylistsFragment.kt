/*
 * Shows the user's playlists in a list and lets them open one, or create, rename or delete
 * playlists through dialogs. onCreateView inflates the binding, then onViewCreated attaches the
 * adapter, starts collecting the view model's playlist flow and event channel, and wires the add
 * button. A row's menu either asks for delete confirmation directly or asks the view model to
 * rename, which answers with a ShowRename event that opens the input dialog. Each dialog result
 * goes back to the view model as a create, rename or delete call.
 */
package org.valnoria.ldsmusic.ux.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.PlaylistFragmentBinding
import org.valnoria.ldsmusic.ui.DialogUtil
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup
import org.valnoria.mobile.util.LdsKeyboardUtil

@AndroidEntryPoint
class PlaylistsFragment : Fragment() {

    @Inject lateinit var keyboardUtil: LdsKeyboardUtil

    private val viewModel: PlaylistsViewModel by viewModels()

    /**
     * Assigned in onCreateView and read by every later setup step, so those steps rely on the view
     * already existing.
     */
    var binding by autoCleared<PlaylistFragmentBinding>()
        private set

    /**
     * Held by the fragment, not the binding, so the same adapter instance is reused if the view is
     * recreated.
     */
    val adapter: PlaylistsAdapter by lazy {
        PlaylistsAdapter().apply {
            itemClickListener = { playlist ->
                context?.also {
                    findNavController().navigate(PlaylistsFragmentDirections.actionPlaylistSongsFragment(playlist.id))
                }
            }
            itemMenuSelectedListener = { playlist, menuItem ->
                onPlaylistMenuClicked(playlist.id, menuItem)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaylistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewModelObservers()
        binding.playlistFab.setOnClickListener { promptAddPlaylist() }
    }

    private fun setupRecyclerView() {
        binding.playlistRecyclerView.layoutManager = LinearLayoutManager(lifecycleActivity)
        binding.playlistRecyclerView.adapter = adapter
    }

    private fun setupViewModelObservers() {
        // Both collectors launch in the scope of the group's owner, built from viewLifecycleOwner;
        // launchWhenStarted runs their bodies only while that owner is at least STARTED.
        val group = LifecycleGroup(viewLifecycleOwner)

        val playlistItemsFlow = viewModel.playlistItemsFlow
        group.lifecycleOwner.lifecycleScope.launchWhenStarted {
            playlistItemsFlow.collect { playlists ->
                adapter.submitList(playlists)
                // The empty-state indicator follows the list: 0 playlists shows it, 3 playlists
                // hides it.
                binding.emptyStateIndicator.isVisible = playlists.isEmpty()
            }
        }

        val eventChannel = viewModel.eventChannel
        group.lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Receives each event once, in order, and the loop ends only when the channel is
            // closed.
            for (event in eventChannel) {
                handleEvent(event)
            }
        }
    }

    @VisibleForTesting
    fun handleEvent(event: PlaylistsViewModel.Event) {
        when (event) {
            is PlaylistsViewModel.Event.ShowRename -> {
                promptRenamePlaylist(event.playlistId, event.playlistCurrentTitle)
            }
        }
    }

    /**
     * Handles playlist menu clicked.
     * @return `true` if event handled, `false` otherwise
     */
    @VisibleForTesting
    fun onPlaylistMenuClicked(selectedPlaylistId: String, menuItem: MenuItem): Boolean {
        // Returns true for the two handled ids so the menu caller stops there; any other id
        // returns false.
        return when (menuItem.itemId) {
            R.id.menu_item_delete_playlist -> {
                promptDeletePlaylist(selectedPlaylistId)
                true
            }
            R.id.menu_item_rename_playlist -> {
                // Does not open a dialog here; the view model replies with a ShowRename event,
                // which handleEvent turns into promptRenamePlaylist.
                viewModel.onRenamePlaylistSelected(selectedPlaylistId)
                true
            }
            else -> {
                false
            }
        }
    }

    private fun promptAddPlaylist(){
        DialogUtil.showInputDialog(
            context = requireContext(),
            inflater = layoutInflater,
            title = R.string.enter_playlist_name
        ) { playlistName ->
            viewModel.createNewPlaylist(playlistName)
        }
    }

    private fun promptRenamePlaylist(playlistId: String, currentTitle: String?){
        // Prefills the text field with the current title so the user edits rather than retypes it.
        DialogUtil.showInputDialog(
            context = requireContext(),
            inflater = layoutInflater,
            title = R.string.enter_playlist_name,
            textField1Text = currentTitle
        ) { playlistName ->
            viewModel.renamePlaylist(playlistId, playlistName)
        }
    }

    private fun promptDeletePlaylist(playlistId: String) {
        // Builds the dialog only when lifecycleActivity is non-null; deletePlaylist runs only on
        // the positive button, and cancel just dismisses.
        lifecycleActivity?.also {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.playlist_delete_title)
                .setMessage(R.string.playlist_delete_message)
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.deletePlaylist(playlistId)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

}
