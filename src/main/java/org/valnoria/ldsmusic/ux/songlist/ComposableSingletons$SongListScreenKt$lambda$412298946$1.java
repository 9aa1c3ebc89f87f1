/*
 * Shows the text that SQLite.stringResource returns for R.string.song_list_search_prompt, passing
 * the composer along so the lookup runs inside the current composition.
 * ComposableSingletons$SongListScreenKt wraps INSTANCE as one of its three stored lambdas.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$SongListScreenKt$lambda$412298946$1 implements Function2 {
    public static final ComposableSingletons$SongListScreenKt$lambda$412298946$1 INSTANCE = new ComposableSingletons$SongListScreenKt$lambda$412298946$1();

    public ComposableSingletons$SongListScreenKt$lambda$412298946$1() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The text is rebuilt unless the low two bits of changed are 2 while the composer is
        // skipping. For example, changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the
        // group end instead.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            TextKt.Text__4IGK_g(SQLite.stringResource(R.string.song_list_search_prompt, composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
