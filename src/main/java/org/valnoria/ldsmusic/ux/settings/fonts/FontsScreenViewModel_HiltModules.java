/*
 * Holds two empty nested classes, BindsModule and KeyModule, with no members.
 */
package org.valnoria.ldsmusic.ux.settings.fonts;

public final class FontsScreenViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
