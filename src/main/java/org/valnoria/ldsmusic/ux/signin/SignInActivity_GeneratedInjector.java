/*
 * Declares the single hook that fills a SignInActivity's dependencies; Hilt_SignInActivity.inject
 * reaches it by casting generatedComponent().
 */
package org.valnoria.ldsmusic.ux.signin;

public interface SignInActivity_GeneratedInjector {
	public abstract void injectSignInActivity(SignInActivity signInActivity);
}
