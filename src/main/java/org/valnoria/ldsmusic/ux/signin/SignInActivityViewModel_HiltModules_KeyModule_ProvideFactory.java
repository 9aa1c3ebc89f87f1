/*
 * Exposes one shared instance through a lazily loaded holder class; get returns Boolean.TRUE on
 * every call without reading any state.
 */
package org.valnoria.ldsmusic.ux.signin;

import dagger.internal.Provider;

public final class SignInActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
	public static final class InstanceHolder {
		static final SignInActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInActivityViewModel_HiltModules_KeyModule_ProvideFactory();
	}

	@Override
	public final Object get() {
		return Boolean.TRUE;
	}
}
