/*
 * Shows a message dialog through dialogUiStateFlow that reports songs which couldn't be added to a
 * playlist.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

fun SongListViewModel.uiState12(): Unit {
    // The texts are composable lambdas that resolve when the dialog renders. Confirming calls
    // toggleShowSongsNotAdded. The cancel button, labelled share, passes songsNotAddedList to
    // shareStringExternally with one entry per line, so [A, B] becomes "A\nB".
    showMessageDialog(
                
            dialogUiState = dialogUiStateFlow,
            title = {
        stringResource(
                
            R.string.songs_not_added,
        )
    },
            message = {
        stringResource(
                
            R.string.the_following_songs_couldnt_be_added_to_playlist,
        )
    },
            confirmButtonTextFunc = {
        stringResource(
                
            R.string.ok,
        )
    },
            confirmFunc = this::toggleShowSongsNotAdded,
            cancelButtonTextFunc = {
        stringResource(
                
            R.string.share,
        )
    },
            cancelFunc = {
        shareStringExternally(
                
            string = songsNotAddedList.joinToString(
                
            separator = "\n",
        ),
        )
    }
        )
}
