/*
 * Registers PlaylistSongsViewModel with Hilt's view model lookup through two modules installed in
 * ViewModelComponent. BindsModule adds the view model to the HiltViewModelMap binding map.
 * KeyModule adds the matching class key to the key set. Both must carry the identical key so the
 * map and the set list the same view model.
 */
package org.valnoria.ldsmusic.ux.playlist.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A class containing the Hilt Module bindings for PlaylistSongsViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class PlaylistSongsViewModel_HiltModules {
  private PlaylistSongsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is PlaylistSongsViewModel's class and must equal KeyModule's key, or the binding map
     * and the key set disagree.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlaylistSongsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        PlaylistSongsViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returning true only marks the key as present; the value itself is never the point.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlaylistSongsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
