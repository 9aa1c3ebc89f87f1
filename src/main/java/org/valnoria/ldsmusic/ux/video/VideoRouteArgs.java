/*
 * String keys for the title, streaming URL and image renditions values of the video route.
 * Whatever writes and reads those values must use the same constants.
 */
package org.valnoria.ldsmusic.ux.video;

public final class VideoRouteArgs {
    public static final int $stable = 0;
    public static final VideoRouteArgs INSTANCE = new VideoRouteArgs();
    public static final String IMAGE_RENDITIONS = "imageRenditions";
    public static final String STREAMING_URL = "streamingUrl";
    public static final String TITLE = "title";
}
