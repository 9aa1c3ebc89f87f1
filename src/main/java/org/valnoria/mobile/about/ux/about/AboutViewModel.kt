package org.valnoria.mobile.about.ux.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import org.valnoria.mobile.ext.stateInDefault
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.data.Privacy
import org.valnoria.mobile.about.data.Terms
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.legal.DefaultLegalConfiguration
import org.valnoria.mobile.about.remoteconfig.legal.LegalRemoteConfigSync
import org.valnoria.mobile.about.util.AboutUtil

class AboutViewModel(application: Application) : AndroidViewModel(application) {
    private val legalRemoteConfigSync = LegalRemoteConfigSync(application)
    private val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(application)
    internal val aboutUtil = AboutUtil(application)
    internal val aboutPrefs: AboutPrefs by lazy { AboutPrefs(application) }

    /**
     * This is the lowercased ISO 639-2 code of the default locale, so English gives eng. It is
     * first read while building the privacy entry, so it reflects the locale at construction.
     */
    private val iso3Lang: String by lazy {
        Locale.getDefault().isO3Language.lowercase()
    }

    /**
     * Reading this during construction forces the lazy aboutPrefs at once, so the identifier is
     * fixed for the ViewModel's lifetime.
     */
    val appInstanceId: String = aboutPrefs.appInstanceId

    private val copyrightYearFlow = MutableStateFlow(
        Copyright(
            aboutRemoteConfigPrefs.sharedPreferences.getInt("copyright_year", DefaultLegalConfiguration.COPYRIGHT_YEAR)
        )
    )
    private val _privacyUrlFlow = MutableStateFlow(
        Privacy(
            aboutRemoteConfigPrefs.sharedPreferences.getString("privacy_updated", "2021-04-06") ?: "2021-04-06",
            (aboutRemoteConfigPrefs.sharedPreferences.getString(
                "privacy_policy_url",
                "https://legal.example/services/platform/v4/resources/privacy-policy"
            ) ?: "https://legal.example/services/platform/v4/resources/privacy-policy") + "?lang=$iso3Lang",
        )
    )
    val privacyUrlFlow = _privacyUrlFlow.asStateFlow()
    private val _termsUrlFlow = MutableStateFlow(
        Terms(
            aboutRemoteConfigPrefs.sharedPreferences.getString("terms_updated", "2021-04-13") ?: "2021-04-13",
            (aboutRemoteConfigPrefs.sharedPreferences.getString(
                "terms_use_url",
                "https://legal.example/services/platform/v4/resources/terms-of-use"
            ) ?: "https://legal.example/services/platform/v4/resources/terms-of-use") + "?lang=$iso3Lang",
        )
    )
    val termsUrlFlow = _termsUrlFlow.asStateFlow()
    /**
     * mapLatest drops a pending format if a newer year arrives, and the Int year is converted to
     * text before it fills the notice resource.
     */
    val copyrightNoticeFlow: StateFlow<String> = copyrightYearFlow
        .mapLatest { copyright ->
            application.getString(R.string.about_iri_copyright, copyright.year.toString())
        }
        .stateInDefault(viewModelScope, "")

    internal val _acknowledgementsIsVisibleFlow = MutableStateFlow(false)
    val acknowledgementsIsVisibleFlow = _acknowledgementsIsVisibleFlow.asStateFlow()

    private val _htmlAcknowledgementsFlow = MutableStateFlow("")
    val htmlAcknowledgementsFlow = _htmlAcknowledgementsFlow.asStateFlow()
}
