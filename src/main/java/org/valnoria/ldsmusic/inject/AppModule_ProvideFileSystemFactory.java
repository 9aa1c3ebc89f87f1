/*
 * Hands out okio's FileSystem.SYSTEM through get(); the module kept by the constructor is used
 * only for a null check.
 */
package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import okio.FileSystem;

public final class AppModule_ProvideFileSystemFactory implements Provider {
  private AppModule module;

  public AppModule_ProvideFileSystemFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    // getClass() throws NullPointerException here if the constructor was given null.
    module.getClass();
    final FileSystem system = FileSystem.SYSTEM;
    Preconditions.checkNotNullFromProvides(system);
    return system;
  }
}
