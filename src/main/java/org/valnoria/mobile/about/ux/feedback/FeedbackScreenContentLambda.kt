/*
 * Wraps the screen-content composable in an object so that its nine inputs are captured once and
 * rendered through a no-argument composable lambda.
 */
package org.valnoria.mobile.about.ux.feedback

import android.net.Uri
import androidx.compose.runtime.Composable

private class FeedbackScreenContentLambda(
    private val uiState: FeedbackUiState,
    private val title: String?,
    private val emailRecipients: List<String>,
    private val onBackClick: () -> Unit,
    private val onAttachClick: () -> Unit,
    private val onAddAttachment: (Uri) -> Unit,
    private val onRemoveAttachment: (String) -> Unit,
    private val onSendClick: () -> Unit,
    private val onDevSendEmailClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order must match the parameter order of
        // FeedbackScreenContent exactly.
        FeedbackScreenContent(
            uiState,
            title,
            emailRecipients,
            onBackClick,
            onAttachClick,
            onAddAttachment,
            onRemoveAttachment,
            onSendClick,
            onDevSendEmailClick
        )
    }
}
