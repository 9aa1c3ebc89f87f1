/*
 * Makes SongsPagerSharedViewModel known to Hilt. KeyModule contributes its fully qualified class
 * name to a string set, and BindsModule maps the same string to the view model as a ViewModel. The
 * two strings must match exactly, or the key set and the map disagree.
 */
package org.valnoria.ldsmusic.ux.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongsPagerSharedViewModel_HiltModules {
  private SongsPagerSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.valnoria.ldsmusic.ux.songs.SongsPagerSharedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.songs.SongsPagerSharedViewModel")
    public abstract ViewModel binds(SongsPagerSharedViewModel vm);
  }
}
