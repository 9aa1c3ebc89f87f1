/*
 * Holds the app-info screen's two composable lambdas as static singletons. Each is wrapped once in
 * a ComposableLambdaImpl with a fixed integer key, so every caller reuses the same instance.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AppDevInfoScreenKt {
    public static final ComposableSingletons$AppDevInfoScreenKt INSTANCE = new ComposableSingletons$AppDevInfoScreenKt();
    private static Function2 appBarTitleLambda = new ComposableLambdaImpl(463643915, AppBarTitleLambda.INSTANCE, false);
    private static Function2 previewLambda = new ComposableLambdaImpl(-1281367395, AppDevInfoContentPreviewLambda.INSTANCE, false);

    /**
     * Returns the app bar title lambda. The number in the method name matches the key that lambda
     * was created with.
     */
    public static Function2 getLambda$463643915$app_release() {
        return appBarTitleLambda;
    }
}
