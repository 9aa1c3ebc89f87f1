package org.valnoria.seescore

import co.touchlab.kermit.Logger

/**
 * Loads the SeeScore library's native code before any score is loaded.
 */
object SeeScoreLibrary {
    private var loaded = false

    @Synchronized
    fun loadLibSeeScore() {
        if (loaded) return
        try {
            System.loadLibrary("SeeScoreLib")
            loaded = true
        } catch (e: UnsatisfiedLinkError) {
            // Without the native code no score loads, and the sheet-music page stays empty.
            Logger.e(e) { "Unable to load the SeeScore library" }
        }
    }
}
