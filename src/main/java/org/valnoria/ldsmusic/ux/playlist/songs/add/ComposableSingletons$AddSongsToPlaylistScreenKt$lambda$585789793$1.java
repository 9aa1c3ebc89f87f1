/*
 * Composable body that draws the add-songs page title. It passes PdfPageKt.AppBarTitle_b6BnsTs the
 * text that SQLite.stringResource returns for playlist_add_page_title.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

import androidx.compose.runtime.ComposerImpl;
import androidx.sqlite.SQLite;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.ldsmusic.R;
import org.valnoria.pdf.PdfPageKt;

final class ComposableSingletons$AddSongsToPlaylistScreenKt$lambda$585789793$1 implements Function2 {
    public static final ComposableSingletons$AddSongsToPlaylistScreenKt$lambda$585789793$1 INSTANCE = new ComposableSingletons$AddSongsToPlaylistScreenKt$lambda$585789793$1();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The body is skipped only when the low two bits of changedArg equal 2 and
        // composer.getSkipping() is true. For example, changedArg 2 while skipping skips the body,
        // while changedArg 0 or 1 always draws it.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            PdfPageKt.AppBarTitle_b6BnsTs(SQLite.stringResource(R.string.playlist_add_page_title, composer), null, false, 0, 0, composer, 0, 30);
        } else {
            // Keeps the content composed earlier for this group instead of drawing it again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$AddSongsToPlaylistScreenKt$lambda$585789793$1() {
    }
}
