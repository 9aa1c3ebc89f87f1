/*
 * Holds three composable lambdas, each wrapping one singleton Function2 under a fixed integer key
 * and created once when the class initializes. Two getters expose the search icon and the topic
 * search prompt. Each getter's name embeds its lambda's key, with an underscore in place of the
 * minus sign.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DownloadsScreenKt {
    public static final ComposableSingletons$DownloadsScreenKt INSTANCE = new ComposableSingletons$DownloadsScreenKt();

    private static Function2 topicSearchPrompt = new ComposableLambdaImpl(1941159153, ComposableSingletons$DownloadsScreenKt$lambda$1941159153$1.INSTANCE, false);

    private static Function2 searchIcon = new ComposableLambdaImpl(-1401976304, ComposableSingletons$DownloadsScreenKt$2.INSTANCE, false);

    private static Function2 downloadsScaffold = new ComposableLambdaImpl(-1222755993, ComposableSingletons$DownloadsScreenKt$1.INSTANCE, false);

    public static Function2 getLambda$_1401976304$app_release() {
        return searchIcon;
    }

    public static Function2 getLambda$1941159153$app_release() {
        return topicSearchPrompt;
    }
}
