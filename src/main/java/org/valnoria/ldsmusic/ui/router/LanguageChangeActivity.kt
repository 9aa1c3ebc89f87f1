/*
 * Saves the language id from the launching intent as the preferred language, then hands off to the
 * app's initial activity.
 */
package org.valnoria.ldsmusic.ui.router

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import org.valnoria.ldsmusic.InternalIntents
import org.valnoria.ldsmusic.model.prefs.Prefs
import javax.inject.Inject

@AndroidEntryPoint
class LanguageChangeActivity : BaseInternalActivity() {

    @Inject lateinit var internalIntents: InternalIntents
    @Inject lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing languageId extra stores -1.
        prefs.languageId = intent.getLongExtra("languageId",-1)
        internalIntents.startInitialActivity(this)
    }
}
