package org.valnoria.ldsaccount.ux.okta.screens;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;
import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationRoute;

/**
 * A stateless singleton route. It has no fields, so every use refers to INSTANCE.
 */
@Serializable
public final class SignInPasswordRoute implements SignInNavigationRoute {
    public static final SignInPasswordRoute INSTANCE = new SignInPasswordRoute();
    /**
     * The serializer is created on first access. With PUBLICATION, concurrent first calls may each
     * build one, but only the first published value is kept.
     */
    public static final Object $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new ImageLoader$Builder$$ExternalSyntheticLambda2(26));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
