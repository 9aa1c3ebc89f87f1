/*
 * Builds a CatalogDatabaseRepository on demand for Dagger. It holds providers for the Application,
 * an okio FileSystem and a FileUtil, and get() resolves all three to build the repository.
 */
package org.valnoria.ldsmusic.model.db.catalog;

import android.app.Application;

import dagger.internal.Provider;

import okio.FileSystem;

import org.valnoria.ldsmusic.util.FileUtil;

public final class CatalogDatabaseRepository_Factory implements Provider {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<FileSystem> fileSystemProvider;

  private javax.inject.Provider<FileUtil> fileUtilProvider;

  public CatalogDatabaseRepository_Factory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<FileSystem> fileSystemProvider,
      javax.inject.Provider<FileUtil> fileUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public final Object get() {
    // Every get() returns a new repository. Nothing here caches it, so any single shared instance
    // must come from the scope the caller binds this factory into.
    return new CatalogDatabaseRepository(applicationProvider.get(), fileSystemProvider.get(), fileUtilProvider.get());
  }
}
