/*
 * Hosts the app's Compose UI and keeps the window's full-screen mode matching the view model's
 * fullScreenFlow. onCreate sets up the window, collects the flow to enter or leave full screen,
 * and shows the themed MainScreen with the view model also provided through LocalMainViewModel.
 * onStart and onStop apply and undo full screen from the flow's current value.
 */
package org.valnoria.ldsmusic.ux.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ui.FullScreenUtil
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ext.LifecycleGroup

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FullScreenUtil.init(window)

        val state = LifecycleGroup(this)
        lifecycleScope.launch {
            // Collection runs only while this owner is at least STARTED and starts again on each
            // start; collectLatest drops work on an older value when a newer one arrives.
            state.lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fullScreenFlow.collectLatest { fullScreen ->
                    if (fullScreen) {
                        FullScreenUtil.enterFullScreen(window)
                    } else {
                        FullScreenUtil.exitFullScreen(window)
                    }
                }
            }
        }

        setContent {
            AppTheme {
                CompositionLocalProvider(LocalMainViewModel provides viewModel) {
                    MainScreen(viewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume with the same activity intent; the notification's extra is taken once.
        viewModel.handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()

        viewModel.checkForMediaStart()

        // Applies full screen from the current value at start, without waiting for the flow to
        // emit.
        if (viewModel.fullScreenFlow.value)
            FullScreenUtil.enterFullScreen(window)
    }

    override fun onStop() {
        super.onStop()

        // Leaves full screen while stopped; the flow's value stays unchanged, so the next onStart
        // restores it.
        if (viewModel.fullScreenFlow.value)
            FullScreenUtil.exitFullScreen(window)
    }
}
