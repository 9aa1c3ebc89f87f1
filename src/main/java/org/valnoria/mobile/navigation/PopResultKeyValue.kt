/*
 * Pairs a saved-state key with a value for PopWithResult to write.
 */
package org.valnoria.mobile.navigation

import androidx.compose.runtime.Immutable

@Immutable
data class PopResultKeyValue(
    val key: String = "returnResultPlaylistId",
    val value: Any,
)
