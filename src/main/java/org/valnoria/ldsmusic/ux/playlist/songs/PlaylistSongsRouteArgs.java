/*
 * Holds the route argument key "key" as a constant, plus one shared INSTANCE of this stateless
 * class.
 */
package org.valnoria.ldsmusic.ux.playlist.songs;

import org.jetbrains.annotations.NotNull;

final class PlaylistSongsRouteArgs {
   @NotNull
   public static final String SHARED_PLAYLIST_KEY = "key";
   @NotNull
   public static final PlaylistSongsRouteArgs INSTANCE = new PlaylistSongsRouteArgs();

   public PlaylistSongsRouteArgs() {
   }
}
