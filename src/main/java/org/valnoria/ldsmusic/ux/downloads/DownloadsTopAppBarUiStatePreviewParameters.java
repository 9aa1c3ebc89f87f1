/*
 * Preview provider yielding four top-bar states. The first uses all defaults, and the second sets
 * the third argument to a TRUE flow. The third adds a flow of downloadItems as the first argument.
 * The fourth sets the second argument to a flow of a one-item list holding an overflow menu item.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;

import dagger.hilt.EntryPoints;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.FlowKt;

import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem$OverflowMenuItem;

final class DownloadsTopAppBarUiStatePreviewParameters implements PreviewParameterProvider {
    private List<DownloadItem> downloadItems;

    // the last argument of each DownloadsUiState is the mask of defaulted arguments
    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public final Sequence getValues() {
        // The menu item takes the values$1 lambda for its text, then null, then an
        // ImageLoader$Builder$$ExternalSyntheticLambda2 built with 8; every flow is new per
        // getValues() call.
        return SequencesKt.sequenceOf(new DownloadsUiState[]{new DownloadsUiState(null, null, null, null, null, null, -1), new DownloadsUiState(null, null, FlowKt.MutableStateFlow(Boolean.TRUE), null, null, null, -257), new DownloadsUiState(FlowKt.MutableStateFlow(this.downloadItems), null, FlowKt.MutableStateFlow(Boolean.TRUE), null, null, null, -259), new DownloadsUiState(null, FlowKt.MutableStateFlow(EntryPoints.listOf(new AppBarMenuItem$OverflowMenuItem(DownloadsTopAppBarUiStatePreviewParameters$values$1.INSTANCE, null, new ImageLoader$Builder$$ExternalSyntheticLambda2(8)))), null, null, null, null, -33)});
    }
}
