/*
 * Contract for the activity component, through which Hilt_VideoActivity injects a VideoActivity's
 * fields.
 */
package org.valnoria.ldsmusic.ux.video;

public interface VideoActivity_GeneratedInjector {
    void injectVideoActivity(VideoActivity unsafeCastToRequestedType);
}
