/*
 * Holds one composable lambda wrapping the music-off icon singleton under a fixed key. It is
 * exposed through a getter whose name embeds that key, with an underscore for the minus sign.
 */
package org.valnoria.ldsmusic.ux.downloads;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DownloadsViewModelKt {
    public static final ComposableSingletons$DownloadsViewModelKt INSTANCE = new ComposableSingletons$DownloadsViewModelKt();

    private static Function2 musicOffIcon = new ComposableLambdaImpl(-644131050, ComposableSingletons$DownloadsViewModelKt$1.INSTANCE, false);

    public static Function2 getLambda$_644131050$app_release() {
        return musicOffIcon;
    }
}
