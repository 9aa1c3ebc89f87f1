/*
 * Registers SongViewModel with Dagger multibindings. BindsModule puts the view model into a
 * String-keyed map of ViewModel bindings. KeyModule adds the same class-name string to a set of
 * keys. The two strings are identical, so each key in the set matches an entry in the map.
 */
package org.valnoria.ldsmusic.ux.songs.song;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongViewModel_HiltModules {
  private SongViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.songs.song.SongViewModel")
    public abstract ViewModel binds(SongViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.ldsmusic.ux.songs.song.SongViewModel";
    }
  }
}
