package org.valnoria.ldsmusic.ux.settings;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

/**
 * Singleton route with no fields, so every use serializes to the same content.
 */
@Serializable
public final class SettingsRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final SettingsRoute INSTANCE = new SettingsRoute();
    /**
     * PUBLICATION mode: racing first calls may each build a serializer, but every caller gets the
     * single value stored first.
     */
    private static final Lazy cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(14));

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate$delegate.getValue();
    }
}
