package org.valnoria.ldsmusic.ux.playlist.selection;

// Injection point for the Fragment
public interface PlaylistSelectionFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectPlaylistSelectionFragment(PlaylistSelectionFragment fragment);
}
