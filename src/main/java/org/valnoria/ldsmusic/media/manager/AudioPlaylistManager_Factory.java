/*
 * Dagger factory for AudioPlaylistManager, which needs the Application, a CastManager, the catalog
 * repository and Prefs. create captures one Provider per dependency. get resolves all four and
 * passes them to newInstance, which calls the constructor directly.
 */
package org.valnoria.ldsmusic.media.manager;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.mobile.media.cast.CastManager;

public final class AudioPlaylistManager_Factory implements Factory<AudioPlaylistManager> {
  /**
   * Held as providers, so nothing is looked up until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public AudioPlaylistManager_Factory(Provider<Application> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<CatalogRepository> catalogRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.castManagerProvider = castManagerProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AudioPlaylistManager get() {
    // Resolves in the order application, cast manager, catalog repository, prefs; a failure in one
    // provider stops the later ones from being asked.
    return newInstance(applicationProvider.get(), castManagerProvider.get(), catalogRepositoryProvider.get(), prefsProvider.get());
  }

  public static AudioPlaylistManager_Factory create(Provider<Application> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<CatalogRepository> catalogRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new AudioPlaylistManager_Factory(applicationProvider, castManagerProvider, catalogRepositoryProvider, prefsProvider);
  }

  /**
   * Parameter order mirrors the constructor; callers outside Dagger can use this to build a
   * manager from existing objects.
   */
  public static AudioPlaylistManager newInstance(Application application, CastManager castManager,
      CatalogRepository catalogRepository, Prefs prefs) {
    return new AudioPlaylistManager(application, castManager, catalogRepository, prefs);
  }
}
