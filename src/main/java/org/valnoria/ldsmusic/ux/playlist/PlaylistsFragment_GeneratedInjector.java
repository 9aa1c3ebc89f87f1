/*
 * Declares the one method that injects a PlaylistsFragment's fields.
 */
package org.valnoria.ldsmusic.ux.playlist;

public interface PlaylistsFragment_GeneratedInjector {
  void injectPlaylistsFragment(PlaylistsFragment playlistsFragment);
}
