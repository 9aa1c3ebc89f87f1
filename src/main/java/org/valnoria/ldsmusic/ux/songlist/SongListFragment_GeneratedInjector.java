package org.valnoria.ldsmusic.ux.songlist;

// Injection point for the Fragment
public interface SongListFragment_GeneratedInjector {
  /**
   * Implemented by the component; it fills this fragment's injected members when called.
   */
  void injectSongListFragment(SongListFragment fragment);
}
