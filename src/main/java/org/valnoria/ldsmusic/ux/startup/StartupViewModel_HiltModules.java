/*
 * Groups two empty nested holders, KeyModule and BindsModule, that declare no members.
 */
package org.valnoria.ldsmusic.ux.startup;

public final class StartupViewModel_HiltModules {

    public static final class KeyModule {
    }

    public static abstract class BindsModule {
    }
}
