/*
 * Shows a collapsible mini player bar that mirrors the shared AudioPlaylistManager and sends the
 * user's taps and seeks back to it. Construction inflates the layout, binds the child views,
 * registers the view as playlist and progress listener, then replays the manager's current state,
 * item and progress so the bar starts in sync; detaching unregisters it. State callbacks switch
 * between the loading spinner and the controls and hide the bar on stop or error. Item changes
 * reset the seek bar duration and reload the title and audio-type menu from the catalog, while
 * progress callbacks move the seek bar unless the user is dragging it.
 */
package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import dagger.hilt.EntryPoints

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager
import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.task.PlayMedia
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.exomedia.util.TimeFormatUtil
import org.valnoria.mobile.media.playlistcore.data.MediaProgress
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.media.playlistcore.listener.ProgressListener

class MiniMediaPlaybackControls : FitsSystemWindowFrameLayout, PlaylistListener<AudioItem>, ProgressListener {

    /**
     * Hilt entry point through which this view pulls its dependencies from the application
     * component, resolved against the application context.
     */
    interface MiniMediaPlaybackControlsInjector {
        fun getAudioPlayListManager(): AudioPlaylistManager
        fun getCastManager(): CastManager
        fun getPrefs(): Prefs
        fun getPlayMedia(): PlayMedia
        fun getCatalogRepository(): CatalogRepository
    }

    lateinit var mediaPlaybackToolbar: Toolbar
    lateinit var mediaProgressSeekBar: SeekBar
    lateinit var mediaPreviousButton: ImageButton
    lateinit var mediaPlayPauseButton: ImageButton
    lateinit var mediaNextButton: ImageButton
    lateinit var mediaDurationTextView: TextView
    lateinit var currentTimeTextView: TextView
    lateinit var mediaControlsLayout: LinearLayout
    lateinit var mediaProgressLayout: RelativeLayout
    lateinit var mediaProgressLoadingProgressBar: ProgressBar

    /**
     * Resolved on first use, which happens inside init through audioPlayListManager; without a
     * context it throws IllegalStateException("Missing Context").
     */
    internal val injector by lazy {
        EntryPoints.get(context?.applicationContext ?: error("Missing Context"), MiniMediaPlaybackControlsInjector::class.java)
    }
    /**
     * Each dependency is fetched from the injector once and then cached by the lazy delegate.
     */
    private val audioPlayListManager by lazy { injector.getAudioPlayListManager() }
    private val castManager by lazy { injector.getCastManager() }
    private val prefs by lazy { injector.getPrefs() }
    private val playMedia by lazy { injector.getPlayMedia() }
    private val catalogRepository by lazy { injector.getCatalogRepository() }

    private var visibilityListener: VisibilityListener? = null

    /**
     * Reports the target state set when an animation starts, so it already reads false while a
     * hide animation is still running.
     */
    val isVisible: Boolean
        get() = _visible

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Inflating must come before findViewById, and setupToolbar must come before the replay below,
     * because onPlaylistItemChanged leads to updateMenu reading the inflated toolbar menu.
     */
    private fun init(context: Context) {
        View.inflate(context, R.layout.widget_mini_media_playback_controls, this)


        mediaPlaybackToolbar = findViewById(R.id.mediaPlaybackToolbar)
        mediaProgressSeekBar = findViewById(R.id.mediaProgressSeekBar)
        mediaPreviousButton = findViewById(R.id.mediaPreviousButton)
        mediaPlayPauseButton = findViewById(R.id.mediaPlayPauseButton)
        mediaNextButton = findViewById(R.id.mediaNextButton)
        mediaDurationTextView = findViewById(R.id.mediaDurationTextView)
        currentTimeTextView = findViewById(R.id.currentTimeTextView)
        mediaControlsLayout = findViewById(R.id.mediaControlsLayout)
        mediaProgressLayout = findViewById(R.id.mediaProgressLayout)
        mediaProgressLoadingProgressBar = findViewById(R.id.mediaProgressLoadingProgressBar)

        setupToolbar()


        mediaProgressSeekBar.setOnSeekBarChangeListener(SeekBarChanged())

        // The replay order matters: onPlaylistItemChanged calls show(), which sets _visible, so
        // the progress replayed afterwards is not dropped by the isVisible check in
        // onProgressUpdated; progress is replayed only when the manager has some.
        with(audioPlayListManager) {
            registerPlaylistListener(this@MiniMediaPlaybackControls)
            registerProgressListener(this@MiniMediaPlaybackControls)
            onPlaybackStateChanged(currentPlaybackState)
            onPlaylistItemChanged(currentItem, isNextAvailable, isPreviousAvailable)
            currentProgress?.let {
                onProgressUpdated(it)
            }
        }

        mediaPreviousButton.setOnClickListener { audioPlayListManager.invokePrevious() }
        mediaPlayPauseButton.setOnClickListener { audioPlayListManager.invokePausePlay() }
        mediaNextButton.setOnClickListener { audioPlayListManager.invokeNext() }
    }

    private fun setupToolbar() {
        with(mediaPlaybackToolbar) {
            setNavigationIcon(R.drawable.ic_clear_24)
            setNavigationOnClickListener { audioPlayListManager.invokeStop() }

            inflateMenu(R.menu.menu_audio)
            setOnMenuItemClickListener { menuItem -> onOptionsItemSelected(menuItem) }
            castManager.setupCastButton(this@MiniMediaPlaybackControls.context, menu, R.id.menu_item_cast)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the manager from calling back into a view that is no longer attached.
        audioPlayListManager.unRegisterPlaylistListener(this)
        audioPlayListManager.unRegisterProgressListener(this)
    }

    /**
     * All four controls take the passed value first, then previous and next are overwritten from
     * the manager's availability flags, so those two end up matching the playlist rather than the
     * argument.
     */
    override fun setEnabled(enabled: Boolean) {
        mediaPreviousButton.isEnabled = enabled
        mediaPlayPauseButton.isEnabled = enabled
        mediaNextButton.isEnabled = enabled
        mediaProgressSeekBar.isEnabled = enabled

        disableUnsupportedButtons()

        super.setEnabled(enabled)
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // Updates are ignored while the bar's target state is hidden.
        if (!isVisible) return false

        // The seek bar max is set once per item, as soon as a duration above 0 is known
        if (_shouldSetDuration && mediaProgress.duration > 0) {
            _shouldSetDuration = false
            // The seek bar works in the same milliseconds as the duration; toInt truncates
            // durations beyond Int range.
            mediaProgressSeekBar.max = mediaProgress.duration.toInt()
            mediaDurationTextView.text = TimeFormatUtil.formatMs(mediaProgress.duration)
        }

        // Skipped while the thumb is being dragged, so playback updates do not pull the thumb away
        // or overwrite the drag time shown in currentTimeTextView.
        if (!_userInteracting) {
            // Buffered range is scaled from the seek bar max, e.g. a max of 200000 and a factor of
            // 0.25 give a secondary progress of 50000.
            mediaProgressSeekBar.secondaryProgress = (mediaProgressSeekBar.max * mediaProgress.bufferPercentFloat).toInt()
            mediaProgressSeekBar.progress = mediaProgress.position.toInt()
            currentTimeTextView.text = TimeFormatUtil.formatMs(mediaProgress.position)
        }

        return false
    }

    /**
     * Re-arms the duration step so the next positive duration sets the new item's seek bar max and
     * duration text.
     */
    override fun onPlaylistItemChanged(currentItem: AudioItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        _shouldSetDuration = true

        mediaNextButton.isEnabled = hasNext
        mediaPreviousButton.isEnabled = hasPrevious

        show()
        updateTitle(currentItem)
        updateMenu(currentItem)

        return false
    }

    /**
     * Runs as a coroutine on the main dispatcher, so the title changes after this call returns; a
     * null item leaves the previous title in place.
     */
    private fun updateTitle(currentItem: AudioItem?) = GlobalScope.launch(Dispatchers.Main) {
        currentItem ?: return@launch
        val mediaTitle = catalogRepository.getItemTitleById(currentItem.id)
        val mediaSubtitle = catalogRepository.getItemSubTitle(currentItem.id)

        mediaPlaybackToolbar.title = mediaTitle
        mediaPlaybackToolbar.subtitle = mediaSubtitle
    }

    /**
     * Shows only the audio-type items the catalog has for this item, checks the preferred type
     * when available and otherwise falls back to music-only, then vocal. Example: preference
     * WORDS_AND_MUSIC_MP3 and only MUSIC_ONLY_MP3 available hides the vocal item, sets
     * shouldUseDefault, and checks music-only; with neither type nothing is checked.
     */
    private fun updateMenu(audioItem: AudioItem?) = GlobalScope.launch(Dispatchers.Main) {
        audioItem ?: return@launch
        val menu = mediaPlaybackToolbar.menu

        var hasVocal = false
        var hasMusicOnly = false
        val media = catalogRepository.getAllItemAudioTypes(audioItem.id)
        // Audio types other than these two do not affect the menu.
        for (itemAudioType in media) {
            when (itemAudioType) {
                ItemAudioType.WORDS_AND_MUSIC_MP3 -> hasVocal = true
                ItemAudioType.MUSIC_ONLY_MP3 -> hasMusicOnly = true
                else -> {}
            }
        }

        val menuVocal = menu.findItem(R.id.menu_media_vocal)
        val menuMusicOnly = menu.findItem(R.id.menu_media_music_only)
        menuVocal.isVisible = hasVocal
        menuMusicOnly.isVisible = hasMusicOnly

        val preferredType = prefs.audioType
        var shouldUseDefault = false
        when (preferredType) {
            ItemAudioType.WORDS_AND_MUSIC_MP3 -> if (hasVocal) {
                menuVocal.isChecked = true
            } else
                shouldUseDefault = true
            ItemAudioType.MUSIC_ONLY_MP3 -> if (hasMusicOnly) {
                menuMusicOnly.isChecked = true
            } else
                shouldUseDefault = true
            else -> shouldUseDefault = true
        }

        if (shouldUseDefault) {
            if (hasMusicOnly) {
                menuMusicOnly.isChecked = true
            } else if (hasVocal) {
                menuVocal.isChecked = true
            }
        }
    }

    /**
     * States other than those listed leave the bar unchanged.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.PREPARING -> {
                show()
                setLoading(true)
            }
            PlaybackState.PLAYING -> {
                mediaPlayPauseButton.setImageResource(R.drawable.ic_pause_24)
                setLoading(false)
            }
            PlaybackState.PAUSED -> {
                mediaPlayPauseButton.setImageResource(R.drawable.ic_play_arrow_24)
                setLoading(false)
            }
            PlaybackState.STOPPED,
            PlaybackState.ERROR -> {
                // Goes through hideDelayed with no delay, so the hide is posted rather than run
                // inline, and it is skipped while the user is dragging the seek bar.
                hideImmediate()
            }
            else -> {}
        }

        return false
    }

    /**
     * Returns true only for the two audio-type items; any other menu id is reported as not
     * handled.
     */
    private fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        var handled = true

        when (menuItem.itemId) {
            R.id.menu_media_music_only -> onMediaTypeSelected(ItemAudioType.MUSIC_ONLY_MP3, menuItem)
            R.id.menu_media_vocal -> onMediaTypeSelected(ItemAudioType.WORDS_AND_MUSIC_MP3, menuItem)
            else -> handled = false
        }

        return handled
    }

    /**
     * Saves the choice to prefs, then asks playMedia to play the current item again through its
     * playlist or its collection; nothing is played when there is no current item.
     */
    private fun onMediaTypeSelected(audioType: ItemAudioType, menuItem: MenuItem) {
        menuItem.isChecked = true
        prefs.audioType = audioType
        audioPlayListManager.currentItem?.let {
            if (it.isPlaylistItem) {
                playMedia.playPlaylistMedia(context, it.playlistId, it.id)
            } else {
                playMedia.playCollectionMedia(context, it.collectionId, it.id)
            }
        }
    }

    /**
     * Target visibility; set as soon as an animation starts, not when it ends.
     */
    private var _visible: Boolean = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; blocks seek bar updates and
     * hides.
     */
    private var _userInteracting: Boolean = false
    /**
     * True until a positive duration arrives for the current item.
     */
    private var _shouldSetDuration = true

    /**
     * The no-argument Handler uses the Looper of the constructing thread and carries posted hides.
     */
    private val visibilityHandler = Handler()

    fun show() {
        // Keeps the bar from reappearing, for example on an item change, once the manager is
        // stopped.
        if (audioPlayListManager.isStopped) return

        animateVisibility(true /* visible */)
    }

    private fun hideImmediate() {
        hideDelayed(0)
    }

    private fun hideDelayed(delayMillis: Long) {
        // Negative delays are ignored.
        if (delayMillis < 0) return

        if (_userInteracting) return

        visibilityHandler.postDelayed({ animateVisibility(false /* visible */) }, delayMillis)
    }

    /**
     * No-op when already heading to the requested state; otherwise pending posted hides and the
     * running animation are dropped, so a queued hide cannot undo a newer show.
     */
    private fun animateVisibility(toBeVisible: Boolean) {
        if (_visible == toBeVisible) return

        visibilityHandler.removeCallbacksAndMessages(null)
        clearAnimation()

        val animRes = if (toBeVisible) R.anim.playback_controls_show else R.anim.playback_controls_hide
        val anim = AnimationUtils.loadAnimation(context, animRes).apply {
            interpolator = FastOutSlowInInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Forces VISIBLE at start so a hide animation can be seen before the view goes
                    // GONE.
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Reads _visible at the end rather than toBeVisible, so an animation cut short
                    // by a newer one settles on the latest target.
                    visibility = if (_visible) View.VISIBLE else View.GONE
                    visibilityListener?.onMediaPlayerVisibilityChanged(_visible)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        startAnimation(anim)
        // Set right after starting the animation, which is why isVisible changes immediately.
        _visible = toBeVisible
    }

    /**
     * Called at the end of each show or hide animation with the final state.
     */
    interface VisibilityListener {
        fun onMediaPlayerVisibilityChanged(visible: Boolean)
    }

    private fun disableUnsupportedButtons() {
        // Re-read previous/next availability from the playlist manager
        mediaPreviousButton.isEnabled = audioPlayListManager.isPreviousAvailable
        mediaNextButton.isEnabled = audioPlayListManager.isNextAvailable
    }

    private fun setLoading(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the controls, so the bar height does not
        // change while the spinner shows.
        mediaControlsLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        mediaProgressLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        mediaProgressLoadingProgressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Records only user-driven progress and sends a single seek when the drag ends.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekToTime: Int = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return

            seekToTime = progress
            currentTimeTextView.text = TimeFormatUtil.formatMs(progress.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            _userInteracting = true
            // Starting from the current progress means a touch without movement seeks to the
            // position already shown.
            seekToTime = seekBar.progress
            audioPlayListManager.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            _userInteracting = false
            // Clearing the flag first lets playback progress move the seek bar and time text
            // again.
            audioPlayListManager.invokeSeekEnded(seekToTime.toLong())
        }
    }
}
