/*
 * Wraps a player manager as a PlayerApi, passing the interface's calls to that manager, and ties
 * one PlayerView to the manager's controller. getVideoView builds that view on first use.
 * setPlayerView stores the view and binds it to the controller at full volume, and
 * registerPlayerView then hands it to the manager. onShowControls shows or hides that view's
 * controls, and does nothing until a view exists. Equality and hashing cover the fixed settings,
 * the manager and the callback, but not the view.
 */
package org.valnoria.ldsmusic.ux.video

import android.view.View
import androidx.media3.ui.PlayerView
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.media.PlayerManager

class VideoPlayerState(
    playerManager: SMPlayerManager,
    val onControlsShown: (Boolean) -> Unit,
) : PlayerApi by playerManager {
    private val autoPlay: Boolean = true
    /**
     * Keeps the constructor's manager as a PlayerManager; its context, controller and view
     * registration are used below.
     */
    private val playerManager: PlayerManager = playerManager
    val showControls: Boolean = true
    private val volume: Float = 1f

    private var playerView: PlayerView? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlayerState) return false

        if (autoPlay != other.autoPlay) return false
        if (playerManager != other.playerManager) return false
        if (showControls != other.showControls) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // consistent with Float.hashCode.
        if (volume.compareTo(other.volume) != 0) return false
        return onControlsShown == other.onControlsShown
    }

    override fun hashCode(): Int {
        var result = autoPlay.hashCode()
        result = 31 * result + playerManager.hashCode()
        result = 31 * result + showControls.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + onControlsShown.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoPlayerState(autoPlay=$autoPlay, playerManager=$playerManager, showControls=$showControls, volume=$volume, onControlsShown=$onControlsShown)"
    }

    /**
     * Made once on the application context and kept, so every later call returns the same view.
     * Its controller's visibility is reported through onControlsShown.
     */
    fun getVideoView(): PlayerView = playerView ?: PlayerView(playerManager.applicationContext).also { view ->
        view.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            onControlsShown(visibility == View.VISIBLE)
        })
        setPlayerView(view)
        registerPlayerView(view)
    }

    fun registerPlayerView(view: PlayerView) {
        playerManager.registerPlayerView(view)
    }

    fun setPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        // getController() can be null; the view is then left without a player and the volume line
        // does nothing.
        playerView.player = playerManager.getController()
        playerManager.getController()?.volume = volume
    }

    /**
     * With no view set yet, both branches are no-ops.
     */
    fun onShowControls(show: Boolean) {
        if (show) {
            playerView?.apply {
                showController()
            }
        } else {
            playerView?.hideController()
        }
    }
}
