/*
 * ROOT joins SCHEME, "://", HOST and PATH_PREFIX into one compile-time constant, which callers
 * inline, so editing a part requires recompiling them.
 */
package org.valnoria.ldsmusic.ux;

public final class DeepLink {
    public static final int $stable = 0;

    private static final String SCHEME = "https";
    private static final String HOST = "www.songs.example";
    private static final String PATH_PREFIX = "/media/music";

    public static final String ROOT = SCHEME+"://"+HOST+PATH_PREFIX;

    public static final DeepLink INSTANCE = new DeepLink();
}
