package org.valnoria.ldsmusic.ux.playlist.songs;

import dagger.internal.Provider;

/**
 * Factory for the HiltViewModelMap key of PlaylistSongsViewModel.
 *
 * This class should only be referenced by generated code!
 */
public final class PlaylistSongsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaylistSongsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance is enough because the factory holds no state; InstanceHolder builds it
    // on first use, thread-safely through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return true;
  }

  public static final class InstanceHolder {
    static final PlaylistSongsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistSongsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
