/*
 * Registers SongsByTopicsViewModel with Dagger multibindings. KeyModule adds its fully qualified
 * class name to a string set, and BindsModule maps that same name to the view model in a ViewModel
 * map, so a lookup by the name resolves to it.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongsByTopicsViewModel_HiltModules {
  private SongsByTopicsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicsViewModel")
    public abstract ViewModel binds(SongsByTopicsViewModel vm);
  }
}
