/*
 * Singleton lambda that draws an Icon from the vector returned by ResultKt.getSearch(), with a
 * null content description, or skips its group when allowed.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$DownloadsScreenKt$2 implements Function2 {
    public static final ComposableSingletons$DownloadsScreenKt$2 INSTANCE = new ComposableSingletons$DownloadsScreenKt$2();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The icon is drawn unless changed has low bits 2 while the composer is skipping; in that
        // case skipToGroupEnd passes over the group.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            IconKt.Icon_ww6aTOc(ResultKt.getSearch(), null, null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$DownloadsScreenKt$2() {}
}
