/*
 * Lays out the bottom bar that each sign-in step passes its own handlers to: a legal text
 * collected from its flow, then a row with Cancel on the left and the optional Back and Next on
 * the right. inProgress disables Back and Next, while Cancel and the legal text stay active.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.R

/**
 * Bottom of every sign-in screen: the legal notice (a tap opens the legal menu), then Cancel,
 * Back (where there is a step to go back to) and the screen's Next/Verify button.
 */
@Composable
fun SigninBottomButtons(
    legalTextFlow: StateFlow<AnnotatedString>,
    onCancel: () -> Unit,
    onNext: () -> Unit,
    onBack: (() -> Unit)?,
    inProgress: Boolean,
    onLegalClick: () -> Unit = {},
) {
    // The legal text updates whenever the flow emits a new AnnotatedString.
    val legalText by legalTextFlow.collectAsState()
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // clickable comes before padding, so the bottom padding is part of the tap area. With the
        // default onLegalClick, the tap does nothing.
        Text(
            text = legalText,
            modifier = Modifier.clickable(onClick = onLegalClick).padding(bottom = 16.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Cancel has no enabled flag, so it works even while a request is running.
            TextButton(onClick = onCancel, modifier = Modifier.testTag("CancelButton")) {
                Text(stringResource(R.string.signin_cancel))
            }
            // The weighted inner row takes the width left after Cancel and aligns its children to
            // the end, which keeps Back and Next at the right edge.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                if (onBack != null) {
                    TextButton(onClick = onBack, enabled = !inProgress, modifier = Modifier.testTag("BackButton")) {
                        Text(stringResource(R.string.signin_back))
                    }
                }
                // The label is always signin_next, including on the code-verify screens.
                Button(onClick = onNext, enabled = !inProgress, modifier = Modifier.testTag("NextButton")) {
                    Text(stringResource(R.string.signin_next))
                }
            }
        }
    }
}
