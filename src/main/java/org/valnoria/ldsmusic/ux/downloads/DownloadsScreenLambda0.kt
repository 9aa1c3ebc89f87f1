/*
 * Two-argument function object whose behaviour depends on which constructor built it. The
 * StateFlow constructor makes invoke recompose UsedSpace with that flow. The callback constructor
 * makes invoke pass its two Int arguments to an optional (Int, Int) callback.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.flow.StateFlow

class DownloadsScreenLambda0 : (Any?, Any?) -> Any? {

    // 0: recomposes UsedSpace, otherwise forwards two ints to the captured callback
    val kind: Int
    /**
     * Holds the StateFlow when kind is 0 and the nullable callback when kind is 1, and invoke
     * casts it to match kind.
     */
    val captured: Any?

    constructor(callback: ((Int, Int) -> Unit)?) {
        kind = 1
        captured = callback
    }

    constructor(flow: StateFlow<*>, flags: Int) {
        kind = 0
        captured = flow
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as ComposerImpl
                val changedFlags = updateChangedFlags(1)
                UsedSpace(captured as StateFlow<*>, composer, changedFlags)
                return Unit
            }
            else -> {
                val from = first as Int
                val to = second as Int
                val callback = captured as ((Int, Int) -> Unit)?
                callback?.invoke(from, to)
                return Unit
            }
        }
    }
}
