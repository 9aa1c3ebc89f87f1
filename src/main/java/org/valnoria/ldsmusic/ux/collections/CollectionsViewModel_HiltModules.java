/*
 * Registers CollectionsViewModel with Dagger in two ways: BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package org.valnoria.ldsmusic.ux.collections;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionsViewModel_HiltModules {
  private CollectionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("org.valnoria.ldsmusic.ux.collections.CollectionsViewModel")
    public abstract ViewModel binds(CollectionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal is identical to the StringKey above; keeping the two equal ties the set entry
      // to the map entry.
      return "org.valnoria.ldsmusic.ux.collections.CollectionsViewModel";
    }
  }
}
