/*
 * Named options for how a video is scaled inside its view.
 */
package org.valnoria.mobile.media.exomedia.core.video.scale;

public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_XY,
    NONE
}
