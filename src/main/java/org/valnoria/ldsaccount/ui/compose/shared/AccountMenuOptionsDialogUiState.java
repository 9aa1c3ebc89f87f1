package org.valnoria.ldsaccount.ui.compose.shared;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsaccount.ux.okta.SignInViewModel$$ExternalSyntheticLambda0;
import org.valnoria.ldsaccount.ux.okta.SignInViewModel$onLegalClick$1;

/**
 * Immutable state for the account menu dialog. The title is never taken from the caller: it is
 * always SignInViewModel$onLegalClick$1.INSTANCE.
 */
public final class AccountMenuOptionsDialogUiState implements AccountDialogUiState {

    public final Function2 title;
    public final List options;
    public final SignInViewModel$$ExternalSyntheticLambda0 onDismiss;
    public final Function0 onDismissRequest;

    public AccountMenuOptionsDialogUiState(List options, SignInViewModel$$ExternalSyntheticLambda0 onDismiss, SignInViewModel$$ExternalSyntheticLambda0 onDismissRequest) {
        SignInViewModel$onLegalClick$1 defaultTitle = SignInViewModel$onLegalClick$1.INSTANCE;
        this.title = defaultTitle;
        this.options = options;
        this.onDismiss = onDismiss;
        this.onDismissRequest = onDismissRequest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountMenuOptionsDialogUiState)) {
            return false;
        }
        AccountMenuOptionsDialogUiState accountMenuOptionsDialogUiState = (AccountMenuOptionsDialogUiState) obj;
        // Two states are equal only when the title, options and both dismiss callbacks are all
        // equal.
        if (!this.title.equals(accountMenuOptionsDialogUiState.title)) {
            return false;
        }
        return this.options.equals(accountMenuOptionsDialogUiState.options) && this.onDismiss.equals(accountMenuOptionsDialogUiState.onDismiss) && this.onDismissRequest.equals(accountMenuOptionsDialogUiState.onDismissRequest);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        // 961 is 31*31, which leaves room for one slot that adds 0, matching onConfirm=null.
        // Result = ((title*31 + options)*961 + onDismiss)*31 + onDismissRequest.
        int hashCode2 = (this.options.hashCode() + hashCode) * 961;
        return this.onDismissRequest.hashCode() + ((this.onDismiss.hashCode() + hashCode2) * 31);
    }

    @Override
    public final String toString() {
        // onConfirm is printed as a fixed null; no field backs it.
        return "AccountMenuOptionsDialogUiState(title=" + this.title + ", options=" + this.options + ", onConfirm=null, onDismiss=" + this.onDismiss + ", onDismissRequest=" + this.onDismissRequest + ")";
    }
}
