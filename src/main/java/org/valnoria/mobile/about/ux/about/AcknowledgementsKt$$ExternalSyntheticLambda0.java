/*
 * Holds the arguments of one Acknowledgements call so that a Compose composer can run that call
 * again: invoke receives the ComposerImpl as its first argument, ignores the second, and passes
 * the stored state flow, flag and action on to PdfPageKt.Acknowledgements.
 */
package org.valnoria.mobile.about.ux.about;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

import org.valnoria.pdf.PdfPageKt;

public final class AcknowledgementsKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int classId;
    public final ReadonlyStateFlow stateFlow;
    public final boolean flag;
    public final Function0 action;
    /**
     * Change flags of the call being repeated; invoke sets bit 0 before handing them on.
     */
    public final int changed;

    /**
     * Takes classId last, unlike the field order, so a positional call must pass it fifth.
     */
    public AcknowledgementsKt$$ExternalSyntheticLambda0(ReadonlyStateFlow stateFlow, boolean flag, Function0 action,
            int changed, int classId) {
        this.classId = classId;
        this.stateFlow = stateFlow;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    // Recomposes Acknowledgements with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a ComposerImpl.
        ComposerImpl composer = (ComposerImpl) obj;
        switch (this.classId) {
            case 0: {
                // changed | 1 sets the lowest bit before updateChangedFlags converts it, so a
                // stored 6 is passed in as 7; the result becomes the last argument of
                // Acknowledgements.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                boolean z = this.flag;
                Function0 function0 = this.action;
                PdfPageKt.Acknowledgements(this.stateFlow, z, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(this.changed | 1);
                boolean z = this.flag;
                Function0 function0 = this.action;
                PdfPageKt.Acknowledgements(this.stateFlow, z, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
