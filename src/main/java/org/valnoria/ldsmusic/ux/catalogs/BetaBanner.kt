/*
 * Shows a tappable, underlined banner text with a close icon; tapping the banner opens a dialog,
 * and the icon calls onClose. A remembered boolean holds the dialog's visibility. Two remembered
 * lambdas set it true or false, and the dialog is composed only while it is true.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import compose.icons.TablerIcons
import compose.icons.tablericons.X
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun BetaBanner(
    onClose: () -> Unit,
    onJoin: () -> Unit,
) {
    val showDialog = remember { mutableStateOf(false) }
    // Remembering the lambdas keeps the same instances across recompositions, so clickable and
    // BetaDialog always get the same callback objects.
    val openDialog = remember { { showDialog.value = true } }
    val dismissDialog = remember { { showDialog.value = false } }

    // clickable comes before padding, so the tap area also covers the 16dp horizontal padding.
    Surface(
        modifier = Modifier
            .clickable(onClick = openDialog)
            .padding(horizontal = 16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 8.dp),
        ) {
            Text(
                text = stringResource(R.string.settings_beta_banner_text),
                color = AppTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.weight(1f),
            )
            // The IconButton handles its own tap, so pressing it calls onClose rather than opening
            // the dialog.
            IconButton(onClose) {
                Icon(TablerIcons.X, null)
            }
        }
    }

    // onJoin is passed through unchanged and does not reset showDialog here, so only dismissDialog
    // hides the dialog in this code.
    if (showDialog.value) {
        BetaDialog(onJoin = onJoin, onDismiss = dismissDialog)
    }
}
