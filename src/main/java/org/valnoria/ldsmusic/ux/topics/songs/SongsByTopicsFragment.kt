/*
 * Shows the songs for one topic as a list and sets the screen title from the view model. Once the
 * view exists, the adapter is attached. Then three coroutines on the view lifecycle collect the
 * title, the list and one-off events. A ShowSong event navigates to the songs pager with that
 * song's item and collection ids.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.databinding.SingleListFragmentBinding
import org.valnoria.ldsmusic.ux.songlist.SongsAdapter
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class SongsByTopicsFragment : Hilt_SongsByTopicsFragment() {

    private val viewModel: SongsByTopicsViewModel by viewModels()
    private var binding: SingleListFragmentBinding by autoCleared()
    /**
     * Built lazily on first access in setupRecyclerView and held by the fragment, not by the view
     * binding.
     */
    private val adapter: SongsAdapter by lazy { SongsAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment host adds the returned root to the
        // container itself.
        binding = SingleListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is initialized and attached before any observer can submit a list to it.
        setupRecyclerView()
        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        // Observers are bound to the fragment's view lifecycle and only run while started
        val lifecycleGroup = LifecycleGroup(viewLifecycleOwner)

        val titleFlow = viewModel.titleFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launchWhenStarted {
            titleFlow.collect {
                // The title may contain HTML and is flattened to plain text, so "<i>Faith</i>"
                // shows as "Faith"; a null title becomes empty.
                setMainActivityTitle(HtmlCompat.fromHtml(it.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString())
            }
        }

        val songsByTopicWithHeaderListFlow = viewModel.songsByTopicWithHeaderListFlow
        lifecycleGroup.lifecycleOwner.lifecycleScope.launchWhenStarted {
            songsByTopicWithHeaderListFlow.collect {
                adapter.submitList(it)
            }
        }

        val eventChannel = viewModel.eventChannel
        lifecycleGroup.lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each received event is taken from the channel and handled here once; the loop
            // suspends while the view is below started.
            for (event in eventChannel) {
                handleEvent(event)
            }
        }
    }

    private fun handleEvent(event: SongsByTopicsViewModel.Event) {
        when (event) {
            is SongsByTopicsViewModel.Event.ShowSong -> {
                findNavController().navigate(
                    SongsByTopicsFragmentDirections.actionSongsPagerFragment(
                        itemId = event.itemId,
                        collectionId = event.collectionId
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        adapter.init(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }
}
