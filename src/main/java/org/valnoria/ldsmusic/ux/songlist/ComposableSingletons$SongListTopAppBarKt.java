/*
 * Holds one ComposableLambdaImpl, built when the class loads, around the back-arrow icon lambda.
 * Its getter returns that same object every time.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SongListTopAppBarKt {
    public static final ComposableSingletons$SongListTopAppBarKt INSTANCE = new ComposableSingletons$SongListTopAppBarKt();
    private static Function2 lambda$882746434 = new ComposableLambdaImpl(882746434, ComposableSingletons$SongListTopAppBarKt$lambda$882746434$1.INSTANCE, false);

    public static Function2 getLambda$882746434$app_release() {
        return lambda$882746434;
    }
}
