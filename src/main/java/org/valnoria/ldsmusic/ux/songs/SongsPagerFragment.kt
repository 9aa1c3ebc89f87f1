/*
 * Shows a swipeable pager of songs and keeps the selected page, toolbar title, media button and
 * fullscreen mode in step with flows from two view models. When a list of song ids arrives, a new
 * adapter is built with the saved view type and the pager jumps to the selected song. Swiping back
 * to the view model records the shown id. While started, the fragment listens to the playlist
 * manager, so a track change moves the pager to the playing song. The media button plays a
 * playlist or a collection from the selected song, and the menu switches between text and sheet
 * views or opens playlist selection.
 */
package org.valnoria.ldsmusic.ux.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.SongsPagerFragmentBinding
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.task.PlayMedia
import org.valnoria.ldsmusic.ui.widget.MiniMediaPlaybackControls
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ext.withLifecycleOwner
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import javax.inject.Inject

@AndroidEntryPoint
class SongsPagerFragment : Hilt_SongsPagerFragment(), MiniMediaPlaybackControls.VisibilityListener, PlaylistListener<AudioItem> {

    @Inject
    lateinit var audioPlayListManager: AudioPlaylistManager

    @Inject
    lateinit var playMedia: PlayMedia

    @Inject
    lateinit var prefs: Prefs

    init {
        // Without this, onCreateOptionsMenu is never called and the view-type and add-to-playlist
        // items never appear.
        setHasOptionsMenu(true)
    }

    /**
     * Scoped to the activity, so the fullscreen state is shared with anything else in the same
     * activity that uses this view model.
     */
    internal val songsPagerSharedViewModel by activityViewModels<SongsPagerSharedViewModel>()
    private val viewModel by viewModels<SongsPagerViewModel>()

    internal var binding by autoCleared<SongsPagerFragmentBinding>()
    internal var adapter by autoCleared<SongPagerAdapter>()

    override val isBottomNavigationVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SongsPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mediaFab.setOnClickListener { onFloatingActionButtonClicked() }
        binding.songsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each swipe stores the id of the page now shown, which the media button and
                // goToCurrentPage later read.
                viewModel.setSelectedItem(adapter.getPageItemId(position))
            }
        })

        setupViewModelObservers()
    }

    private fun setupViewModelObservers() {
        withLifecycleOwner(this) {
            viewModel.toolbarTitleFlow.collectWhenStarted {
                this@SongsPagerFragment.setMainActivityTitle(it.title, it.subTitle)
            }

            viewModel.mediaFabVisibleFlow.collectWhenStarted {
                // The button stays hidden while fullscreen, even when the flow says audio is
                // available.
                binding.mediaFab.setVisible(it && !songsPagerSharedViewModel.isFullscreen)
            }
            songsPagerSharedViewModel.fullScreenViewStateFlow.collectWhenStarted {
                if (it) enterFullscreenMode() else exitFullscreenMode()
            }
            viewModel.songListIdsFlow.collectWhenStarted {
                // A new adapter is built on every emission, reading prefs.viewType at that moment,
                // so a new id list or view type rebuilds all pages. goToCurrentPage must follow
                // the adapter assignment because it computes the position from adapter.itemIds.
                adapter = SongPagerAdapter(this@SongsPagerFragment, prefs.viewType)
                adapter.itemIds = it
                binding.songsViewPager.adapter = adapter
                goToCurrentPage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listening only between onStart and onStop means track changes while the screen is
        // stopped do not move the pager.
        audioPlayListManager.registerPlaylistListener(this)
    }

    override fun onStop() {
        audioPlayListManager.unRegisterPlaylistListener(this)
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_item_pager, menu)
        // Marks the menu item that matches the saved view type, and the safe call skips it if
        // findItem returns null.
        when (prefs.viewType) {
            ViewType.TEXT -> menu.findItem(R.id.menu_item_text)
            ViewType.SHEET -> menu.findItem(R.id.menu_item_sheet)
        }?.isChecked = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_sheet -> onViewTypeSelected(ViewType.SHEET, item)

            R.id.menu_item_text -> onViewTypeSelected(ViewType.TEXT, item)

            R.id.menu_item_add_to_playlist -> {
                addToPlaylist()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onViewTypeSelected(viewType: ViewType, menuItem: MenuItem) {
        when {
            // Tapping the item that is already checked does nothing, so the view model is only
            // told about a real change.
            menuItem.isChecked.not() -> {
                menuItem.isChecked = true
                viewModel.viewTypeChanged(viewType)
            }
        }
    }

    override fun onMediaPlayerVisibilityChanged(visible: Boolean) {}

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean = false

    override fun onPlaylistItemChanged(currentItem: AudioItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        // A null item leaves the pager where it is; otherwise the playing song becomes the
        // selected item and the pager jumps to it.
        when (currentItem) {
            null -> Unit
            else -> {
                viewModel.setSelectedItem(currentItem.getId())
                goToCurrentPage()
            }
        }
        return false
    }

    internal fun goToCurrentPage() {
        // Passing false jumps straight to the page instead of scrolling through every page in
        // between.
        binding.songsViewPager.setCurrentItem(viewModel.getPagerPosition(adapter.itemIds), false)
    }

    private fun onFloatingActionButtonClicked() {
        when {
            viewModel.isPlaylist -> {
                // Playback starts from the selected song, using the playlist id or the collection
                // id depending on viewModel.isPlaylist.
                playMedia.playPlaylistMedia(requireActivity(), viewModel.playlistId, viewModel.selectedItemId)
            }
            else -> {
                playMedia.playCollectionMedia(requireActivity(), viewModel.collectionId, viewModel.selectedItemId)
            }
        }
    }

    private fun addToPlaylist() {
        val currentItem = binding.songsViewPager.currentItem
        // Guards against NO_POSITION (-1), which would otherwise be used as an index into itemIds.
        if (currentItem != RecyclerView.NO_POSITION) {
            val itemId = adapter.itemIds[currentItem]
            val directions = SongsPagerFragmentDirections.actionPlaylistSelectionFragment(itemId, null)
            findNavController().navigate(directions)
        }
    }

    internal fun enterFullscreenMode() {
        // Hides the status and navigation bars and dims the remaining system UI; with IMMERSIVE,
        // the bars come back when the user swipes from an edge.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        setToolbarVisible(false)
        binding.mediaFab.setVisible(false)
    }

    /**
     * The restore runs as a coroutine in lifecycleScope and returns its Job; the button's
     * visibility here comes from viewModel.hasAudio(), not from mediaFabVisibleFlow.
     */
    internal fun exitFullscreenMode(): Job = lifecycleScope.launch {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        setToolbarVisible(true)
        binding.mediaFab.setVisible(viewModel.hasAudio())
    }

}
