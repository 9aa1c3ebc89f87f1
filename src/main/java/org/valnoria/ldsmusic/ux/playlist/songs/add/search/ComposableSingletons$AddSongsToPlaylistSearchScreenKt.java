/*
 * Holds two ComposableLambdaImpl singletons for the search screen, both made once at class
 * initialization. Key -608219602 wraps the Text lambda ($2), and key -1267285683 wraps the Icon
 * lambda ($1). Each getter returns the same object on every call.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AddSongsToPlaylistSearchScreenKt {
    public static final ComposableSingletons$AddSongsToPlaylistSearchScreenKt INSTANCE = new ComposableSingletons$AddSongsToPlaylistSearchScreenKt();
    private static Function2 _lambda$_608219602 = new ComposableLambdaImpl(-608219602, ComposableSingletons$AddSongsToPlaylistSearchScreenKt$2.INSTANCE, false);
    private static Function2 _lambda$_1267285683 = new ComposableLambdaImpl(-1267285683, ComposableSingletons$AddSongsToPlaylistSearchScreenKt$1.INSTANCE, false);

    /**
     * Getter names carry the key, not the wrapped class's number, so the $1 icon body is reached
     * through this getter.
     */
    public static Function2 getLambda$_1267285683$app_release() {
        return _lambda$_1267285683;
    }

    public static Function2 getLambda$_608219602$app_release() {
        return _lambda$_608219602;
    }
}
