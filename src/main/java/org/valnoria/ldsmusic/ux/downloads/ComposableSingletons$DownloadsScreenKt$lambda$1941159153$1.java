/*
 * Singleton lambda that draws a Text with the topic_search_prompt string resource, read through
 * SQLite.stringResource, or skips its group when allowed.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$DownloadsScreenKt$lambda$1941159153$1 implements Function2 {
    public static final ComposableSingletons$DownloadsScreenKt$lambda$1941159153$1 INSTANCE = new ComposableSingletons$DownloadsScreenKt$lambda$1941159153$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing happens unless the low two bits of changed are 2 and the composer reports
        // skipping; for example changed 6 (low bits 2) while skipping takes skipToGroupEnd.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Only the text is given; every other Text argument is null, zero or false.
            TextKt.Text__4IGK_g(SQLite.stringResource(R.string.topic_search_prompt, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$DownloadsScreenKt$lambda$1941159153$1() {}
}
