package org.valnoria.ldsmusic.ux.playlist.songs;

// Injection point for the Fragment
public interface PlaylistSongsFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectPlaylistSongsFragment(PlaylistSongsFragment fragment);
}
