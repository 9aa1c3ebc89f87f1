/*
 * Builds CatalogItemsViewModel instances from eight Providers, which the constructor stores
 * without calling. Each get() resolves all eight in constructor order, casts each value to its
 * expected type and passes them in the same order to a new CatalogItemsViewModel. Every call
 * therefore yields a fresh view model built from whatever its providers return at that moment,
 * such as the current SavedStateHandle.
 */
package org.valnoria.ldsmusic.ux.catalogs.items;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase;
import org.valnoria.ldsmusic.domain.PlayAllUseCase;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class CatalogItemsViewModel_Factory implements Provider {
  private Provider analyticsProvider;

  private Provider catalogRepositoryProvider;

  private Provider installCatalogWhenNeededUseCaseProvider;

  private Provider languageRepositoryProvider;

  private Provider playAllUseCaseProvider;

  private Provider savedStateHandleProvider;

  private Provider settingsRepositoryProvider;

  private Provider playerApiProvider;

  /**
   * Storing is all that happens here; a null or mismatched provider is only noticed when get()
   * runs.
   */
  public CatalogItemsViewModel_Factory(Provider analyticsProvider, Provider catalogRepositoryProvider, Provider installCatalogWhenNeededUseCaseProvider, Provider languageRepositoryProvider, Provider playAllUseCaseProvider, Provider savedStateHandleProvider, Provider settingsRepositoryProvider, Provider playerApiProvider) {
    this.analyticsProvider = analyticsProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.installCatalogWhenNeededUseCaseProvider = installCatalogWhenNeededUseCaseProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.playAllUseCaseProvider = playAllUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public final Object get() {
    // Values are fetched one at a time; if a later cast throws ClassCastException, earlier
    // provider calls have already happened but no view model is built.
    Analytics analytics = (Analytics)this.analyticsProvider.get();
    CatalogRepository catalogRepository = (CatalogRepository)this.catalogRepositoryProvider.get();
    InstallCatalogWhenNeededUseCase installCatalogWhenNeededUseCase = (InstallCatalogWhenNeededUseCase)this.installCatalogWhenNeededUseCaseProvider.get();
    LanguageRepository languageRepository = (LanguageRepository)this.languageRepositoryProvider.get();
    PlayAllUseCase playAllUseCase = (PlayAllUseCase)this.playAllUseCaseProvider.get();
    SavedStateHandle savedStateHandle = (SavedStateHandle)this.savedStateHandleProvider.get();
    SettingsRepository settingsRepository = (SettingsRepository)this.settingsRepositoryProvider.get();
    PlayerApi playerApi = (PlayerApi)this.playerApiProvider.get();
    // The constructor order is fixed: analytics, catalog repository, install use case, language
    // repository, play-all use case, saved state, settings, player API, matching this factory's
    // parameters.
    CatalogItemsViewModel viewModel = new CatalogItemsViewModel(analytics, catalogRepository, installCatalogWhenNeededUseCase, languageRepository, playAllUseCase, savedStateHandle, settingsRepository, playerApi);
    return viewModel;
  }
}
