/*
 * Draws a dismissible notice framed by two full-width 1dp dividers: a leading text-fields icon, a
 * two-line message, and a close button. It keeps no state of its own. Pressing close only calls
 * onClose, so whether the banner goes away is up to the caller.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DisplayOptionsBanner(onClose: () -> Unit) {
    Column {
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and rely on the message text.
            Icon(
                imageVector = Icons.Filled.TextFields,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(32.dp),
            )

            Row(modifier = Modifier.padding(16.dp)) {
                // weight(1f) gives the text column all the width the close button leaves, so long
                // text wraps instead of pushing the button out.
                Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    Text("Display options have moved!")
                    Text(
                        "You can now tap this icon on any song details screen to adjust its look.",
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                }

                IconButton(onClose) {
                    Icon(Icons.Default.Close, "Close")
                }
            }
        }

        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp)
    }
}
