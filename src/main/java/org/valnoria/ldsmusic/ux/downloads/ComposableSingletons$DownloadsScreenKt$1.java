/*
 * Singleton lambda that draws DownloadsScaffold with a freshly built default DownloadsUiState, or
 * skips its group when the composer allows it.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$DownloadsScreenKt$1 implements Function2 {
    public static final ComposableSingletons$DownloadsScreenKt$1 INSTANCE = new ComposableSingletons$DownloadsScreenKt$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changed equal 2 while the composer is skipping;
        // for example changed 2 with skipping skips, while changed 0 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // the trailing -1 marks every state argument as defaulted
            DownloadsUiState emptyUiState = new DownloadsUiState(null, null, null, null, null, null, -1);
            DownloadsScreenKt.DownloadsScaffold(emptyUiState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$DownloadsScreenKt$1() {}
}
