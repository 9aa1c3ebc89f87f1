/*
 * Provides two sample SongPagerUiState values for previews. Both share this provider's menu-item
 * and audio-type state flows, which start as empty lists. Only the second state passes a flow
 * holding true as its third argument.
 */
package org.valnoria.ldsmusic.ux.songs;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

final class SongPagerUiStatePreviewParameter implements PreviewParameterProvider {
    /**
     * The same flow object goes into both states, so any value set on it shows up in both previews
     * at once.
     */
    private MutableStateFlow audioTypesFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    private MutableStateFlow menuItemsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    // The last constructor argument is the bitmask of parameters left at their default values.
    @Override
    public final Sequence getValues() {
        // sequenceOf keeps this order, so previews list the state with a null third argument first
        // and the one with a true flow second.
        return SequencesKt.sequenceOf(new SongPagerUiState(this.menuItemsFlow, this.audioTypesFlow, null, 536870653), new SongPagerUiState(this.menuItemsFlow, this.audioTypesFlow, FlowKt.MutableStateFlow(Boolean.TRUE), 536870141));
    }
}
