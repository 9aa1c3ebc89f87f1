package org.valnoria.ldsmusic.ux.playlist.create;

import dagger.internal.Provider;

/**
 * Factory for the HiltViewModelMap key of CreatePlaylistViewModel.
 *
 * This class should only be referenced by generated code!
 */
public final class CreatePlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePlaylistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance is enough because the factory holds no state; InstanceHolder builds it
    // on first use, thread-safely through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return true;
  }

  public static final class InstanceHolder {
    static final CreatePlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePlaylistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
