package org.valnoria.ldsaccount.ux.okta.screens;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;
import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * Unlike the other sign-in routes, this one does not implement SignInNavigationRoute.
 */
@Serializable
public final class SignInUsernameRoute {
    public static final SignInUsernameRoute INSTANCE = new SignInUsernameRoute();
    /**
     * The serializer is created lazily on first access. Under PUBLICATION, every caller sees the
     * first published value.
     */
    public static final Object $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new ImageLoader$Builder$$ExternalSyntheticLambda2(27));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
