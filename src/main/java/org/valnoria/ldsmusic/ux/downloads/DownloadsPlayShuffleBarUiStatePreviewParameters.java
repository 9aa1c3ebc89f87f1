/*
 * Preview provider yielding three DownloadsUiState values. The first is fully defaulted, and the
 * second sets the sixth argument to a flow holding TRUE. The third sets the fourth argument to a
 * TRUE flow and the fifth to a flow holding a single space.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

final class DownloadsPlayShuffleBarUiStatePreviewParameters implements PreviewParameterProvider {
    // the last argument of each DownloadsUiState is the mask of defaulted arguments
    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public final Sequence getValues() {
        // New MutableStateFlows are made on each getValues() call, so the previews share no state.
        return SequencesKt.sequenceOf(new DownloadsUiState[]{new DownloadsUiState(null, null, null, null, null, null, -1), new DownloadsUiState(null, null, null, null, null, FlowKt.MutableStateFlow(Boolean.TRUE), -4097), new DownloadsUiState(null, null, null, FlowKt.MutableStateFlow(Boolean.TRUE), FlowKt.MutableStateFlow(" "), null, -3073)});
    }
}
