/*
 * Creates a new SignInActivityViewModel on every get, drawing Analytics first and then
 * AuthenticationManager from their providers and casting each to its expected type.
 */
package org.valnoria.ldsmusic.ux.signin;

import dagger.internal.Provider;

import org.valnoria.ldsaccount.okta.AuthenticationManager;
import org.valnoria.ldsmusic.analytics.Analytics;

public final class SignInActivityViewModel_Factory implements Provider {
	private Provider analyticsProvider;
	private Provider authenticationManagerProvider;

	@Override
	public final Object get() {
		return new SignInActivityViewModel((Analytics) this.analyticsProvider.get(), (AuthenticationManager) this.authenticationManagerProvider.get());
	}
}
