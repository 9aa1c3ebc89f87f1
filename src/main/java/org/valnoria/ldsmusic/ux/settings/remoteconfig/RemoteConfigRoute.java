package org.valnoria.ldsmusic.ux.settings.remoteconfig;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

@Serializable
public final class RemoteConfigRoute implements NavigationRoute {
	public static final int $stable = 0;
	/**
	 * Single shared instance, because this route carries no arguments.
	 */
	public static final RemoteConfigRoute INSTANCE = new RemoteConfigRoute();
	/**
	 * PUBLICATION lets racing threads each build a serializer, but every caller then gets the
	 * first value stored.
	 */
	private static final Lazy $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(19));

	public final KSerializer serializer() {
		return (KSerializer) $cachedSerializer$delegate.getValue();
	}
}
