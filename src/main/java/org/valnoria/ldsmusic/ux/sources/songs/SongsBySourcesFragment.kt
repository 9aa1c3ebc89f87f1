/*
 * Shows the songs of one source as a list and opens a song when the view model asks for it.
 * onCreateView inflates the binding, and onViewCreated attaches the adapter to the RecyclerView
 * before it starts collecting. Three coroutines tied to the view lifecycle then run while it is
 * started: one puts the HTML title into the activity title, one sends song lists to the adapter,
 * and one handles navigation events.
 */
package org.valnoria.ldsmusic.ux.sources.songs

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
import org.valnoria.ldsmusic.ux.sources.songs.SongsBySourcesViewModel.Event
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class SongsBySourcesFragment : Hilt_SongsBySourcesFragment() {

    private val viewModel: SongsBySourcesViewModel by viewModels()

    /**
     * This is set in onCreateView and must only be read while the view exists, because autoCleared
     * releases it with the view.
     */
    private var binding: SingleListFragmentBinding by autoCleared()
    /**
     * The adapter is created lazily, once per fragment instance, so it is reused when the view is
     * recreated.
     */
    val adapter: SongsAdapter by lazy { SongsAdapter(viewModel) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingleListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before the observers start, so that the first submitted
        // list has a RecyclerView to show it.
        setupRecyclerView()
        setupViewModelObservers()
    }


    private fun setupViewModelObservers() = with(LifecycleGroup(viewLifecycleOwner)) {
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.titleFlow.collect { title ->
                val formattedTitle = HtmlCompat.fromHtml(title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                setMainActivityTitle(formattedTitle.toString())
            }
        }

        lifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.songsBySourceWithHeaderList.collect { list ->
                adapter.submitList(list)
            }
        }

        lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Iterating the channel takes each event once, and it suspends between events until
            // the scope is cancelled.
            for (event in viewModel.eventChannel) {
                handleEvent(event)
            }
        }
    }


    fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowSong -> {
                findNavController().navigate(
                    SongsBySourcesFragmentDirections.actionSongsPagerFragment(
                        itemId = event.itemId,
                        collectionId = event.collectionId
                    )
                )
            }
        }
    }


    private fun setupRecyclerView() {
        adapter.init(requireContext())

        with(binding.recyclerView) {
            // The label is needed because, inside with, a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@SongsBySourcesFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

}
