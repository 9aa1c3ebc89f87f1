/*
 * Exposes KeyModule.provide() as a Factory of String, returning the view model's class name on
 * each get() and failing if that method ever returns null.
 */
package org.valnoria.ldsmusic.ux.collections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final CollectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
