/*
 * Declares the final class AddSongsToPlaylistRouteKt, which has no fields or methods.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

public final class AddSongsToPlaylistRouteKt {
}
