/*
 * Keeps the playlist editor's composable text lambdas as single object properties, each showing
 * one localized string: the app bar title, the save label, and a prompt's title and description.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

object ComposableSingletons {
    internal val appBarTitle: @Composable () -> Unit =
        { AppBarTitle(stringResource(R.string.playlist_edit)) }

    /**
     * The RowScope receiver fits row-shaped slot content, such as a button's.
     */
    internal val saveButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.new_playlist_action_save)) }

    internal val promptTitle: @Composable () -> Unit =
        { Text(stringResource(R.string.new_playlist_prompt_title)) }

    internal val promptDescription: @Composable () -> Unit =
        { Text(stringResource(R.string.new_playlist_prompt_description)) }
}
