package org.valnoria.ldsmusic.ux.songs;

// Injection point for the Fragment
public interface SongsPagerFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectSongsPagerFragment(SongsPagerFragment fragment);
}
