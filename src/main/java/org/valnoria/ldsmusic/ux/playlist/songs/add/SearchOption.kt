/*
 * One tappable choice on the add-songs screen: a string-resource title, an icon and a click
 * action.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import androidx.compose.ui.graphics.vector.ImageVector

data class SearchOption(
    val titleResId: Int,
    val icon: ImageVector,
    val onClick: () -> Unit,
)
