/*
 * Supplies preview parameters true, then false, so a toggle preview renders once in each state.
 */
package org.valnoria.ldsmusic.ui.widget;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

final class ToggleButtonPPP implements PreviewParameterProvider {
    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public final Sequence getValues() {
        return SequencesKt.sequenceOf(Boolean.TRUE, Boolean.FALSE);
    }
}
