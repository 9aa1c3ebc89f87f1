/*
 * Registers CreatePlaylistViewModel with Hilt's view model lookup through two modules installed in
 * ViewModelComponent. BindsModule adds the view model to the HiltViewModelMap binding map.
 * KeyModule adds the same class key to the key set. Both modules must use one identical key so the
 * map and the set stay in step.
 */
package org.valnoria.ldsmusic.ux.playlist.create;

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
 * A class containing the Hilt Module bindings for CreatePlaylistViewModel.
 * <p>
 * This class should only be referenced by generated code!
 */
public final class CreatePlaylistViewModel_HiltModules {
  private CreatePlaylistViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is CreatePlaylistViewModel's class, matching KeyModule below; changing only one of
     * them would make the key set and the binding map disagree.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreatePlaylistViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        CreatePlaylistViewModel vm);
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * True serves only as a presence marker for the key; nothing depends on its value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreatePlaylistViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
