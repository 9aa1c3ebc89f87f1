/*
 * Shows a filterable, sortable song list. The fragment fills a RecyclerView through SongsAdapter
 * and sends filter text and sort clicks to SongListViewModel. The view model's flows send back the
 * screen title and the song list, and its events either open the song pager or a sort popup. While
 * the fragment is started, a global layout listener on the content view tracks whether the soft
 * keyboard is open. It shows a floating button that switches the filter field between the stored
 * keyboard mode and plain text.
 */
package org.valnoria.ldsmusic.ux.songlist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import org.valnoria.ldsmusic.databinding.SongListFragmentBinding
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.prefs.KeyboardMode
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel.Event
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.withLifecycleOwner

@AndroidEntryPoint
class SongListFragment : BaseFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    @Inject
    lateinit var prefs: Prefs

    internal val viewModel: SongListViewModel by viewModels()
    private var binding: SongListFragmentBinding by autoCleared()
    /**
     * Holds the last keyboard state seen by onGlobalLayout, so repeated layout passes only act on
     * a change; starting at false means nothing happens until the keyboard first appears.
     */
    private var lastKeyboardVisible = false

    /**
     * Lazy and held by the fragment, so the same adapter is reattached when the view is recreated
     * while its binding is auto-cleared.
     */
    private val adapter: SongsAdapter by lazy {
        SongsAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SongListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupRecyclerView()
        binding.keyboardFloatingActionButton.setOnClickListener { onKeyboardFabClick() }

        setupUi()
        setupViewModelObservers()

        FastScrollerBuilder(binding.recyclerView)
            .useMd2Style()
            .build()
    }

    private fun setupUi() {
        binding.listFilterEditText.apply {
            onMenuClickListener = { viewModel.onSortClick(it) }
        }
    }

    private fun setupViewModelObservers() {
        // Collectors are scoped to the view lifecycle, not the fragment, because they touch the
        // binding that only exists while the view does.
        withLifecycleOwner(viewLifecycleOwner) {
            binding.listFilterEditText.textWatcherFlow.collectWhenStarted {
                viewModel.setFilterText(it.toString())
            }

            viewModel.titleFlow.collectWhenStarted { title ->
                setMainActivityTitle(title)
            }

            viewModel.songListFlow.collectWhenStarted { songList ->
                adapter.submitList(songList)
            }

            viewModel.eventChannel.receiveWhenStarted { event ->
                handleEvent(event)
            }
        }
    }

    internal fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowSong -> {
                // The item id and collection id from the event become the pager's navigation
                // arguments.
                findNavController().navigate(
                    SongListFragmentDirections.actionSongsPagerFragment(
                        event.itemId,
                        event.collectionId
                    )
                )
            }
            is Event.ShowSortOptions -> showSortMenu(event.parentView, event.menuResId)
        }
    }

    private fun setupKeyboardListener() {
        with (binding.contentView.viewTreeObserver) {
            addOnGlobalLayoutListener(this@SongListFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        // Added on each start and removed in onStop, so the listener is registered once per
        // started period and never outlives the visible view.
        setupKeyboardListener()
    }

    override fun onStop() {
        with (binding.contentView.viewTreeObserver) {
            removeOnGlobalLayoutListener(this@SongListFragment)
        }
        super.onStop()
    }

    override fun onGlobalLayout() {
        val isKeyboardVisible = isKeyboardVisible(binding.contentView)

        // Layout passes fire often, for example on every list scroll, so unchanged states return
        // here without touching the input type.
        if (isKeyboardVisible == lastKeyboardVisible) {
            return
        }

        lastKeyboardVisible = isKeyboardVisible

        binding.keyboardFabLayout.isVisible = isKeyboardVisible

        // An open keyboard gets the user's saved mode, and closing it resets the field to TEXT so
        // the next opening starts from a known state.
        if (isKeyboardVisible) {
            prefs.keyboardMode.setKeyboardInputType(
                binding.listFilterEditText.filterEditText,
                binding.keyboardFabTextView,
            )
        } else {
            KeyboardMode.TEXT.setKeyboardInputType(
                binding.listFilterEditText.filterEditText,
                binding.keyboardFabTextView,
            )
        }
    }

    // The keyboard counts as shown when it hides more than 15% of the root view's height
    private fun isKeyboardVisible(contentView: View): Boolean {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = contentView.rootView.height
        // Example: root height 2000 and visible bottom 1200 leave 800 hidden, more than 300, so
        // the keyboard counts as visible; a bottom of 1950 leaves 50, so it does not.
        return screenHeight - r.bottom > screenHeight * 0.15
    }

    private fun setupRecyclerView() {
        withLifecycleActivity {
            adapter.init(this)

            binding.recyclerView.apply {
                // The qualifier is needed because inside apply a plain adapter would name the
                // RecyclerView's own property.
                adapter = this@SongListFragment.adapter
                layoutManager = LinearLayoutManager(this@withLifecycleActivity)
            }
        }
    }

    private fun showSortMenu(
        parentView: View,
        @MenuRes menuResId: Int
    ) {
        withLifecycleActivity {
            PopupMenu(this, parentView).apply {
                menuInflater.inflate(menuResId, menu)
                setOnMenuItemClickListener { item ->
                    item.isChecked = true

                    val songSort = SongListSortType.getSortTypeFromMenuId(item.itemId)

                    if (prefs.songSort != songSort) {
                        // Picking a different sort empties the list first, so rows in the old
                        // order are not shown while the re-sorted list arrives; picking the
                        // current sort only re-checks the item.
                        adapter.submitList(listOf())

                        prefs.songSort = songSort
                        // The pref is saved before the view model is told, and the view model gets
                        // the value read back from prefs.
                        viewModel.setSortType(prefs.songSort)
                    }

                    // Returning true marks the click as handled.
                    true
                }

                // Set the checked menu item
                menu.findItem(SongListSortType.getSortMenuItemId(prefs.songSort))?.isChecked = true

                show()
            }
        }
    }

    private fun onKeyboardFabClick() {
        // toggleKeyboardMode returns the new mode, which is applied to the field and button label
        // at once.
        prefs.toggleKeyboardMode().setKeyboardInputType(binding.listFilterEditText.filterEditText, binding.keyboardFabTextView)
    }
}
