/*
 * Holds the About screen's state and logs a screen view on each resume. Logo clicks toggle the
 * stored lite developer mode and post a toast naming the new mode, which the screen clears after
 * showing it.
 */
package org.valnoria.ldsmusic.ux.settings.about

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.ux.LifeCycleViewModel

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val analytics: Analytics,
    private val devSettingsRepository: DevSettingsRepository,
) : LifeCycleViewModel() {

    private val toastMessageFlow = MutableStateFlow<String?>(null)

    val uiState = AboutUiState(
        toastMessageFlow = toastMessageFlow,
        onLogoImageClicked = ::onLogoImageClicked,
        resetToastMessage = { toastMessageFlow.compareAndSet(expect = it, update = null) },
    )

    private fun onLogoImageClicked(clickCount: Int) {
        // A clickCount of 5 or 10 gives remainder 0 and toggles the mode; 3 or 7 does nothing.
        if (clickCount % DEV_MODE_CLICK_COUNT == 0) {
            // Blocks the calling thread to read the current value once, so its inverse can be
            // written.
            val isDeveloperModeEnabled = runBlocking { devSettingsRepository.developerModeLiteFlow.first() }
            devSettingsRepository.setDeveloperModeLiteAsync(!isDeveloperModeEnabled)
            toastMessageFlow.value = if (!isDeveloperModeEnabled) {
                "Developer Mode Enabled"
            } else {
                "Developer Mode Disabled"
            }
        }
    }

    override fun onResume() {
        analytics.logScreen("About")
    }

    companion object {
        private const val DEV_MODE_CLICK_COUNT = 5
    }
}
