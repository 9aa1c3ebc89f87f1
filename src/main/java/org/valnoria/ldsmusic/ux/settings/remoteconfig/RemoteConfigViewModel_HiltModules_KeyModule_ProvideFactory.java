/*
 * Offers a single shared instance through a holder class that is created on first use; get always
 * returns Boolean.TRUE and reads no state.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

import dagger.internal.Provider;

public final class RemoteConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
	public static final class InstanceHolder {
		/**
		 * Loaded only when InstanceHolder is first touched, so the instance exists only once it is
		 * needed.
		 */
		static final RemoteConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteConfigViewModel_HiltModules_KeyModule_ProvideFactory();
	}

	@Override
	public final Object get() {
		return Boolean.TRUE;
	}
}
