package org.valnoria.mobile.ui.compose.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state flow for one-off requests (such as "minimize the player"): a holder sets [value], and
 * whoever acts on it puts [defaultValue] back through [flow], so the request is taken once.
 */
class MutableEventStateFlow<T>(val defaultValue: T? = null) {
    val flow: MutableStateFlow<T?> = MutableStateFlow(defaultValue)

    var value: T?
        get() = flow.value
        set(value) {
            flow.value = value
        }
}
