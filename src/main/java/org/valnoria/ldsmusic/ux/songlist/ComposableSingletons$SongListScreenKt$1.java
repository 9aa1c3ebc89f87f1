/*
 * Draws an icon from ResultKt.getSearch() with no content description when composed, and otherwise
 * skips its group. The single INSTANCE is the only object of this class used in the shown code.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$SongListScreenKt$1 implements Function2 {
    public static final ComposableSingletons$SongListScreenKt$1 INSTANCE = new ComposableSingletons$SongListScreenKt$1();

    public ComposableSingletons$SongListScreenKt$1() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 0 gives 0 & 3 = 0, so the icon is drawn.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            IconKt.Icon_ww6aTOc(ResultKt.getSearch(), null, null, 0L, composer2, 48, 12);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
