/*
 * Supplies the view model key string from KeyModule.provide as a Dagger Factory. create always
 * returns the one shared instance held lazily in InstanceHolder. Both get and provide go through
 * checkNotNullFromProvides, which throws if the module returns null.
 */
package org.valnoria.ldsmusic.ux.playlist.selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaylistSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaylistSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
