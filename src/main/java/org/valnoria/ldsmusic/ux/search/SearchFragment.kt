/*
 * Shows a search box and hands the typed text to SearchViewModel. onViewCreated wires the text
 * field, sets up the list, shows the keyboard and then starts reading the view model's event
 * channel. Pressing the search action or Enter calls executeSearch. The view model replies with a
 * ShowSearchResults event, and handleEvent turns that into navigation to the results screen
 * carrying the same text. The clear button's visibility follows the field's contents, because
 * every edit re-runs updateButtons.
 */
package org.valnoria.ldsmusic.ux.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.ldsmusic.databinding.SearchFragmentBinding
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.util.LdsKeyboardUtil

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    @Inject lateinit var keyboardUtil: LdsKeyboardUtil

    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModel by viewModels<SearchViewModel>()

    private var binding: SearchFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchBar()
        setupList()
        // Run once here so the clear button matches any text already in the field before the first
        // edit happens.
        updateButtons()

        keyboardUtil.showKeyboardAndRequestFocus(binding.searchEditText)

        // Setting empty text fires the TextWatcher, which hides this button through updateButtons.
        binding.searchClearTextImageView.setOnClickListener {
            binding.searchEditText.setText("")
        }

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        val eventChannel = viewModel.eventChannel
        // Consume view model events only while the view is at least started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each event is received once. The loop ends when the channel closes or the view
            // lifecycle is destroyed and its scope is cancelled.
            for (event in eventChannel) {
                handleEvent(event)
            }
        }
    }

    internal fun handleEvent(event: SearchViewModel.Event) {
        when (event) {
            is SearchViewModel.Event.ShowSearchResults -> {
                findNavController().navigate(SearchFragmentDirections.actionSearchResultsFragment(event.searchText))
            }
        }
    }

    private fun setupSearchBar() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                updateButtons()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.executeSearch(binding.searchEditText.text.toString())
                true
            } else {
                false
            }
        }
    }

    private fun setupList() {
        binding.searchResultsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
    }

    private fun updateButtons() {
        // Given "a", the length is 1 and the button shows. Given "", it is GONE, so it also gives
        // up its layout space.
        if (binding.searchEditText.text.length > 0) {
            binding.searchClearTextImageView.visibility = View.VISIBLE
        } else {
            binding.searchClearTextImageView.visibility = View.GONE
        }
    }
}
