package org.valnoria.ldsmusic.ux.settings.appinfo;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

/**
 * Singleton route with no fields; every use serializes identically.
 */
@Serializable
public final class AppDevInfoRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final AppDevInfoRoute INSTANCE = new AppDevInfoRoute();
    /**
     * PUBLICATION mode: racing first calls may each build a serializer, but every caller receives
     * the one value stored first.
     */
    private static final Lazy cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(16));

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate$delegate.getValue();
    }
}
