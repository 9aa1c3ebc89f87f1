/*
 * Holds the topic screen's three composable lambdas: the app bar title, the search icon and the
 * search prompt. Each is wrapped once in a ComposableLambdaImpl when the class loads and returned
 * by a static getter whose name repeats the wrapper's integer key.
 */
package org.valnoria.ldsmusic.ux.topics;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$TopicScreenKt {
    public static final ComposableSingletons$TopicScreenKt INSTANCE = new ComposableSingletons$TopicScreenKt();

    /**
     * The wrappers reuse the stateless INSTANCE of each lambda class, so every caller gets the
     * same object.
     */
    private static Function2 appBarTitle = new ComposableLambdaImpl(-43660045, TopicScreenAppBarTitle.INSTANCE, false);

    private static Function2 searchIcon = new ComposableLambdaImpl(1600052240, TopicScreenSearchIcon.INSTANCE, false);

    private static Function2 searchPrompt = new ComposableLambdaImpl(673297487, TopicScreenSearchPrompt.INSTANCE, false);

    public static Function2 getLambda$_43660045$app_release() {
        return appBarTitle;
    }

    public static Function2 getLambda$1600052240$app_release() {
        return searchIcon;
    }

    public static Function2 getLambda$673297487$app_release() {
        return searchPrompt;
    }
}
