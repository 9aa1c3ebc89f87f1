package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Top of every sign-in screen: a progress bar while a request runs, an empty line of the same
 * height otherwise, so the content does not move.
 */
@Composable
fun SignInTopHeader(inProgress: Boolean) {
    if (inProgress) {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .testTag("SignInProgress")
        )
    } else {
        Spacer(Modifier.height(20.dp))
    }
}
