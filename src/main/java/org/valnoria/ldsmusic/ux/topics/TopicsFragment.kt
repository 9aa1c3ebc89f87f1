/*
 * Shows a filterable, fast-scrolling list of topics and opens the songs for a topic the user
 * picks. Text typed in the filter field goes to the view model through setFilter, and the view
 * model's topic list flow feeds the adapter. Events from the view model's event channel come back
 * through handleEvent, which navigates to the songs screen with the topic id. All of this is wired
 * in onViewCreated, after onCreateView has inflated the binding that both setup methods use.
 */
package org.valnoria.ldsmusic.ux.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import org.valnoria.ldsmusic.databinding.TopicListFragmentBinding
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.withLifecycleOwner

@AndroidEntryPoint
class TopicsFragment : Hilt_TopicsFragment() {

    internal val viewModel: TopicsViewModel by viewModels()
    private var binding: TopicListFragmentBinding by autoCleared()
    /**
     * The adapter is lazy, so it is built on first use in setupRecyclerView, and it is given the
     * same view model the fragment collects from.
     */
    internal val adapter: TopicsAdapter by lazy { TopicsAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attach leaves it to the fragment framework to add the returned root
        // view to the container.
        binding = TopicListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler view gets its adapter and layout manager before the view model's list
        // collection starts, so submitted lists have a view to show them.
        setupRecyclerView()
        setupViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        withLifecycleOwner(this) {
            binding.listFilterEditText.textWatcherFlow.collectWhenStarted {
                // Each change sends the field's whole current text as a String, so clearing the
                // field sends an empty filter rather than nothing.
                viewModel.setFilter(it.toString())
            }
        }

        binding.listFilterEditText.setMenuButtonVisible(false)

        FastScrollerBuilder(binding.recyclerView)
            .useMd2Style()
            .build()
    }

    private fun setupViewModel() {
        withLifecycleOwner(this) {
            viewModel.topicListFlow.collectWhenStarted {
                adapter.submitList(it)
            }

            viewModel.eventChannel.receiveWhenStarted {
                handleEvent(it)
            }
        }
    }

    internal fun handleEvent(event: TopicsViewModel.Event) {
        when (event) {
            is TopicsViewModel.Event.ShowSongsByTopic -> {
                // The event's topic id becomes the "topicId" argument of the action built in
                // TopicsFragmentDirections.
                findNavController().navigate(TopicsFragmentDirections.actionSongsByTopicsFragment(event.topicId))
            }
        }
    }
}
