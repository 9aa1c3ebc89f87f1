/*
 * Holds two empty nested classes for AboutViewModel, KeyModule and BindsModule, which declare no
 * members.
 */
package org.valnoria.ldsmusic.ux.settings.about;

public final class AboutViewModel_HiltModules {
    public static final class KeyModule {}

    public abstract static class BindsModule {}
}
