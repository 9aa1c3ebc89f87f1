/*
 * Holds the route argument keys "lang" and "documentId" as shared string constants; INSTANCE
 * carries no state.
 */
package org.valnoria.ldsmusic.ux.songs;

final class SongsPagerRouteArgs {
    public static final SongsPagerRouteArgs INSTANCE = new SongsPagerRouteArgs();
    public static final String LANG = "lang";
    public static final String DOCUMENT_ID = "documentId";

    public SongsPagerRouteArgs() {
    }
}
