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
public final class SignInMfaOptionsRoute implements SignInNavigationRoute {
    public static final SignInMfaOptionsRoute INSTANCE = new SignInMfaOptionsRoute();
    /**
     * The serializer is built lazily. Under PUBLICATION, racing first calls may each run the
     * initializer, but all callers see one published value.
     */
    public static final Object $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new ImageLoader$Builder$$ExternalSyntheticLambda2(23));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
