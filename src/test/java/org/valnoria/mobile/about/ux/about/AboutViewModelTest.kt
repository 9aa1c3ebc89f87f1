/*
 * Checks the about screen's view model: the app instance id, copying it to the clipboard, and the
 * terms and privacy links with their dates, which come from AboutRemoteConfigPrefs or fall back to
 * defaults.
 */
package org.valnoria.mobile.about.ux.about

import android.content.ClipboardManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs

@RunWith(ProgramTestRunner::class)
class AboutViewModelTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun theAppIdIsKeptAndCopiedToTheClipboard() {
        val model = AboutViewModel(application)
        // A second model shows the same id, so the id is kept rather than made anew for each
        // model.
        assertEquals(model.appInstanceId, AboutViewModel(application).appInstanceId)

        AboutScreenLambda0(model, 1).invoke()

        val clip = application.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("App ID", clip.description.label)
        assertEquals(model.appInstanceId, clip.getItemAt(0).text.toString())
    }

    @Test
    fun legalDatesAndAddressesAreTheStoredOnesOrTheDefaults() {
        // commit writes synchronously, so the model built below already sees the stored terms
        // date.
        AboutRemoteConfigPrefs(application).sharedPreferences.edit().putString("terms_updated", "2024-02-01").commit()
        // The default locale's three-letter ISO 639-2 code, such as "eng" for English, is the lang
        // parameter both links end with.
        val lang = Locale.getDefault().isO3Language.lowercase()

        val model = AboutViewModel(application)

        assertEquals("2024-02-01", model.termsUrlFlow.value.updated)
        assertEquals("https://legal.example/services/platform/v4/resources/terms-of-use?lang=$lang", model.termsUrlFlow.value.url)
        // No privacy date is stored, so the model falls back to its default.
        assertEquals("2021-04-06", model.privacyUrlFlow.value.updated)
        assertEquals("https://legal.example/services/platform/v4/resources/privacy-policy?lang=$lang", model.privacyUrlFlow.value.url)
    }
}
