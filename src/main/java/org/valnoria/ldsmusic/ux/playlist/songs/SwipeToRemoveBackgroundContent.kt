/*
 * Draws the background revealed behind a swiped playlist row: a full-size error-coloured box with
 * a delete icon at its trailing edge. It appears only when the playlist is neither in preview mode
 * nor shared with the user and the item is in the catalog; in every other case nothing is drawn,
 * so the swipe reveals an empty area.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

internal class SwipeToRemoveBackgroundContent(
    private val isItemInCatalog: Boolean,
    private val isPlaylistPreviewMode: State<Boolean>,
    private val isSharedWithMe: State<Boolean>,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // Both State values are read during composition, so switching preview or shared mode
        // recomposes this and shows or hides the background.
        if (!isPlaylistPreviewMode.value && !isSharedWithMe.value && isItemInCatalog) {
            // The box's TopStart alignment is overridden for the icon by its own align(CenterEnd),
            // which centres it vertically at the end; the 20 dp horizontal padding keeps it off
            // the edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppTheme.colorScheme.error, shape = RectangleShape)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = stringResource(
                            id = R.string.action_delete
                        ),
                        modifier = Modifier.align(Alignment.CenterEnd),
                        tint = AppTheme.colorScheme.onError
                    )
                }
            )
        }
    }
}
