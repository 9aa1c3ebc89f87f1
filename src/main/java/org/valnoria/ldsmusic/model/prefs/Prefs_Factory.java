/*
 * Builds Prefs objects for Dagger from an Application and a CatalogRepository. get pulls a value
 * from each Provider and passes both to newInstance, which calls the Prefs constructor. create
 * only wraps the two providers.
 */
package org.valnoria.ldsmusic.model.prefs;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Prefs_Factory implements Factory<Prefs> {
  private final Provider<Application> applicationProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public Prefs_Factory(Provider<Application> applicationProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public Prefs get() {
    // Each call asks both providers again and constructs a new Prefs, so any sharing of
    // dependencies depends on how the providers are scoped.
    return newInstance(applicationProvider.get(), catalogRepositoryProvider.get());
  }

  public static Prefs_Factory create(Provider<Application> applicationProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new Prefs_Factory(applicationProvider, catalogRepositoryProvider);
  }

  public static Prefs newInstance(Application application, CatalogRepository catalogRepository) {
    return new Prefs(application, catalogRepository);
  }
}
