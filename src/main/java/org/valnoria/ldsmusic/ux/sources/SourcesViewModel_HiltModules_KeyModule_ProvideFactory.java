/*
 * Exposes KeyModule's class-name string as a Factory<String>. Both get() and provide() return that
 * string after a null check. create() returns one shared instance.
 */
package org.valnoria.ldsmusic.ux.sources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SourcesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SourcesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing a null key on into the set.
    return Preconditions.checkNotNullFromProvides(SourcesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initializes this holder on first access, so the shared factory is built lazily without
   * locking.
   */
  private static final class InstanceHolder {
    private static final SourcesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SourcesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
