/*
 * Registers PlaylistsViewModel with Hilt's view model lookup through two modules installed in
 * ViewModelComponent. BindsModule puts the view model into the HiltViewModelMap binding map.
 * KeyModule records the same class key in the key set. Both use the same class key, so the binding
 * map and the key set agree on this view model.
 */
package org.valnoria.ldsmusic.ux.playlist;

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
 * A class containing the Hilt Module bindings for PlaylistsViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class PlaylistsViewModel_HiltModules {
  private PlaylistsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry is keyed by PlaylistsViewModel's class, and this key must stay identical to
     * the one in KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlaylistsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        PlaylistsViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a presence marker; the key set reads the map key, not this value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlaylistsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
