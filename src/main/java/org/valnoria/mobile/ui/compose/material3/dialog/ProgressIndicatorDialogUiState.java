/*
 * Value object holding a dialog title, a dismiss button label and two dismiss handlers, with
 * equals, hashCode and toString over those four fields. The label is not a constructor argument:
 * every instance gets the shared DefaultDismissButtonTextLambda.INSTANCE2, so instances differ
 * only in title and the two handlers.
 */
package org.valnoria.mobile.ui.compose.material3.dialog;

import io.ktor.http.Url$$ExternalSyntheticLambda1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.ui.widget.OnDismissRequestLambda;

public final class ProgressIndicatorDialogUiState implements DialogUiState {
    public final Function2 title;
    public final Function2 dismissButtonText;
    public final Url$$ExternalSyntheticLambda1 onDismiss;
    public final Function0 onDismissRequest;

    public ProgressIndicatorDialogUiState(Function2 title, Url$$ExternalSyntheticLambda1 onDismiss, OnDismissRequestLambda onDismissRequest) {
        DefaultDismissButtonTextLambda defaultDismissButtonTextLambda = DefaultDismissButtonTextLambda.INSTANCE2;
        this.title = title;
        this.dismissButtonText = defaultDismissButtonTextLambda;
        this.onDismiss = onDismiss;
        this.onDismissRequest = onDismissRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; null or another type is unequal, and otherwise all
        // four fields must match by equals.
        if (this != obj) {
            if (obj instanceof ProgressIndicatorDialogUiState) {
                ProgressIndicatorDialogUiState progressIndicatorDialogUiState = (ProgressIndicatorDialogUiState) obj;
                if (this.title.equals(progressIndicatorDialogUiState.title)) {
                    if (this.dismissButtonText.equals(progressIndicatorDialogUiState.dismissButtonText) && this.onDismiss.equals(progressIndicatorDialogUiState.onDismiss) && this.onDismissRequest.equals(progressIndicatorDialogUiState.onDismissRequest)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 29791 is 31 cubed, so the result is title·31^5 + dismissButtonText·31^2 + onDismiss·31 +
        // onDismissRequest, a 31-polynomial with zero terms for the null supportingText and
        // testTag that toString shows; title hash 1 and the rest 0 give 28629151.
        int hashCode = this.title.hashCode() * 29791;
        return (31 * (31 * (this.dismissButtonText.hashCode() + hashCode) + this.onDismiss.hashCode())) + this.onDismissRequest.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("ProgressIndicatorDialogUiState(title=").append(this.title).append(", supportingText=").append((Object) null).append(", testTag=").append((Object) null).append(", dismissButtonText=").append(this.dismissButtonText).append(", onDismiss=").append(this.onDismiss).append(", onDismissRequest=");
        return append.append(this.onDismissRequest).append(')').toString();
    }
}
