/*
 * Hosts full-screen video playback as a Compose screen, driven by a view model route and a shared
 * player manager. onCreate stops any active audio, passes the intent's route to the view model and
 * sets VideoScreen as content. VideoScreen waits for a source URL, then builds one remembered
 * VideoPlayerState that plays the item and toggles the top bar. That state is also kept in a field
 * so lifecycle callbacks can hide controls, stop playback on onStop and enter picture-in-picture
 * when the user leaves. The activity finishes when audio playback becomes active, when back is
 * pressed, or when picture-in-picture changes while it is stopped.
 */
package org.valnoria.ldsmusic.ux.video

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.Menu
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import co.touchlab.kermit.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.media.VideoItem
import org.valnoria.ldsmusic.ui.FullScreenUtil
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.util.LdsDeviceUtil
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel

@AndroidEntryPoint
open class VideoActivity : Hilt_VideoActivity() {

    @Inject lateinit var playerManager: SMPlayerManager
    @Inject lateinit var playerApi: PlayerApi
    @Inject lateinit var deviceUtil: LdsDeviceUtil

    private val viewModel: VideoViewModel by viewModels()

    /**
     * Null until VideoScreen first composes and assigns it. Lifecycle callbacks reach it only
     * through safe calls, so calls made before then do nothing.
     */
    private var state: VideoPlayerState? = null

    /**
     * Backed by Compose state so a change from onPictureInPictureModeChanged recomposes the top
     * bar's visibility.
     */
    private var inPictureInPictureMode: Boolean by mutableStateOf(false)

    // Picture-in-picture is not offered on ChromeOS (ARC) devices
    open val supportsPictureInPicture by lazy {
        deviceUtil.application.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && !deviceUtil.application.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    @Composable
    fun PreventSleepWhilePlaying() {
        val currentView = LocalView.current
        val isPlayingState = playerManager.isPlayingFlow.collectAsStateWithLifecycle()
        // Keyed on the playing value, so each change first disposes the previous effect, clearing
        // keepScreenOn, and then sets the flag again. When this leaves composition the screen is
        // allowed to sleep.
        DisposableEffect(playerManager, isPlayingState.value) {
            currentView.keepScreenOn = isPlayingState.value
            PreventSleepWhilePlayingOnDispose(currentView)
        }
    }

    @Composable
    fun VideoPlayer(
        sourceUrl: String,
        imageRenditions: ImageRenditions,
        state: VideoPlayerState,
        modifier: Modifier
    ) {
        // The factory runs once for this composition slot, so the view owned by state is attached
        // rather than recreated on recomposition.
        AndroidView(
            factory = { context ->
                state.getVideoView()
            },
            modifier = modifier
        )
        // Starts a one-item playlist whenever the source URL or renditions change. Recomposing
        // with the same keys does not replay the item.
        LaunchedEffect(sourceUrl, imageRenditions) {
            state.playItems(listOf(VideoItem(sourceUrl, imageRenditions)))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun VideoScreen() {
        // Until the view model emits a URL, the composable returns early and draws nothing.
        val sourceUrl = viewModel.uiState.videoFlow.collectAsStateWithLifecycle().value
            ?: return
        val imageRenditions = viewModel.uiState.imageRenditionsFlow.collectAsStateWithLifecycle()

        val showAppBar = remember { mutableStateOf(true) }
        val title = viewModel.uiState.titleFlow.collectAsStateWithLifecycle().value

        // remember keeps a single player state across recompositions, while also runs on every
        // recomposition and keeps the activity field pointing at it. For example, when the player
        // reports its controls as shown (true), showAppBar becomes true and the bar fades in.
        val state = remember {
            VideoPlayerState(
                playerManager = playerManager,
                onControlsShown = { showControls: Boolean -> showAppBar.value = showControls })
        }.also {
            this@VideoActivity.state = it
        }

        val castButtonInfo = viewModel.uiState.castButtonInfoFlow.collectAsStateWithLifecycle()

        PreventSleepWhilePlaying()

        // Goes through the dispatcher so that the callback registered in onCreate finishes the
        // activity.
        val onBackClick: () -> Unit = {
            onBackPressedDispatcher.onBackPressed()
        }

        AppTheme {
            Box(
                modifier = Modifier.background(Color.Black),
                contentAlignment = Alignment.TopStart
            ) {
                VideoPlayer(
                    sourceUrl = sourceUrl,
                    imageRenditions = imageRenditions.value,
                    state = state,
                    modifier = Modifier.fillMaxSize()
                )

                AnimatedVisibility(
                    visible = showAppBar.value && !inPictureInPictureMode,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    TopAppBar(
                        title = { Text(title, color = Color.White) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart),
                        navigationIcon = {
                            IconButton(onClick = onBackClick) {
                                BackIcon(tint = Color.White)
                            }
                        },
                        actions = {
                            CastButton(castButtonInfo.value as MediaButtonUiModel.CastIconButtonInfo)
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Black.copy(alpha = 0.3f),
                            titleContentColor = Color.White,
                            navigationIconContentColor = Color.White,
                            actionIconContentColor = Color.White,
                        ),
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Audio and video share the player manager, so any active audio is stopped before the
        // video route is set.
        if (playerManager.isActiveAudioFlow.value) {
            playerManager.onStop()
        }

        viewModel.setRoute(VideoRoute.getRoute(intent.extras))

        // Back always finishes the activity rather than navigating within it.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        FullScreenUtil.init(window)

        // Close the video once audio playback becomes active
        playerManager.isActiveAudioFlow
            .onEach {
                if (it) {
                    finish()
                }
            }.launchIn(lifecycleScope)

        setContent { VideoScreen() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The superclass result is ignored, and returning true asks for the menu to be shown.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without extras is ignored, and the current video keeps playing.
        val extras = intent.extras ?: return

        // A route that fails here is logged, reported with a toast, and closes the activity.
        try {
            viewModel.setRoute(VideoRoute.getRoute(extras))
        } catch (e: Exception) {
            Logger.e("Couldn't start video", e)
            Toast.makeText(this, R.string.toast_error_general, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPictureMode = isInPictureInPictureMode

        // Hides the controls when entering picture-in-picture and shows them again when leaving
        // it.
        state?.onShowControls(!isInPictureInPictureMode)

        // CREATED means the activity has already been stopped, as when the picture-in-picture
        // window is closed. In that case the activity is finished instead of staying in the
        // background.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start, not only in onCreate, so full screen is set again whenever the
        // activity becomes visible.
        FullScreenUtil.enterFullScreen(window)
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped through the state only when the manager reports video as active. The
        // player view is unregistered in every case.
        if (playerManager.isActiveVideoFlow.value) {
            state?.onStop()
        }

        playerApi.unregisterPlayerView()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving through a user action such as pressing home tries to shrink the video into
        // picture-in-picture.
        pictureInPictureStart()
    }

    /**
     * Returns true only when picture-in-picture is supported, something is playing and the
     * platform accepts the request. An exception from the platform becomes false. Controls are
     * hidden first so the small window shows only the video, at a fixed 16:9 ratio.
     */
    fun pictureInPictureStart(): Boolean {
        if (supportsPictureInPicture && playerManager.isPlayingFlow.value) {
            state?.onShowControls(false)

            val builder = PictureInPictureParams.Builder()
                .setAspectRatio(
                    Rational(16, 9)
                )
            return try {
                enterPictureInPictureMode(builder.build())
            } catch (e: Exception) {
                false
            }
        }

        return false
    }
}
