/*
 * Composable body that draws an Icon using the vector from Util.getCheck(). Its content
 * description is the text SQLite.stringResource returns for playlist_action_add_songs.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;
import org.slf4j.helpers.Util;

final class ComposableSingletons$AddSongsToPlaylistSearchScreenKt$1 implements Function2 {
    public static final ComposableSingletons$AddSongsToPlaylistSearchScreenKt$1 INSTANCE = new ComposableSingletons$AddSongsToPlaylistSearchScreenKt$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The body is skipped only when the low two bits of changedArg equal 2 and the composer is
        // skipping. For example, changedArg 2 while skipping skips it, while changedArg 1 draws
        // the icon.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            IconKt.Icon_ww6aTOc(Util.getCheck(), SQLite.stringResource(R.string.playlist_action_add_songs, composer), null, 0L, composer, 0, 12);
        } else {
            // Leaves the icon composed earlier in place for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$AddSongsToPlaylistSearchScreenKt$1() {
    }
}
