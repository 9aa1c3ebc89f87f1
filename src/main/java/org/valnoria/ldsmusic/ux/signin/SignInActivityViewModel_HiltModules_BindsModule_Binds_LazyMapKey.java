/*
 * Records the view model's fully qualified class name as a string key, next to a static field
 * typed to that class.
 */
package org.valnoria.ldsmusic.ux.signin;

public final class SignInActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.signin.SignInActivityViewModel";
	static SignInActivityViewModel keepFieldType;
}
