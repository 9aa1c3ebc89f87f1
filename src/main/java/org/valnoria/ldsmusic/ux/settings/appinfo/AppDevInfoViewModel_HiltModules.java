/*
 * Holds two empty nested classes for AppDevInfoViewModel, KeyModule and BindsModule, which declare
 * no members.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

public final class AppDevInfoViewModel_HiltModules {
    public static final class KeyModule {}

    public abstract static class BindsModule {}
}
