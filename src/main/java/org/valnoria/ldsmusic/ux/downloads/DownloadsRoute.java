package org.valnoria.ldsmusic.ux.downloads;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

@Serializable
public final class DownloadsRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final DownloadsRoute INSTANCE = new DownloadsRoute();
    /**
     * In PUBLICATION mode the initializer may run on several threads at once, but every caller
     * receives the first published serializer.
     */
    private static final Lazy cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(11));

    /**
     * Private, so INSTANCE is the only DownloadsRoute.
     */
    private DownloadsRoute() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate$delegate.getValue();
    }
}
