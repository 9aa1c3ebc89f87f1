package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager
import org.valnoria.mobile.media.playlistcore.data.PlaybackState
import org.valnoria.mobile.media.playlistcore.listener.PlaylistListener
import org.valnoria.mobile.ui.util.LdsDrawableUtil

/**
 * Media specific FAB that shows when playback is stopped or has failed and hides otherwise
 */
class MediaFab
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FloatingActionButton(context, attrs, defStyleAttr), PlaylistListener<AudioItem> {

  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface MiniFabInjector {
    val playlistManager: AudioPlaylistManager
  }

  // Resolved lazily from the application context. If that context is null, this fails with
  // "Missing Context".
  private val injector by lazy {
    EntryPoints.get(
      context.applicationContext ?: error("Missing Context"),
      MiniFabInjector::class.java,
    )
  }

  private val playlistManager by lazy { injector.playlistManager }

  private var hiddenForScroll = false
  private var appFullscreen = false
  private var playing = false
  private var visible = visibility == View.VISIBLE
  private var enabled = true
  private var currentItemAudio = false

  init {
    // Skipped in the layout editor, so the preview never touches the playlist manager.
    if (!isInEditMode) {
      playlistManager.registerPlaylistListener(this)

      val playbackState = playlistManager.getCurrentPlaybackState()
      // Every state other than ERROR or STOPPED counts as playing.
      playing = playbackState != PlaybackState.ERROR && playbackState != PlaybackState.STOPPED
      val currentItem = playlistManager.getCurrentItem()
      // Media type 1000 marks an audio item
      currentItemAudio = currentItem != null && currentItem.getMediaType() == 1000

      // Tint the image
      // noinspection AndroidLintResourceAsColor
      setImageDrawable(LdsDrawableUtil.tintDrawable(context, drawable, R.color.white))
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registration is undone on detach, so it is made again each time the fab is attached.
    if (!isInEditMode) {
      playlistManager.unRegisterPlaylistListener(this)
      playlistManager.registerPlaylistListener(this)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Pairs with the registration done in init and on attach.
    playlistManager.unRegisterPlaylistListener(this)
  }

  override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
    playing = playbackState != PlaybackState.ERROR && playbackState != PlaybackState.STOPPED
    // The fab is shown when playback stops or fails, and hidden in any other state.
    if (!playing) {
      setVisible(true)
    } else {
      setVisible(false)
    }
    return false
  }

  override fun onPlaylistItemChanged(
    currentItem: AudioItem?,
    hasNext: Boolean,
    hasPrevious: Boolean,
  ): Boolean {
    currentItemAudio = currentItem != null && currentItem.getMediaType() == 1000
    return false
  }

  /** Shows or hides the fab */
  fun setVisible(visible: Boolean) {
    if (visible) {
      show()
    } else {
      hide()
    }
  }

  // The visible flag turns repeated show calls into no-ops. The fab also stays hidden while
  // disabled, hidden for scroll, fullscreen, or while an audio item is playing.
  override fun show() {
    if (!enabled) {
      return
    }
    // Don't show if we are hidden for scrolling
    if (hiddenForScroll || appFullscreen || visible || (playing && currentItemAudio)) {
      return
    }

    visible = true

    super.show()
  }

  override fun hide() {
    // Only a fab shown through show gets hidden, which keeps the visible flag in step with the
    // real state.
    if (!visible) {
      return
    }

    visible = false

    super.hide()
  }

  /** Sets visibility while taking scroll visibility into account */
  private fun setScrollVisibility(visible: Boolean) {
    // The flag is set before setVisible so that show sees it.
    hiddenForScroll = !visible
    setVisible(visible)
  }

  override fun setEnabled(isEnabled: Boolean) {
    // Always set the enabled flag, but if we are disabling we need to hide
    // right now
    enabled = isEnabled
    super.setEnabled(isEnabled)
    // Disabling hides the fab at once through the scroll path. Enabling sets the flag and clears
    // the scroll hiding, but never shows it.
    if (!isEnabled) {
      setScrollVisibility(false)
    } else {
      hiddenForScroll = false
    }
  }
}
