/*
 * Stateless Provider whose get() always yields Boolean.TRUE, so one shared instance kept in
 * InstanceHolder serves every caller.
 */
package org.valnoria.ldsmusic.ux.downloads;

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
public final class DownloadsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  // INSTANCE is built once, when the JVM first initializes InstanceHolder.
  public static final class InstanceHolder {
    static final DownloadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
