package org.valnoria.ldsmusic.ux.topics;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

@Serializable
public final class TopicsRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final TopicsRoute INSTANCE = new TopicsRoute();
    /**
     * With PUBLICATION mode, racing first calls may each build a serializer, but every caller then
     * sees the one published value.
     */
    private static final Lazy $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(23));

    /**
     * Private, so INSTANCE stays the only route object.
     */
    private TopicsRoute() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
