/*
 * Draws a back-arrow icon from EnumEntriesKt.getArrowBack(), whose content description is the
 * string for R.string.top_app_bar_back looked up with the current composer. It differs from the
 * search icon lambda, which passes null for that description.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$SongListTopAppBarKt$lambda$882746434$1 implements Function2 {
    public static final ComposableSingletons$SongListTopAppBarKt$lambda$882746434$1 INSTANCE = new ComposableSingletons$SongListTopAppBarKt$lambda$882746434$1();

    public ComposableSingletons$SongListTopAppBarKt$lambda$882746434$1() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The icon is drawn unless changed & 3 equals 2 and the composer is skipping. For example,
        // changed 2 while skipping reaches skipToGroupEnd.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            IconKt.Icon_ww6aTOc(EnumEntriesKt.getArrowBack(), SQLite.stringResource(R.string.top_app_bar_back, composer2), null, 0L, composer2, 0, 12);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
