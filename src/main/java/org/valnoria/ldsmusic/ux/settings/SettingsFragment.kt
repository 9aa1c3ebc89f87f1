/*
 * Shows the settings screen, built from preference XML resources. It reapplies the theme when the
 * theme preference changes, and sends taps on known preference keys to navigation targets or to
 * another activity. The change listener is registered in onResume and removed in onPause, so theme
 * changes are only handled while the screen is in the foreground. onStart calls
 * prefs.checkDevMode() before each resume, and the first resume that sees developerMode enabled
 * appends the developer preferences once for this fragment instance.
 */
package org.valnoria.ldsmusic.ux.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateUtils
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.ui.ThemeManager
import org.valnoria.mobile.about.util.ApplicationInformation
import org.valnoria.mobile.about.util.Categories
import org.valnoria.mobile.about.util.FeaturedAppsUtil
import org.valnoria.mobile.about.util.FeedbackDetail

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * onResume runs every time the screen returns to the foreground, so without this flag the
     * prefs_dev entries would be added to the hierarchy again on each return.
     */
    private var devSettingsAdded = false

    init {
        setHasOptionsMenu(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // The about entries are added second, so they appear after everything from
        // R.xml.preferences.
        addPreferencesFromResource(R.xml.about_preferences)

        updateAboutPreference()
    }

    private fun updateAboutPreference() {
        // If KEY_ABOUT is absent from the loaded resources, the lookup returns null and the
        // summary is simply not set.
        val aboutPreference: Preference? = findPreference("KEY_ABOUT")
        aboutPreference?.summary = "1.8.2 (20037.2)"
    }

    override fun onStart() {
        super.onStart()
        prefs.checkDevMode()
    }

    override fun onPause() {
        super.onPause()
        prefs.preferenceManager.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        prefs.preferenceManager.registerOnSharedPreferenceChangeListener(this)

        if (prefs.developerMode && !devSettingsAdded) {
            addPreferencesFromResource(R.xml.prefs_dev)
            devSettingsAdded = true
        }
    }

    /**
     * Only displayThemeType causes any work; changes to every other key are ignored here.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "displayThemeType" -> themeManager.applyTheme()
        }
    }

    /**
     * Each of the five handled keys returns true to mark the click as consumed. Any other key
     * falls through to the default handling, which may itself return false.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "workManagerStatusButton" -> {
                findNavController().navigate(SettingsFragmentDirections.actionWorkManagerFragment())
                return true
            }
            "KEY_FEATURED_APPS" -> {
                startActivity(FeaturedAppsUtil.getFeaturedAppsIntent(requireActivity()))
                return true
            }
            "appInfoButton" -> {
                findNavController().navigate(SettingsFragmentDirections.actionAppInfoFragment())
                return true
            }
            "KEY_FEEDBACK" -> {
                findNavController().navigate(SettingsFragmentDirections.actionFeedbackFragment(getFeedbackDetails()))
                return true
            }
            "KEY_ABOUT" -> {
                findNavController().navigate(
                    SettingsFragmentDirections.actionAboutFragment(
                        R.drawable.church_name,
                        "licenses.json"))
                return true
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Builds the data passed to the feedback screen. It combines the app name, a version label, a
     * numeric version code, a fixed timestamp formatted with DATE_FORMAT_FLAGS and the package
     * name with seven localized category labels and a feedback address.
     */
    private fun getFeedbackDetails(): FeedbackDetail {
        val applicationInformation = ApplicationInformation(
            getString(R.string.app_name),
            "1.8.2 (20037.2)",
            20037,
            DateUtils.formatDateTime(requireContext(), 1615834891588L, DATE_FORMAT_FLAGS),
            "org.valnoria.ldsmusic"
        )
        val categories = Categories(
            arrayListOf(
                getString(R.string.feedback_category_how_do_i),
                getString(R.string.feedback_category_compliment),
                getString(R.string.feedback_category_feature_request),
                getString(R.string.feedback_category_bug),
                getString(R.string.feedback_category_content_issue_or_request),
                getString(R.string.feedback_category_sign_in_and_syncing_issue),
                getString(R.string.feedback_category_other)
            )
        )
        return FeedbackDetail(
            applicationInformation,
            "app-feedback@mail.example",
            categories
        )
    }

    companion object {
        /**
         * Produces a date with its year and a time of day, formatted for the device's locale
         * settings.
         */
        private const val DATE_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    }
}
