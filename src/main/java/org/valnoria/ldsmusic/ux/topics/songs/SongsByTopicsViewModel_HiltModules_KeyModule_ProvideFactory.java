/*
 * Exposes KeyModule's class-name string as a Factory<String>; both get and the static provide
 * return it after a null check.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SongsByTopicsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SongsByTopicsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(SongsByTopicsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SongsByTopicsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsByTopicsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
