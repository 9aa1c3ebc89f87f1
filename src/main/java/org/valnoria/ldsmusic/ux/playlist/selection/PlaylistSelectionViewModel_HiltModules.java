/*
 * Registers PlaylistSelectionViewModel with Hilt under its fully qualified class name. KeyModule
 * adds that name to a string set, and BindsModule puts the view model into a ViewModel map under
 * the same key. Both strings must stay identical for the lookup to match.
 */
package org.valnoria.ldsmusic.ux.playlist.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistSelectionViewModel_HiltModules {
  private PlaylistSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.ldsmusic.ux.playlist.selection.PlaylistSelectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.playlist.selection.PlaylistSelectionViewModel")
    public abstract ViewModel binds(PlaylistSelectionViewModel vm);
  }
}
