/*
 * Keeps one ComposableLambdaImpl that wraps the title lambda's INSTANCE and is created once at
 * class initialization. The getter returns that same object on every call, so every caller shares
 * one stable lambda.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AddSongsToPlaylistScreenKt {
    public static final ComposableSingletons$AddSongsToPlaylistScreenKt INSTANCE = new ComposableSingletons$AddSongsToPlaylistScreenKt();
    private static Function2 lambda$585789793 = new ComposableLambdaImpl(585789793, ComposableSingletons$AddSongsToPlaylistScreenKt$lambda$585789793$1.INSTANCE, false);

    public static Function2 getLambda$585789793$app_release() {
        return lambda$585789793;
    }
}
