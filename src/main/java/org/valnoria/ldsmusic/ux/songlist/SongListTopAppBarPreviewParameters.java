/*
 * Supplies three SongListUiState values for previews, each titled "The Title" with the first
 * argument left null. The second state sets the third argument to a true flow, and the third state
 * sets both the third and fourth arguments to true flows.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.valnoria.ldsmusic.domain.Title;

final class SongListTopAppBarPreviewParameters implements PreviewParameterProvider {
    @Override
    public final Sequence getValues() {
        return SequencesKt.sequenceOf(new SongListUiState[]{new SongListUiState(null, FlowKt.MutableStateFlow(new Title("The Title")), null, null, -513), new SongListUiState(null, FlowKt.MutableStateFlow(new Title("The Title")), FlowKt.MutableStateFlow(true), null, -1537), new SongListUiState(null, FlowKt.MutableStateFlow(new Title("The Title")), FlowKt.MutableStateFlow(true), FlowKt.MutableStateFlow(true), -5633)});
    }
}
