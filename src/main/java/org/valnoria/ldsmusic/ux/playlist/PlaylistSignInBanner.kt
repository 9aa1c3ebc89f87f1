/*
 * Draws a tappable card that invites the user to sign in so playlists can sync. The whole card
 * surface and the trailing text button both call the same uiState.onSignInClicked callback.
 * Inside, one row holds a sync icon, a message that takes the leftover width, and the sign-in
 * button.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Holds no state of its own; what signing in does is decided entirely by the callback the caller
 * puts in uiState.
 */
@Composable
fun PlaylistSignInBanner(uiState: PlayListUiState) {
    Card(
        modifier = Modifier.padding(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // The background is applied before clickable, so the press ripple is drawn over the
        // onPrimary fill. The click area covers the whole card content, so a tap anywhere starts
        // sign-in, just like the button.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
                .clickable(onClick = uiState.onSignInClicked)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp)
            ) {
                // The content description is null, so accessibility services treat the icon as
                // decorative and rely on the message text.
                Icon(
                    imageVector = Icons.Filled.Sync,
                    contentDescription = null,
                    modifier = Modifier.size(33.dp)
                )
                // weight(1f) gives the message whatever width the icon and button leave, so a long
                // translation wraps instead of pushing the button out of the row.
                Text(
                    text = stringResource(R.string.playlists_sync_banner),
                    style = AppTheme.typography.labelLarge,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 8.dp)
                )
                TextButton(
                    onClick = uiState.onSignInClicked,
                    content = { Text(stringResource(R.string.sign_in)) }
                )
            }
        }
    }
}
