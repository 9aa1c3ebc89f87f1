/*
 * Checks that AboutViewModel flips the developer-mode-lite setting at logo tap counts 5 and 10,
 * and reports each flip through its toast message. The DevSettingsRepository writes in a scope
 * whose parent is `writes`, so assertDeveloperModeLite joins those writes before reading the
 * setting.
 */
package org.valnoria.ldsmusic.ux.settings.about

import org.valnoria.ldsmusic.NoAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository

@RunWith(ProgramTestRunner::class)
class AboutViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    // The repository writes in this scope; the test awaits its writes before reading the setting back.
    private val writes = SupervisorJob()
    private val devSettingsRepository =
        DevSettingsRepository(application, CoroutineScope(writes + Dispatchers.IO), DevPreferenceDataSource(application))
    private val model = AboutViewModel(NoAnalytics, devSettingsRepository)

    /**
     * Joins the pending writes within 5 seconds, then reads the first stored value.
     */
    private fun assertDeveloperModeLite(value: Boolean) = runBlocking {
        withTimeout(5_000) { writes.children.forEach { it.join() } }
        assertEquals(value, devSettingsRepository.developerModeLiteFlow.first())
    }

    @Test
    fun everyFifthLogoTapTogglesDeveloperModeLite() {
        // Counts 1 to 4 neither show a toast nor change the stored setting.
        for (clickCount in 1..4) model.uiState.onLogoImageClicked(clickCount)
        assertNull(model.uiState.toastMessageFlow.value)
        assertFalse(runBlocking { devSettingsRepository.developerModeLiteFlow.first() })

        model.uiState.onLogoImageClicked(5)
        assertDeveloperModeLite(true)
        assertEquals("Developer Mode Enabled", model.uiState.toastMessageFlow.value)

        // The toast is cleared first, so the null check after counts 6 to 9 shows those taps added
        // none.
        model.uiState.resetToastMessage("Developer Mode Enabled")
        for (clickCount in 6..9) model.uiState.onLogoImageClicked(clickCount)
        assertNull(model.uiState.toastMessageFlow.value)

        // At count 10 the setting flips back to false.
        model.uiState.onLogoImageClicked(10)
        assertDeveloperModeLite(false)
        assertEquals("Developer Mode Disabled", model.uiState.toastMessageFlow.value)
    }
}
