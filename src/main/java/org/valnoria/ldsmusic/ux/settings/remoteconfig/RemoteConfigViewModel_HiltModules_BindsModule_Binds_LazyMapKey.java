/*
 * Keeps the view model's fully qualified class name as a string key, alongside a static field
 * typed to that class.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

public final class RemoteConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel";
	static RemoteConfigViewModel keepFieldType;
}
