package org.valnoria.ldsmusic.ux.settings.fonts;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

/**
 * Stateless route object, shared through INSTANCE.
 */
@Serializable
public final class FontsScreenRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final FontsScreenRoute INSTANCE = new FontsScreenRoute();
    /**
     * Lazy with PUBLICATION mode, so concurrent first calls may run the initializer twice, but all
     * callers see one value.
     */
    private static final Lazy cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(18));

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate$delegate.getValue();
    }
}
