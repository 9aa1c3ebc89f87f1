/*
 * Holds only one raw Provider field; the class declares no methods that use it.
 */
package org.valnoria.ldsmusic.ux.startup;

import dagger.internal.Provider;

public final class StartupActivity_MembersInjector {
    private Provider internalIntentsProvider;
}
