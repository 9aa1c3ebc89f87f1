/*
 * Supplies preview data for a Compose preview. getValues builds exactly one
 * AddSongsToPlaylistUiState and wraps it in a one-element Sequence. That state gets a
 * MutableStateFlow starting at null, a list of four SearchOption entries and a callback, so a
 * preview has options to show without any view model or repository.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.jsoup.helper.Validate;
import org.valnoria.ldsmusic.R;

public final class AddSongsToPlaylistUiStatePPP implements PreviewParameterProvider {
    public static final int $stable = 0;

    @Override
    public final Sequence getValues() {
        AddSongsToPlaylistUiState[] states = new AddSongsToPlaylistUiState[1];
        // All four options are built the same way: the search_recent string id, the vector from
        // Validate.getRecommend() and a fresh ImageLoader$Builder$$ExternalSyntheticLambda2(8).
        // They are separate instances with equal contents, and adding a fifth option means growing
        // this array to 5.
        SearchOption[] options = new SearchOption[4];
        ImageVector recommend = Validate.getRecommend();
        ImageLoader$Builder$$ExternalSyntheticLambda2 onClick = new ImageLoader$Builder$$ExternalSyntheticLambda2(8);
        options[0] = new SearchOption(R.string.search_recent, recommend, onClick);
        ImageVector recommend2 = Validate.getRecommend();
        ImageLoader$Builder$$ExternalSyntheticLambda2 onClick2 = new ImageLoader$Builder$$ExternalSyntheticLambda2(8);
        options[1] = new SearchOption(R.string.search_recent, recommend2, onClick2);
        ImageVector recommend3 = Validate.getRecommend();
        ImageLoader$Builder$$ExternalSyntheticLambda2 onClick3 = new ImageLoader$Builder$$ExternalSyntheticLambda2(8);
        options[2] = new SearchOption(R.string.search_recent, recommend3, onClick3);
        ImageVector recommend4 = Validate.getRecommend();
        ImageLoader$Builder$$ExternalSyntheticLambda2 onClick4 = new ImageLoader$Builder$$ExternalSyntheticLambda2(8);
        options[3] = new SearchOption(R.string.search_recent, recommend4, onClick4);
        // listOf receives the array as varargs, so the list keeps the order options[0] to
        // options[3]. The third constructor argument is one more
        // ImageLoader$Builder$$ExternalSyntheticLambda2(8).
        states[0] = new AddSongsToPlaylistUiState(FlowKt.MutableStateFlow(null), CollectionsKt__CollectionsKt.listOf((Object[]) options), new ImageLoader$Builder$$ExternalSyntheticLambda2(8));
        return SequencesKt.sequenceOf((Object[]) states);
    }
}
