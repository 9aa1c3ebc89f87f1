/*
 * Exposes the SongsPagerSharedViewModel key string as a Dagger Factory. create hands back a single
 * lazily created instance from InstanceHolder. get delegates to provide, which passes KeyModule's
 * string through checkNotNullFromProvides so that a null result fails at once.
 */
package org.valnoria.ldsmusic.ux.songs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SongsPagerSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SongsPagerSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SongsPagerSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SongsPagerSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsPagerSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
