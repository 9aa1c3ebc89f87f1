/*
 * Bundles the state and callbacks that a feedback form screen reads and calls, as references set
 * once by the constructor. The name, email, category and description fields each pair a String
 * flow with an onChange callback, and all but name also carry an error flow. Attachments live in
 * attachmentListFlow; they are added by Uri and removed by String. The toast message, email intent
 * and full-screen image Uri flows each have a matching reset callback, while onSendClick,
 * onDevSendEmailClick and onAttachedChipClick receive the user's actions.
 */
package org.valnoria.mobile.about.ux.feedback;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.valnoria.mobile.about.data.AttachmentItem;

public final class FeedbackUiState {
    public final Function1<Uri, Unit> addAttachment;
    /**
     * The references are final but the flows are MutableStateFlow, so any holder of this object
     * can also write values directly, not only through the callbacks.
     */
    public final MutableStateFlow<List<AttachmentItem>> attachmentListFlow;
    public final MutableStateFlow<String> categoryErrorFlow;
    public final MutableStateFlow<String> categoryFlow;
    public final Function1<String, Unit> categoryOnChange;
    public final MutableStateFlow<String> descriptionErrorFlow;
    public final MutableStateFlow<String> descriptionFlow;
    public final Function1<String, Unit> descriptionOnChange;
    public final MutableStateFlow<String> emailErrorFlow;
    public final MutableStateFlow<String> emailFlow;
    public final Function1<String, Unit> emailOnChange;
    /**
     * Holds the Uri of an image to show full screen; resetFullScreenUri is its matching reset.
     */
    public final MutableStateFlow<Uri> fullScreenImageUriFlow;
    public final MutableStateFlow<String> nameFlow;
    public final Function1<String, Unit> nameOnChange;
    /**
     * Takes the Uri of an attached item's chip, while removeAttachment takes a String, so callers
     * work with both kinds of key.
     */
    public final Function1<Uri, Unit> onAttachedChipClick;
    public final Function0<Unit> onDevSendEmailClick;
    public final Function0<Unit> onSendClick;
    public final Function1<String, Unit> removeAttachment;
    public final Function0<Unit> resetFullScreenUri;
    public final Function0<Unit> resetSendEmailIntent;
    public final Function0<Unit> resetToast;
    public final MutableStateFlow<Intent> sendEmailIntentFlow;
    public final MutableStateFlow<String> toastMessageFlow;

    /**
     * Parameters follow the form's order rather than the field declaration order, so a positional
     * call must match this list; each argument is stored unchanged.
     */
    public FeedbackUiState(MutableStateFlow<String> nameFlow, Function1<String, Unit> nameOnChange, MutableStateFlow<String> emailFlow, MutableStateFlow<String> emailErrorFlow, Function1<String, Unit> emailOnChange, MutableStateFlow<String> categoryFlow, MutableStateFlow<String> categoryErrorFlow, Function1<String, Unit> categoryOnChange, MutableStateFlow<String> descriptionFlow, MutableStateFlow<String> descriptionErrorFlow, Function1<String, Unit> descriptionOnChange, MutableStateFlow<String> toastMessageFlow, MutableStateFlow<List<AttachmentItem>> attachmentListFlow, MutableStateFlow<Intent> sendEmailIntentFlow, MutableStateFlow<Uri> fullScreenImageUriFlow, Function0<Unit> onSendClick, Function0<Unit> onDevSendEmailClick, Function1<Uri, Unit> onAttachedChipClick, Function1<Uri, Unit> addAttachment, Function1<String, Unit> removeAttachment, Function0<Unit> resetToast, Function0<Unit> resetSendEmailIntent, Function0<Unit> resetFullScreenUri) {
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
