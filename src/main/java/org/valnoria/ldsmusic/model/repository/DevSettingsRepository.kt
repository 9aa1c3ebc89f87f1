/*
 * Exposes developer settings held in DevPreferenceDataSource as flows, and writes them back.
 * checkDevMode asks MobileDevUtil for the device's dev info and stores whether developer mode is
 * active right now. The setters launch their writes on appScope and return before the write
 * finishes, so readers see new values through the flows.
 */
package org.valnoria.ldsmusic.model.repository

import android.app.Application
import co.touchlab.kermit.Logger
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.valnoria.dev.library.MobileDevUtil
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.prefs.ContentServerType

class DevSettingsRepository(
    private val application: Application,
    private val appScope: CoroutineScope,
    private val devPreferenceDataSource: DevPreferenceDataSource,
) {
    /**
     * These are the data source's own preference flows, passed through without any mapping.
     */
    val developerModeFlow = devPreferenceDataSource.developerModePref.flow
    val developerModeLiteFlow = devPreferenceDataSource.developerModeLitePref.flow
    val stylesVersionFlow = devPreferenceDataSource.stylesVersionPref.flow
    val fontsVersionFlow = devPreferenceDataSource.fontsVersionPref.flow
    val contentServerTypeFlow = devPreferenceDataSource.contentServerTypePref.flow
    val annotationServerTypeFlow = devPreferenceDataSource.annotationServerTypePref.flow

    /**
     * Suspends until the preference is written; when there is no dev info, developer mode is
     * stored as false.
     */
    suspend fun checkDevMode() {
        val devInfo = MobileDevUtil.getDevInfo(application)
        if (devInfo != null) {
            Logger.i("devMode: [${devInfo.devModeEnabled}]  expire: [${Instant.ofEpochMilli(devInfo.expireTs)}]")

            // dev mode only counts while it has not expired
            val devModeEnabled = devInfo.devModeEnabled && System.currentTimeMillis() <= devInfo.expireTs
            // Example: with devModeEnabled true and expireTs 1000 ms earlier than now, false is
            // stored.
            devPreferenceDataSource.developerModePref.setValue(devModeEnabled)
        } else {
            devPreferenceDataSource.developerModePref.setValue(false)
        }
    }

    /**
     * Takes only the first emitted value, giving a one-time read rather than a subscription.
     */
    suspend fun getContentServerType() = devPreferenceDataSource.contentServerTypePref.flow.first()

    /**
     * The write runs later on appScope, so a read made right after this returns may still see the
     * old value.
     */
    fun setAnnotationServerTypeAsync(value: AnnotationServerType) {
        appScope.launch {
            devPreferenceDataSource.annotationServerTypePref.setValue(value)
        }
    }

    /**
     * Despite lacking the Async suffix, this also only launches the write and does not wait for
     * it.
     */
    fun setContentServerType(value: ContentServerType) {
        appScope.launch {
            devPreferenceDataSource.contentServerTypePref.setValue(value)
        }
    }

    fun setDeveloperModeLiteAsync(value: Boolean) {
        appScope.launch {
            devPreferenceDataSource.developerModeLitePref.setValue(value)
        }
    }

    private fun setDeveloperModeAsync(value: Boolean) {
        appScope.launch {
            devPreferenceDataSource.developerModePref.setValue(value)
        }
    }

    private fun setStylesVersionAsync(value: String) {
        appScope.launch {
            devPreferenceDataSource.stylesVersionPref.setValue(value)
        }
    }
}
