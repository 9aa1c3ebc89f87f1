package org.valnoria.mobile.about.ux.feedback;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Holds the feedback screen's state flows and callbacks. Every field is final, so each reference
 * is fixed at construction. The class holds only references and does no work of its own.
 */
public final class FeedbackUiState {
    /**
     * Callbacks come in two lambda types. Swapping one Lambda4 for another, or one Lambda1 for
     * another, still compiles.
     */
    public final FeedbackViewModel$$ExternalSyntheticLambda4 addAttachment;
    public final StateFlowImpl attachmentListFlow;
    public final StateFlowImpl categoryErrorFlow;
    public final StateFlowImpl categoryFlow;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 categoryOnChange;
    public final StateFlowImpl descriptionErrorFlow;
    public final StateFlowImpl descriptionFlow;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 descriptionOnChange;
    public final StateFlowImpl emailErrorFlow;
    public final StateFlowImpl emailFlow;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 emailOnChange;
    public final StateFlowImpl fullScreenImageUriFlow;
    /**
     * Name has a value flow and a change callback but no error flow, unlike email, category and
     * description.
     */
    public final StateFlowImpl nameFlow;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 nameOnChange;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 onAttachedChipClick;
    public final FeedbackViewModel$$ExternalSyntheticLambda1 onDevSendEmailClick;
    public final FeedbackViewModel$$ExternalSyntheticLambda1 onSendClick;
    public final FeedbackViewModel$$ExternalSyntheticLambda4 removeAttachment;
    public final FeedbackViewModel$$ExternalSyntheticLambda1 resetFullScreenUri;
    public final FeedbackViewModel$$ExternalSyntheticLambda1 resetSendEmailIntent;
    public final FeedbackViewModel$$ExternalSyntheticLambda1 resetToast;
    public final StateFlowImpl sendEmailIntentFlow;
    public final StateFlowImpl toastMessageFlow;

    /**
     * Arguments are positional and many neighbours share a type: twelve StateFlowImpl, six Lambda4
     * and five Lambda1. Any reordering of same-typed parameters, here or at a call site, still
     * compiles but wires the wrong flow or callback. The parameter order also differs from the
     * field order above.
     */
    public FeedbackUiState(StateFlowImpl nameFlow, FeedbackViewModel$$ExternalSyntheticLambda4 nameOnChange, StateFlowImpl emailFlow, StateFlowImpl emailErrorFlow, FeedbackViewModel$$ExternalSyntheticLambda4 emailOnChange, StateFlowImpl categoryFlow, StateFlowImpl categoryErrorFlow, FeedbackViewModel$$ExternalSyntheticLambda4 categoryOnChange, StateFlowImpl descriptionFlow, StateFlowImpl descriptionErrorFlow, FeedbackViewModel$$ExternalSyntheticLambda4 descriptionOnChange, StateFlowImpl toastMessageFlow, StateFlowImpl attachmentListFlow, StateFlowImpl sendEmailIntentFlow, StateFlowImpl fullScreenImageUriFlow, FeedbackViewModel$$ExternalSyntheticLambda1 onSendClick, FeedbackViewModel$$ExternalSyntheticLambda1 onDevSendEmailClick, FeedbackViewModel$$ExternalSyntheticLambda4 onAttachedChipClick, FeedbackViewModel$$ExternalSyntheticLambda4 addAttachment, FeedbackViewModel$$ExternalSyntheticLambda4 removeAttachment, FeedbackViewModel$$ExternalSyntheticLambda1 resetToast, FeedbackViewModel$$ExternalSyntheticLambda1 resetSendEmailIntent, FeedbackViewModel$$ExternalSyntheticLambda1 resetFullScreenUri) {
        this.nameFlow = nameFlow;
        this.nameOnChange = nameOnChange;
        this.emailFlow = emailFlow;
        this.emailErrorFlow = emailErrorFlow;
        this.emailOnChange = emailOnChange;
        this.categoryFlow = categoryFlow;
        this.categoryErrorFlow = categoryErrorFlow;
        this.categoryOnChange = categoryOnChange;
        this.descriptionFlow = descriptionFlow;
        this.descriptionErrorFlow = descriptionErrorFlow;
        this.descriptionOnChange = descriptionOnChange;
        this.toastMessageFlow = toastMessageFlow;
        this.attachmentListFlow = attachmentListFlow;
        this.sendEmailIntentFlow = sendEmailIntentFlow;
        this.fullScreenImageUriFlow = fullScreenImageUriFlow;
        this.onSendClick = onSendClick;
        this.onDevSendEmailClick = onDevSendEmailClick;
        this.onAttachedChipClick = onAttachedChipClick;
        this.addAttachment = addAttachment;
        this.removeAttachment = removeAttachment;
        this.resetToast = resetToast;
        this.resetSendEmailIntent = resetSendEmailIntent;
        this.resetFullScreenUri = resetFullScreenUri;
    }
}
