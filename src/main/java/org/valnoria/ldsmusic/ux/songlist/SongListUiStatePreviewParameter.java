package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.valnoria.ldsmusic.domain.Title;
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView;
import org.valnoria.ldsmusic.model.ui.ListElement;

final class SongListUiStatePreviewParameter implements PreviewParameterProvider {
    /**
     * Not assigned in this class, so both preview states wrap null unless something sets the field
     * first.
     */
    private List<ListElement.Item<DocumentView>> songList;

    @Override
    public final Sequence getValues() {
        // Both states are identical: each wraps the same list with the title Hymns.
        return SequencesKt.sequenceOf(new SongListUiState[]{new SongListUiState(FlowKt.MutableStateFlow(this.songList), FlowKt.MutableStateFlow(new Title("Hymns")), null, null, -515), new SongListUiState(FlowKt.MutableStateFlow(this.songList), FlowKt.MutableStateFlow(new Title("Hymns")), null, null, -515)});
    }
}
