package org.valnoria.seescore

import uk.co.dolphin_com.sscore.SScoreKey

/**
 * The licence keys the app hands to the SeeScore library with every score it loads.
 */
object SeeScoreLicenceKey {
    /**
     * The app's key. No licence data is held here, so the library accepts no score loaded with it.
     */
    val SacredMusicKey: SScoreKey = SScoreKey()
}
