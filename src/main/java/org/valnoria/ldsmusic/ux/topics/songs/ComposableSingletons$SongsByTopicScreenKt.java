/*
 * Holds the songs-by-topic search icon lambda, wrapped once in a ComposableLambdaImpl when the
 * class loads and returned by the getter whose name repeats its integer key.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SongsByTopicScreenKt {
    public static final ComposableSingletons$SongsByTopicScreenKt INSTANCE = new ComposableSingletons$SongsByTopicScreenKt();

    private static Function2 searchIcon = new ComposableLambdaImpl(963072848, SongsByTopicSearchIcon.INSTANCE, false);

    public static Function2 getLambda$963072848$app_release() {
        return searchIcon;
    }
}
