package org.valnoria.mobile.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Emits once at start and again on each refresh, so flows combined with it query again.
 */
class RefreshFlow private constructor(
    private val count: MutableStateFlow<Long>,
) : Flow<Long> by count {
    constructor() : this(MutableStateFlow(0L))

    fun refresh() {
        count.update { it + 1 }
    }
}
