package org.valnoria.ldsmusic.ux.signin;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

@Serializable
public final class SignInRoute implements NavigationRoute {
	public static final int $stable = 0;
	public static final SignInRoute INSTANCE = new SignInRoute();
	/**
	 * Built lazily. Under PUBLICATION the first stored serializer wins.
	 */
	private static final Lazy $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(21));

	public final KSerializer serializer() {
		return (KSerializer) $cachedSerializer$delegate.getValue();
	}
}
