/*
 * Fills the screen with one centred, localized message on a Surface. It has no buttons or
 * navigation.
 */
package org.valnoria.ldsmusic.ux.endoflife

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

/**
 * Shown instead of the app once its stop date has passed; it offers no way on.
 */
@Composable
fun EndOfLifeScreen() {
    // The Surface supplies the theme's background and content colors for the text.
    Surface(modifier = Modifier.fillMaxSize()) {
        // Surface passes its size down as the minimum, so this Box fills the screen and centres
        // the text inside a 24 dp inset.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(24.dp)) {
            // TextAlign.Center centres each wrapped line, while the Box centres the text block as
            // a whole.
            Text(
                text = stringResource(R.string.end_of_life_message),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
