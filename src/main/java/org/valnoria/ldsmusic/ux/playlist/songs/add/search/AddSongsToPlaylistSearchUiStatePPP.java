/*
 * Supplies one preview AddSongsToPlaylistSearchUiState as a one-element Sequence, built only from
 * in-memory flows and callbacks.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.valnoria.ldsmusic.domain.LegacyLocaleCode;
import org.valnoria.ldsmusic.domain.ValueClassesKt;
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState;
import org.valnoria.ldsmusic.ux.playlist.PlayListUiState$$ExternalSyntheticLambda0;
import org.valnoria.ldsmusic.ux.topics.TopicScreenKt$$ExternalSyntheticLambda5;

public final class AddSongsToPlaylistSearchUiStatePPP implements PreviewParameterProvider {
    public static final int $stable = 0;

    @Override
    public final Sequence getValues() {
        // Arguments in order: a flow starting at null, a flow holding an empty string, two flows
        // of EmptyList, three callback lambdas, a flow holding the LegacyLocaleCode built from
        // ValueClassesKt.getENG_LEGACY_CODE(), and a ChipsRowUiState given eight nulls and 1023.
        // This order must match the state's constructor.
        return SequencesKt.sequenceOf((Object[]) new AddSongsToPlaylistSearchUiState[]{new AddSongsToPlaylistSearchUiState(FlowKt.MutableStateFlow(null), FlowKt.MutableStateFlow(""), FlowKt.MutableStateFlow(EmptyList.INSTANCE), FlowKt.MutableStateFlow(EmptyList.INSTANCE), new PlayListUiState$$ExternalSyntheticLambda0(29), new TopicScreenKt$$ExternalSyntheticLambda5(1), new ImageLoader$Builder$$ExternalSyntheticLambda2(8), FlowKt.MutableStateFlow(new LegacyLocaleCode(ValueClassesKt.getENG_LEGACY_CODE())), new ChipsRowUiState(null, null, null, null, null, null, null, null, 1023))});
    }
}
