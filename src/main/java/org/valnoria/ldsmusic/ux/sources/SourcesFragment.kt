/*
 * Shows a filterable list of sources. Text typed into the filter field goes to the view model, and
 * each list the view model emits goes to the adapter. A ShowSongsBySource event from the view
 * model opens the songs screen for that source id. The binding must be inflated in onCreateView
 * before onViewCreated sets up the list and observers, since both read it.
 */
package org.valnoria.ldsmusic.ux.sources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import org.valnoria.ldsmusic.databinding.SourceListFragmentBinding
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.withLifecycleOwner

@AndroidEntryPoint
class SourcesFragment : Hilt_SourcesFragment() {
    /**
     * Scoped to this fragment through viewModels(), so the adapter and the observers share one
     * instance.
     */
    private val viewModel: SourcesViewModel by viewModels()
    private var binding: SourceListFragmentBinding by autoCleared()
    /**
     * Built on first access in setupRecyclerView, and handed the same view model the fragment
     * observes.
     */
    private val adapter by lazy { SourcesAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = SourceListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewModelObservers()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.listFilterEditText.setMenuButtonVisible(false)
        // Attached after the adapter and layout manager are set, so it works on the configured
        // RecyclerView.
        FastScrollerBuilder(binding.recyclerView).useMd2Style().build()
    }

    private fun setupViewModelObservers() {
        withLifecycleOwner(this) {
            // Every change to the filter text reaches setFilter as a plain string, including an
            // empty string when the field is cleared.
            binding.listFilterEditText.textWatcherFlow.collectWhenStarted {
                viewModel.setFilter(it.toString())
            }
            viewModel.sourceListFlow.collectWhenStarted {
                // Each emitted list replaces the one the adapter shows.
                adapter.submitList(it)
            }
            viewModel.eventChannel.receiveWhenStarted { handleEvent(it) }
        }
    }

    private fun handleEvent(event: SourcesViewModel.Event) {
        // ShowSongsBySource is the only event handled, and it passes only the source id to the
        // destination.
        when (event) {
            is SourcesViewModel.Event.ShowSongsBySource -> findNavController().navigate(
                SourcesFragmentDirections.actionSongsBySourcesFragment(
                    sourceId = event.sourceId
                )
            )
        }
    }
}
