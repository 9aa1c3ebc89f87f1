/*
 * Declares an empty final class with no fields or methods.
 */
package org.valnoria.ldsmusic.ux.video;

public final class VideoPlayerStateKt {
}
