/*
 * Holds the two route argument key names, "lang" and "publicationId", as shared constants.
 */
package org.valnoria.ldsmusic.ux.songlist;

final class SongListRouteArgs {
    public static final SongListRouteArgs INSTANCE = new SongListRouteArgs();
    public static final String LANG = "lang";
    public static final String PUBLICATION_ID = "publicationId";

    public SongListRouteArgs() {
    }
}
