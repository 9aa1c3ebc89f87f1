/*
 * Pairs SendFeedbackViewModel's qualified name, as a string key, with a static field of that type.
 */
package org.valnoria.ldsmusic.ux.settings.feedback;

public final class SendFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * A plain string, so it must stay equal to the class's real qualified name.
     */
    public static String lazyClassKeyName = "org.valnoria.ldsmusic.ux.settings.feedback.SendFeedbackViewModel";

    static SendFeedbackViewModel keepFieldType;
}
