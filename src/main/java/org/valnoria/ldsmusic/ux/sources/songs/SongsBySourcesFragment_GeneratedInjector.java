/*
 * Declares the single method through which a SongsBySourcesFragment receives its injected
 * dependencies.
 */
package org.valnoria.ldsmusic.ux.sources.songs;

public interface SongsBySourcesFragment_GeneratedInjector {
  void injectSongsBySourcesFragment(SongsBySourcesFragment songsBySourcesFragment);
}
