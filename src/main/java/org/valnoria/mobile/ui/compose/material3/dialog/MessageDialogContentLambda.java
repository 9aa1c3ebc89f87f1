/*
 * Renders a dialog's confirm button, with three near-identical bodies chosen by $classId. Each
 * body asks $confirmButtonText for the label and emits a TextButton only when both the label and
 * $onConfirmButtonClicked are non-null; otherwise nothing is drawn. The click handler is wrapped
 * in a callback kept in the composer's remembered slot, so it survives recompositions until the
 * action changes. Invoke returns Unit whether it drew, drew nothing or skipped.
 */
package org.valnoria.mobile.ui.compose.material3.dialog;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.valnoria.mobile.about.ux.about.AboutScreenCallbackLambda;
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarIconContentLambda;
import org.valnoria.pdf.PdfPageCallbackLambda;

public final class MessageDialogContentLambda implements Function2 {
    public final Function0 $onConfirmButtonClicked;
    /**
     * Invoke casts this composable's result to String, so it must return a String or null.
     */
    public final Function2 $confirmButtonText;
    // Selects which of the merged lambda bodies runs
    public final int $classId;

    /**
     * Arguments arrive as text, action, id; classId 0 and 1 have their own bodies and every other
     * value takes the default branch.
     */
    public MessageDialogContentLambda(Function2 confirmButtonText, Function0 onConfirmButtonClicked, int classId) {
        this.$classId = classId;
        this.$confirmButtonText = confirmButtonText;
        this.$onConfirmButtonClicked = onConfirmButtonClicked;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$classId) {
            case 0: {
                ComposerImpl $composer = (ComposerImpl) composer;
                int $changed = ((Number) changed).intValue();
                // A skip ends the group and returns at once; any other flags rerun the body.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    String confirmButtonText = (String) this.$confirmButtonText.invoke($composer, 0);
                    Function0 onConfirm = this.$onConfirmButtonClicked;
                    if (onConfirm != null && confirmButtonText != null) {
                        // The replace group brackets only the remember step and is closed by
                        // end(false) before the button is emitted, keeping the remembered slot at
                        // a fixed position.
                        $composer.startReplaceGroup(5004770);
                        final Function0 confirmAction = this.$onConfirmButtonClicked;
                        boolean $dirty = $composer.changed(confirmAction);
                        Object remembered = $composer.rememberedValue();
                        // A new callback is built only when the composer sees a different action,
                        // or on first composition while the slot still holds Empty; otherwise the
                        // stored one is reused, so TextButton receives the same object.
                        if ($dirty || remembered == Composer$Companion.Empty) {
                            Object callback = new PdfPageCallbackLambda(2, confirmAction);
                            $composer.updateRememberedValue(callback);
                            remembered = callback;
                        }
                        $composer.end(false);
                        // The label content is itself remembered as a composable lambda under its
                        // own key, wrapping the text in AppBarIconContentLambda variant 3.
                        CardKt.TextButton((Function0) remembered, null, false, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(1549631507, new AppBarIconContentLambda(confirmButtonText, 3), $composer), $composer, 805306368, 510);
                        break;
                    }
                } else {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                break;
            }
            case 1: {
                ComposerImpl $composer = (ComposerImpl) composer;
                int $changed = ((Number) changed).intValue();
                // This branch masks with 11 instead of 3, so bit 3 must also be clear to skip:
                // changed 10 gives 10 here and renders, where mask 3 would give 2 and skip.
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    String confirmButtonText = (String) this.$confirmButtonText.invoke($composer, 0);
                    Function0 onConfirm = this.$onConfirmButtonClicked;
                    if (onConfirm != null && confirmButtonText != null) {
                        $composer.startReplaceGroup(658716891);
                        final Function0 confirmAction = this.$onConfirmButtonClicked;
                        boolean $dirty = $composer.changed(confirmAction);
                        Object remembered = $composer.rememberedValue();
                        if ($dirty || remembered == Composer$Companion.Empty) {
                            // Same remember pattern, but the callback is an
                            // AboutScreenCallbackLambda and the label uses AppBarIconContentLambda
                            // variant 2.
                            Object callback = new AboutScreenCallbackLambda(2, confirmAction);
                            $composer.updateRememberedValue(callback);
                            remembered = callback;
                        }
                        $composer.end(false);
                        CardKt.TextButton((Function0) remembered, null, false, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(256871232, new AppBarIconContentLambda(confirmButtonText, 2), $composer), $composer, 805306368, 510);
                        break;
                    }
                } else {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                break;
            }
            default: {
                ComposerImpl $composer = (ComposerImpl) composer;
                int $changed = ((Number) changed).intValue();
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    String confirmButtonText = (String) this.$confirmButtonText.invoke($composer, 0);
                    Function0 onConfirm = this.$onConfirmButtonClicked;
                    if (onConfirm != null && confirmButtonText != null) {
                        $composer.startReplaceGroup(5004770);
                        final Function0 confirmAction = this.$onConfirmButtonClicked;
                        boolean $dirty = $composer.changed(confirmAction);
                        Object remembered = $composer.rememberedValue();
                        if ($dirty || remembered == Composer$Companion.Empty) {
                            // The default branch matches case 0 except for its label lambda key
                            // and using variant 3 of PdfPageCallbackLambda and variant 4 of the
                            // label wrapper.
                            Object callback = new PdfPageCallbackLambda(3, confirmAction);
                            $composer.updateRememberedValue(callback);
                            remembered = callback;
                        }
                        $composer.end(false);
                        CardKt.TextButton((Function0) remembered, null, false, null, null, null, ThreadMap_jvmKt.rememberComposableLambda(-1658376239, new AppBarIconContentLambda(confirmButtonText, 4), $composer), $composer, 805306368, 510);
                        break;
                    }
                } else {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
