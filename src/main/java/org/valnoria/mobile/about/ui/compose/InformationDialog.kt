/*
 * Shows the app id in an alert dialog while the shared showDialog flag is true. The caller owns
 * the flag and sets it to open the dialog. Dismissing, pressing OK and pressing Copy each set the
 * flag back to false.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

@Composable
fun InformationDialog(showDialog: MutableState<Boolean>, appID: String, onCopy: () -> Unit) {
  // When the flag is false nothing is composed, so closing the dialog is only a state change.
  if (showDialog.value) {
    AlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = {
          TextButton(onClick = { showDialog.value = false }) {
            // The title and button labels use platform string resources, so the dialog needs no
            // app strings.
            Text(stringResource(android.R.string.ok))
          }
        },
        dismissButton = {
          TextButton(
              onClick = {
                onCopy()
                showDialog.value = false
              }) {
                // Copy runs onCopy before it clears the flag.
                Text(stringResource(android.R.string.copy))
              }
        },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = { Text(appID) })
  }
}
