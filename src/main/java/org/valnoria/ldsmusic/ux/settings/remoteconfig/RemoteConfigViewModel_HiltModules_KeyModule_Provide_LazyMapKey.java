/*
 * Stores the view model's fully qualified class name as a string key, with a static field declared
 * with that class as its type.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig;

public final class RemoteConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel";
	static RemoteConfigViewModel keepFieldType;
}
