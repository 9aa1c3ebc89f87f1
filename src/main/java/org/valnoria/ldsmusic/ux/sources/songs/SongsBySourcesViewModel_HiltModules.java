/*
 * Registers SongsBySourcesViewModel with Dagger multibindings. BindsModule maps the class's fully
 * qualified name to a ViewModel binding. KeyModule adds that identical name to a set of keys, so
 * each listed key has a matching map entry.
 */
package org.valnoria.ldsmusic.ux.sources.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongsBySourcesViewModel_HiltModules {
  private SongsBySourcesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.sources.songs.SongsBySourcesViewModel")
    public abstract ViewModel binds(SongsBySourcesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.ldsmusic.ux.sources.songs.SongsBySourcesViewModel";
    }
  }
}
