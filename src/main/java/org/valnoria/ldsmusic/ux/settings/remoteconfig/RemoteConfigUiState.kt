/*
 * Holds the read-only stream of formatted config lines that the screen collects.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig

import kotlinx.coroutines.flow.StateFlow

data class RemoteConfigUiState(
    val configValuesFlow: StateFlow<List<String>>
)
