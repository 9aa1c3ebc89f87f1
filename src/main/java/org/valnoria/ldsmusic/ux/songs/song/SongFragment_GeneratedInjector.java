/*
 * Declares the single method through which a SongFragment receives its injected dependencies.
 */
package org.valnoria.ldsmusic.ux.songs.song;

public interface SongFragment_GeneratedInjector {
  void injectSongFragment(SongFragment songFragment);
}
