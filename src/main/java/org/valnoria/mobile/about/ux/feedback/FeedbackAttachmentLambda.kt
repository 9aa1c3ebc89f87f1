/*
 * Adapters that forward attachment events from the screen's callbacks to FeedbackUiState.
 */
package org.valnoria.mobile.about.ux.feedback

import android.net.Uri

/**
 * Lambda to handle adding new attachments
 */
private class FeedbackAttachmentLambda(private val state: FeedbackUiState) : (List<Uri>) -> Unit {
    /**
     * Each Uri is added by its own addAttachment call, in list order; an empty list changes
     * nothing.
     */
    override fun invoke(list: List<Uri>) = list.forEach { state.addAttachment(it) }
}

/**
 * Forwards a tapped chip's Uri unchanged.
 */
private class FeedbackAttachedChipClickLambda(private val state: FeedbackUiState) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        state.onAttachedChipClick(uri)
    }
}

/**
 * Removal is keyed by the attachment's name, not its Uri.
 */
private class FeedbackRemoveAttachmentLambda(private val state: FeedbackUiState) : (String) -> Unit {
    override fun invoke(name: String) {
        state.removeAttachment(name)
    }
}
