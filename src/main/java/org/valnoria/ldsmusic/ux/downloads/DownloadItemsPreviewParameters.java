/*
 * Preview provider whose getValues() yields one value: a list holding the same downloadItem
 * reference three times.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class DownloadItemsPreviewParameters implements PreviewParameterProvider {
    public static final int $stable = 8;
    private DownloadItem downloadItem;

    @Override // androidx.compose.ui.tooling.preview.PreviewParameterProvider
    public final Sequence getValues() {
        // A new sequence and list are built on each call, but the three entries are one object, so
        // changing it changes all three.
        return SequencesKt.sequenceOf(new List[]{CollectionsKt.listOf(new DownloadItem[]{this.downloadItem, this.downloadItem, this.downloadItem})});
    }
}
