package org.valnoria.ldsmusic.ux.settings.feedback;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

/**
 * Stateless route object. Callers share INSTANCE rather than building new instances.
 */
@Serializable
public final class FeedbackRoute implements NavigationRoute {
    public static final int $stable = 0;
    public static final FeedbackRoute INSTANCE = new FeedbackRoute();
    /**
     * Built on first use. PUBLICATION mode lets racing threads each run the initializer, but every
     * caller gets the first stored value.
     */
    private static final Lazy cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(17));

    /**
     * Returns the same cached serializer on every call after the first.
     */
    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate$delegate.getValue();
    }
}
