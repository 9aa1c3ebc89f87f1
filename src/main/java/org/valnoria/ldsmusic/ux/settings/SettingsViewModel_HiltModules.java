/*
 * Holds two empty nested classes for SettingsViewModel, KeyModule and BindsModule, which declare
 * no members.
 */
package org.valnoria.ldsmusic.ux.settings;

public final class SettingsViewModel_HiltModules {
    public static final class KeyModule {}

    public abstract static class BindsModule {}
}
