/*
 * Stateless Provider whose get() returns Boolean.TRUE every time, so callers can share one
 * instance.
 */
package org.valnoria.ldsmusic.ux.main;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  // The JVM builds INSTANCE once, on the first initialization of InstanceHolder, not when the
  // outer class loads.
  public static final class InstanceHolder {
    static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
