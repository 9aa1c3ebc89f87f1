/*
 * Runs one of several no-argument callbacks chosen by the id given at construction. Ids 0 to 7
 * treat the held object as the view model: play all with true or false, a view model handler, or
 * dismissing the dialog. Any other id treats it as a player and toggles play or pause.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

/**
 * The held object is untyped because it is a view model for some ids and a player for others.
 */
class SongsByTopicViewModelExternalSyntheticLambda1(
    i: Int,
    @JvmField val `f$0`: Any?,
) : Function0<Any?> {
    // Selects which of the shared no-argument callbacks this instance runs
    @JvmField val `$r8$classId`: Int = i

    override fun invoke(): Any? {
        when (`$r8$classId`) {
            0 -> (`f$0` as SongsByTopicViewModel).onPlayAllSongs(true)
            1 -> (`f$0` as SongsByTopicViewModel).onPlayAllSongs(false)
            2 -> SongsByTopicViewModel.`$r8$lambda$lYtOW1L2bFDej9_GgY0IwAlZ_2w`(`f$0` as SongsByTopicViewModel)
            3 -> (`f$0` as SongsByTopicViewModel).dialogUiStateFlow.dismissDialog()
            4 -> (`f$0` as SongsByTopicViewModel).dialogUiStateFlow.dismissDialog()
            5 -> (`f$0` as SongsByTopicViewModel).dialogUiStateFlow.dismissDialog()
            6 -> (`f$0` as SongsByTopicViewModel).dialogUiStateFlow.dismissDialog()
            7 -> (`f$0` as SongsByTopicViewModel).dialogUiStateFlow.dismissDialog()
            else -> (`f$0` as PlayerApi).onPlayPause()
        }
        return Unit
    }
}
