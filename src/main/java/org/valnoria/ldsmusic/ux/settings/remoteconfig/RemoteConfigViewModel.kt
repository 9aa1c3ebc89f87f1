/*
 * Builds "* key: value" lines for nine remote config keys and exposes them through a StateFlow
 * wrapped in RemoteConfigUiState. The flow starts with the values active at construction. An init
 * coroutine then requests a fetch-and-activate and rebuilds the list when it finishes. The screen
 * therefore shows the current values first and any refreshed ones afterwards.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig

@HiltViewModel
class RemoteConfigViewModel @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : ViewModel() {

    /**
     * Property initializers run in declaration order before init, so the screen has a list to show
     * before any fetch completes.
     */
    private val configValuesFlow = MutableStateFlow(getRemoteConfigInfo())

    val uiState = RemoteConfigUiState(
        configValuesFlow = configValuesFlow,
    )

    init {
        viewModelScope.launch {
            // Both callbacks reread the values, so the list is rebuilt after a failed fetch too.
            remoteConfig.fetchAndActivateAsync(
                true,
                onSuccess = {
                    configValuesFlow.value = getRemoteConfigInfo()
                },
                onFailure = {
                    configValuesFlow.value = getRemoteConfigInfo()
                }
            )
        }
    }

    /**
     * mapOf keeps insertion order, so rows appear in this order. For example, betaBanner with
     * value false becomes "* betaBanner: false".
     */
    fun getRemoteConfigInfo(): List<String> = mapOf(
        "android_latest_version" to remoteConfig.getString("android_latest_version"),
        "baseEndpoint" to remoteConfig.getString("baseEndpoint"),
        "betaBanner" to remoteConfig.getString("betaBanner"),
        "initialContentDownloads" to remoteConfig.getString("initialContentDownloads"),
        "enableAdobeAnalytics" to remoteConfig.getString("enableAdobeAnalytics"),
        "enableFirebaseAnalytics" to remoteConfig.getString("enableFirebaseAnalytics"),
        "feedbackId1" to remoteConfig.getString("feedbackId1"),
        "feedbackId2" to remoteConfig.getString("feedbackId2"),
        "supportEmailAddress" to remoteConfig.getString("supportEmailAddress"),
    ).map {
        "* ${it.key}: ${it.value}"
    }
}
