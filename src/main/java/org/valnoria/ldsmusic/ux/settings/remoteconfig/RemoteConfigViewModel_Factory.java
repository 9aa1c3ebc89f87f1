/*
 * Builds a new RemoteConfigViewModel on each get call, taking its RemoteConfig from the held
 * provider at that moment.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;

public final class RemoteConfigViewModel_Factory implements Provider {
	private Provider remoteConfigProvider;

	@Override
	public final Object get() {
		return new RemoteConfigViewModel((RemoteConfig) this.remoteConfigProvider.get());
	}
}
