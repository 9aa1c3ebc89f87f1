/*
 * Shows search results for the search text passed in as a navigation argument. The view starts
 * with a progress bar and an invisible list, and switches to the list once the view model's
 * results flow emits; an empty-result message appears when that emission is an empty list. Events
 * read from the view model's channel navigate to the song pager with an item id and a collection
 * id. onViewCreated attaches the adapter to the recycler before it starts the observers that
 * submit lists. Both collectors run in the view lifecycle's scope.
 */
package org.valnoria.ldsmusic.ux.search.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.databinding.SearchResultsFragmentBinding
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class SearchResultsFragment : Hilt_SearchResultsFragment() {
    private val viewModel: SearchResultsViewModel by viewModels()
    private var binding: SearchResultsFragmentBinding by autoCleared()
    private val args: SearchResultsFragmentArgs by navArgs()

    /**
     * Lazily created once per fragment instance and given the view model, so it outlives view
     * recreation; each new recycler view is attached to this same adapter in setupRecyclerView.
     */
    val adapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchResultsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setMainActivityTitle(args.searchText)
        // Initial loading state: spinner shown, empty text hidden, and the list invisible (still
        // laid out, unlike GONE) until the first emission decides what to show.
        binding.emptyTextView.visibility = View.GONE
        binding.loadingProgressBar.isVisible = true
        binding.searchResultsRecyclerView.isInvisible = true

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        with(LifecycleGroup(viewLifecycleOwner)) {
            val searchResultsFlow = viewModel.searchResultsFlow
            // launchWhenStarted suspends collection while the view lifecycle is below STARTED, and
            // the view lifecycle's scope is cancelled when the view is destroyed.
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                searchResultsFlow
                    .collect {
                        adapter.submitList(it)

                        // For example, an empty list hides the spinner, shows the empty list and
                        // shows the empty text; a list of three results shows the list and hides
                        // the empty text.
                        val isEmpty = it.isEmpty()

                        binding.loadingProgressBar.visibility = View.GONE
                        binding.searchResultsRecyclerView.visibility = View.VISIBLE
                        binding.emptyTextView.isVisible = isEmpty
                    }
            }

            val eventChannel = viewModel.eventChannel
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each event is received by exactly one receiver, in order; the loop ends only
                // when the channel closes or the coroutine is cancelled.
                for (event in eventChannel) {
                    handleEvent(event)
                }
            }
        }
    }

    private fun handleEvent(event: SearchResultsViewModel.Event) {
        when (event) {
            is SearchResultsViewModel.Event.ShowSong -> {
                // Both ids from the event become arguments of the song pager destination.
                findNavController().navigate(
                    SearchResultsFragmentDirections.actionSongsPagerFragment(
                        itemId = event.itemId,
                        collectionId = event.collectionId
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(lifecycleActivity)
        binding.searchResultsRecyclerView.layoutManager = layoutManager
        binding.searchResultsRecyclerView.adapter = adapter
    }

    companion object {
        /**
         * Must match the "searchText" key read by SearchResultsFragmentArgs.fromBundle, or reading
         * the args throws for a missing argument.
         */
        const val ARG_SEARCH_TEXT = "searchText"

        fun newArgBundle(
            searchText: String
        ): Bundle {
            return Bundle().apply {
                putString(ARG_SEARCH_TEXT, searchText)
            }
        }
    }
}
