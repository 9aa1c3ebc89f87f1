/*
 * Composable body that shows the playlist_action_add_songs text in a Text, passing null, zero or
 * false for the other arguments. It shares that string id with the icon's content description in
 * the sibling lambda.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;

final class ComposableSingletons$AddSongsToPlaylistSearchScreenKt$2 implements Function2 {
    public static final ComposableSingletons$AddSongsToPlaylistSearchScreenKt$2 INSTANCE = new ComposableSingletons$AddSongsToPlaylistSearchScreenKt$2();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // Skips only when the low two bits of changedArg equal 2 and the composer is skipping. For
        // example, changedArg 2 while skipping skips the body, and changedArg 0 draws it.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            TextKt.Text__4IGK_g(SQLite.stringResource(R.string.playlist_action_add_songs, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            // Leaves the text composed earlier in place for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$AddSongsToPlaylistSearchScreenKt$2() {
    }
}
