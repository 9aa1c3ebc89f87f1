/*
 * Bundles the two read-only text flows the info screen observes; a null value renders nothing.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo

import kotlinx.coroutines.flow.StateFlow

data class AppDevInfoUiState(
    val appInfoFlow: StateFlow<String?>,
    val contentVersionInfoFlow: StateFlow<String?>,
)
