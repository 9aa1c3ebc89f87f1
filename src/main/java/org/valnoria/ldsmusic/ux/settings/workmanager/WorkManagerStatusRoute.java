package org.valnoria.ldsmusic.ux.settings.workmanager;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;
import org.valnoria.mobile.navigation.NavigationRoute;

@Serializable
public final class WorkManagerStatusRoute implements NavigationRoute {
	public static final int $stable = 0;
	/**
	 * One shared instance, because this route has no arguments.
	 */
	public static final WorkManagerStatusRoute INSTANCE = new WorkManagerStatusRoute();
	/**
	 * PUBLICATION may run the builder more than once under contention, but only the first result
	 * is kept and returned.
	 */
	private static final Lazy $cachedSerializer$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(20));

	public final KSerializer serializer() {
		return (KSerializer) $cachedSerializer$delegate.getValue();
	}
}
