/*
 * Declares the hook through which a SongsByTopicsFragment receives injected dependencies.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

public interface SongsByTopicsFragment_GeneratedInjector {
  void injectSongsByTopicsFragment(SongsByTopicsFragment songsByTopicsFragment);
}
