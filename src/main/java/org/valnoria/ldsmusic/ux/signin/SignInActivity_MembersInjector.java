/*
 * Declares one provider field for analytics and no methods.
 */
package org.valnoria.ldsmusic.ux.signin;

import dagger.internal.Provider;

public final class SignInActivity_MembersInjector {
	private Provider analyticsProvider;
}
