package org.valnoria.ldsmusic.ux.playlist.edit;

import dagger.internal.Provider;

/**
 * Factory for the HiltViewModelMap key of EditPlaylistViewModel.
 *
 * This class should only be referenced by generated code!
 */
public final class EditPlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditPlaylistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance is enough because the factory holds no state; InstanceHolder builds it
    // on first use, thread-safely through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return true;
  }

  public static final class InstanceHolder {
    static final EditPlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditPlaylistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
