/*
 * Turns the stored theme preference into AppCompat's default night mode. saveAndApplyTheme writes
 * the preference and then applies it. isDarkThemeEnabled reads the night bits of the current
 * configuration.
 */
package org.valnoria.ldsmusic.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.ldsmusic.model.prefs.DisplayThemeType
import org.valnoria.ldsmusic.model.prefs.Prefs

@Singleton
class ThemeManager @Inject constructor(
    private val prefs: Prefs,
) {

    fun saveAndApplyTheme(theme: DisplayThemeType) {
        prefs.theme = theme
        applyTheme()
    }

    fun applyTheme(theme: DisplayThemeType = prefs.theme) {
        when (theme) {
            DisplayThemeType.SYSTEM_DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DisplayThemeType.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DisplayThemeType.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    /**
     * Masks uiMode down to its night bits, so the result follows the resolved configuration rather
     * than the preference; for example, SYSTEM_DEFAULT on a dark system gives true.
     */
    fun isDarkThemeEnabled(context: Context) =
        (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
