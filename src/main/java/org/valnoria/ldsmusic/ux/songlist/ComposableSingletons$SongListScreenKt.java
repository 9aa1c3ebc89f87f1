/*
 * Keeps three composable lambdas, built once when the class loads, each wrapping one singleton
 * Function2 in a ComposableLambdaImpl under its own key. Each getter returns that same stored
 * object on every call, so callers share one lambda instead of making a new one per composition.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SongListScreenKt {
    public static final ComposableSingletons$SongListScreenKt INSTANCE = new ComposableSingletons$SongListScreenKt();
    /**
     * The key passed first matches the number in the field name, so each of the three wrappers is
     * told apart by its key.
     */
    private static Function2 _lambda$_1771976991 = new ComposableLambdaImpl(-1771976991, ComposableSingletons$SongListScreenKt$1.INSTANCE, false);
    private static Function2 lambda$412298946 = new ComposableLambdaImpl(412298946, ComposableSingletons$SongListScreenKt$lambda$412298946$1.INSTANCE, false);
    private static Function2 lambda$70453077 = new ComposableLambdaImpl(70453077, ComposableSingletons$SongListScreenKt$lambda$70453077$1.INSTANCE, false);

    public static Function2 getLambda$_1771976991$app_release() {
        return _lambda$_1771976991;
    }

    public static Function2 getLambda$412298946$app_release() {
        return lambda$412298946;
    }

    public static Function2 getLambda$70453077$app_release() {
        return lambda$70453077;
    }
}
