/*
 * Supplies two SongListUiState values for previews, both titled "Hymns" and both wrapping the
 * current songList in a MutableStateFlow.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.Collections;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.valnoria.ldsmusic.domain.Title;
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView;
import org.valnoria.ldsmusic.model.ui.ListElement;

final class SongListUiStatePreviewParameter implements PreviewParameterProvider {
    /**
     * Starts as an empty list, so both preview states wrap a list even if nothing sets the field
     * first.
     */
    private List<ListElement.Item<DocumentView>> songList = Collections.emptyList();

    @Override
    public final Sequence getValues() {
        // Each call builds new flows from songList as it is at that moment. If songList changes
        // after a call, only states from later calls show the change. The two states are built
        // from identical arguments.
        return SequencesKt.sequenceOf(new SongListUiState[]{new SongListUiState(FlowKt.MutableStateFlow(this.songList), FlowKt.MutableStateFlow(new Title("Hymns")), null, null, -515), new SongListUiState(FlowKt.MutableStateFlow(this.songList), FlowKt.MutableStateFlow(new Title("Hymns")), null, null, -515)});
    }
}
