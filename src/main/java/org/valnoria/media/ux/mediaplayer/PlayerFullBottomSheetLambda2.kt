/*
 * Packs the arguments of one of two composables into a single callable that the Compose runtime
 * invokes with a composer and change flags. The constructor that was used sets variant and fills
 * the shared untyped fields. invoke then casts those fields back to the types that this
 * constructor stored.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicScreenKt
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicUiState

// Recomposition callback for either a bottom sheet item (variant 0) or the songs-by-topic overflow menu (variant 1)
class PlayerFullBottomSheetLambda2 : (ComposerImpl, Int) -> Unit {
    /**
     * Chooses the branch in invoke: 0 when built from a title, 1 when built from topic state.
     */
    val variant: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(unused: Int, title: String, onClick: () -> Unit, selected: Boolean) {
        variant = 0
        first = title
        flag = selected
        second = onClick
    }

    /**
     * Stores the view in second and the flag last, matching the casts in invoke's else branch.
     */
    constructor(state: SongsByTopicUiState, view: DocumentView, isBottomSheetLibraryPlaylistSelected: Boolean, unused: Int) {
        variant = 1
        first = state
        second = view
        flag = isBottomSheetLibraryPlaylistSelected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ComposerImpl, p2: Int) {
        when (variant) {
            0 -> {
                // Ignores the incoming p2 and derives the flags from the constant 1.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                BottomSheetItem(updateChangedFlags, p1, first as String, second as () -> Unit, flag)
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SongsByTopicScreenKt.OverFlowMenu(first as SongsByTopicUiState, second as DocumentView, flag, p1, updateChangedFlags)
            }
        }
    }
}
