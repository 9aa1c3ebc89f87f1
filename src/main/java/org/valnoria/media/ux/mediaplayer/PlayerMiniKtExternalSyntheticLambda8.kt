/*
 * Packs two arguments with a case number, then on invoke casts them to the types that case expects
 * and calls one composable with the given composer. Cases 0 to 8 are matched exactly, and any
 * other classId falls through to the nav bar handler. A wrong number or mismatched arguments
 * therefore fail only when invoke runs, on the casts. The second invoke argument is never read.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import org.valnoria.mobile.about.ui.compose.HandleSendEmailUiState
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreen
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigScreen
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListScreen
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel
import org.valnoria.ldsmusic.ux.songs.SongPagerScreen
import org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicScreen
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItems
import kotlinx.coroutines.flow.StateFlowImpl
import org.valnoria.ldsmusic.ux.main.HandleNavBarNavigation
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogItems
import kotlin.io.OverflowMenuItemsContent
import kotlin.io.PlayerMiniInfo

class PlayerMiniKtExternalSyntheticLambda8(first: Any?, second: Any?, changed: Int, classId: Int) : (Any?, Any?) -> Any? {
    /**
     * This is the only value that decides which composable runs.
     */
    val classId: Int = classId
    /**
     * Its expected type depends on classId: a UI state, a NavController, a StateFlowImpl,
     * RadioDialogDataItems, a List or a MainViewModel.
     */
    val first: Any? = first
    /**
     * Paired with first, and depending on classId it is a Modifier.Companion, a view model, a
     * callback, a MutableState or a NavHostController.
     */
    val second: Any? = second

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as ComposerImpl
        when (this.classId) {
            0 -> {
                // Case 0 needs the Modifier.Companion object itself, so a chained Modifier here
                // would fail the cast. It also passes 7 where most cases pass 1.
                PlayerMiniInfo(this.first as AnchoredMediaPlayerUiState, this.second as Modifier.Companion, composer, AnchoredGroupPath.updateChangedFlags(7))
            }
            1 -> {
                // Cases 1 to 5 share one shape: a navigation controller plus that screen's view
                // model, each passing 1.
                FontsScreen(this.first as NavController, this.second as FontsScreenViewModel, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            2 -> {
                RemoteConfigScreen(this.first as NavController, this.second as RemoteConfigViewModel, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            3 -> {
                SongListScreen(this.first as NavController, this.second as SongListViewModel, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            4 -> {
                SongPagerScreen(this.first as NavController, this.second as SongsPagerViewModel, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            5 -> {
                SongsByTopicScreen(this.first as NavController, this.second as SongsByTopicViewModel, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            6 -> {
                // The flow is cast with a star projection, so the type of its value is not checked
                // here.
                HandleSendEmailUiState(this.first as StateFlowImpl<*>, this.second as Function0<*>, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            7 -> {
                RadioDialogItems(this.first as RadioDialogDataItems, this.second as Function1<*, *>, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
            8 -> {
                // Both casts here use star projections, so the element and value types are not
                // checked at this point. This case passes 49 as its constant.
                val list = this.first as List<*>
                val mutableState = this.second as MutableState<*>
                OverflowMenuItemsContent(list, mutableState, composer, AnchoredGroupPath.updateChangedFlags(49))
            }
            else -> {
                // Reached for 9 and for every other unmatched classId, including negative ones.
                val mainViewModel = this.first as MainViewModel
                val navHostController = this.second as NavHostController
                HandleNavBarNavigation(mainViewModel, navHostController, composer, AnchoredGroupPath.updateChangedFlags(1))
            }
        }
        // Every case ends at this single Unit result.
        return Unit
    }
}
