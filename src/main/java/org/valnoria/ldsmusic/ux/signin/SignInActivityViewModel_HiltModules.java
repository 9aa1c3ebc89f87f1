/*
 * Groups two empty nested classes, BindsModule and KeyModule, with no members.
 */
package org.valnoria.ldsmusic.ux.signin;

public final class SignInActivityViewModel_HiltModules {
	public static abstract class BindsModule {
	}

	public static final class KeyModule {
	}
}
