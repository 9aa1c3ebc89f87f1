/*
 * Singleton lambda that draws an Icon from _Lifecycles.getMusicOff(), or skips its group when
 * allowed. Its content description is the song_unavailable string, so the icon carries spoken
 * text.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import coil.util._Lifecycles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$DownloadsViewModelKt$1 implements Function2 {
    public static final ComposableSingletons$DownloadsViewModelKt$1 INSTANCE = new ComposableSingletons$DownloadsViewModelKt$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Runs the body unless the low two bits of changed equal 2 and the composer is skipping;
        // changed 0 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            IconKt.Icon_ww6aTOc(_Lifecycles.getMusicOff(), SQLite.stringResource(R.string.song_unavailable, composer), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$DownloadsViewModelKt$1() {}
}
