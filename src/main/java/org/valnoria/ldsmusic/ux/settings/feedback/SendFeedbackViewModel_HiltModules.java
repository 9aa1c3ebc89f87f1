/*
 * Holds two empty nested classes, BindsModule and KeyModule, with no members.
 */
package org.valnoria.ldsmusic.ux.settings.feedback;

public final class SendFeedbackViewModel_HiltModules {

    public abstract static class BindsModule {
    }

    public static final class KeyModule {
    }
}
