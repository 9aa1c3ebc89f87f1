/*
 * Stores the sign-in view model's fully qualified class name as a string key, alongside a static
 * field of that type.
 */
package org.valnoria.ldsmusic.ux.signin;

public final class SignInActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.signin.SignInActivityViewModel";
	static SignInActivityViewModel keepFieldType;
}
