package org.valnoria.mobile.about.ux.feedback

/**
 * Forwards a feedback screen action to [FeedbackUiState]; [action] selects which one is invoked.
 */
private class FeedbackScreenActionLambda(private val state: FeedbackUiState, private val action: Int) : () -> Unit {
    override fun invoke() {
        // Any action other than 0, 1 or 2 falls through to resetSendEmailIntent, so each new
        // action needs its own branch.
        when (action) {
            0 -> state.resetFullScreenUri()
            1 -> state.onSendClick()
            2 -> state.onDevSendEmailClick()
            else -> state.resetSendEmailIntent()
        }
    }
}
