/*
 * Shows the text looked up for R.string.playlist_action_add_songs through SQLite.stringResource
 * with the current composer. INSTANCE is the object that ComposableSingletons$SongListScreenKt
 * stores under the key 70453077.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$SongListScreenKt$lambda$70453077$1 implements Function2 {
    public static final ComposableSingletons$SongListScreenKt$lambda$70453077$1 INSTANCE = new ComposableSingletons$SongListScreenKt$lambda$70453077$1();

    public ComposableSingletons$SongListScreenKt$lambda$70453077$1() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The composer skips to its group end only when changed & 3 is 2 and getSkipping() is
        // true. For example, changed 1 gives 1 & 3 = 1, so the text is drawn even while skipping.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            TextKt.Text__4IGK_g(SQLite.stringResource(R.string.playlist_action_add_songs, composer2), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
