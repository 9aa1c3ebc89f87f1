/*
 * Captures the arguments for FeedbackScreen in a no-argument composable lambda.
 */
package org.valnoria.mobile.about.ux.feedback

import androidx.compose.runtime.Composable
import org.valnoria.mobile.about.util.FeedbackDetail

private class FeedbackScreenLambda(
    private val detail: FeedbackDetail,
    private val onBack: () -> Unit,
    private val title: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nullable title is passed on as it is.
        FeedbackScreen(detail, onBack, title)
    }
}
