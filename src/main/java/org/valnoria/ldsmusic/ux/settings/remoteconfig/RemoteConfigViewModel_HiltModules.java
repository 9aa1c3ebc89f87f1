/*
 * Groups two empty nested classes, BindsModule and KeyModule, which have no members.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

public final class RemoteConfigViewModel_HiltModules {
	public static abstract class BindsModule {
	}

	public static final class KeyModule {
	}
}
