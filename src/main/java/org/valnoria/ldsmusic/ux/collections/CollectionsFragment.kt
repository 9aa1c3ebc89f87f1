/*
 * Shows the collections list in a RecyclerView and lets the user pull to refresh. Once the view
 * exists, three coroutines tied to the view lifecycle start. One submits each list the view model
 * emits to the adapter. One clears the refresh spinner when the catalog update check status
 * becomes IDLE. One reads one-shot events from the view model's channel and turns them into
 * navigation. A swipe schedules all background work, and the spinner stays up until the catalog
 * status next reads IDLE.
 */
package org.valnoria.ldsmusic.ux.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import org.valnoria.ldsmusic.InternalIntents
import org.valnoria.ldsmusic.databinding.CollectionFragmentBinding
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.util.ImageUtil
import org.valnoria.ldsmusic.ux.collections.CollectionsViewModel.Event
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.delegate.autoCleared

@AndroidEntryPoint
class CollectionsFragment : Hilt_CollectionsFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: CollectionsViewModel by viewModels()
    private var binding: CollectionFragmentBinding by autoCleared()

    @Inject
    lateinit var catalogUtil: CatalogUtil

    @Inject
    lateinit var workScheduler: WorkScheduler

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var imageUtil: ImageUtil

    @Inject
    lateinit var internalIntents: InternalIntents

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, after Hilt has set imageUtil;
     * building it at construction would read the lateinit field before injection.
     */
    internal val adapter by lazy { CollectionsAdapter(imageUtil, viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        // Collection is suspended while the view is below STARTED and cancelled when the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getCollectionsListFlow()
                .collect { adapter.submitList(it) }
        }

        // Hide the refresh indicator once the catalog update check has finished
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            catalogUtil.stateFlow.collect {
                if (it == CatalogUtil.CatalogUpdateCheckStatus.IDLE) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Iterating the channel receives each event once and suspends until the next one
            // arrives.
            for (event in viewModel.eventChannel) {
                handleEvent(event)
            }
        }
    }

    internal fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowCollectionSongs -> findNavController().navigate(CollectionsFragmentDirections.actionSongListFragment(event.collectionId))
        }
    }

    override fun onRefresh() {
        // Set explicitly so the spinner stays visible until the catalog state collector sees IDLE
        // and clears it.
        binding.swipeRefreshLayout.isRefreshing = true
        workScheduler.scheduleAll()
    }
}
