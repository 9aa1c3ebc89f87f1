/*
 * Builds CatalogsViewModel instances from six Providers handed to the constructor. The constructor
 * only stores them, and nothing is resolved until get() runs. get() pulls one value from each
 * provider, casts it to the expected type and passes all six to a new CatalogsViewModel, so each
 * get() returns a fresh view model.
 */
package org.valnoria.ldsmusic.ux.catalogs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase;
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class CatalogsViewModel_Factory implements Provider {
  private Provider analyticsProvider;

  private Provider getCatalogsUiStateProvider;

  private Provider installCatalogWhenNeededUseCaseProvider;

  private Provider remoteConfigProvider;

  private Provider savedStateHandleProvider;

  private Provider settingsRepositoryProvider;

  /**
   * Providers are kept as given; a null one fails with NullPointerException only when get() first
   * calls it.
   */
  public CatalogsViewModel_Factory(Provider analyticsProvider, Provider getCatalogsUiStateProvider, Provider installCatalogWhenNeededUseCaseProvider, Provider remoteConfigProvider, Provider savedStateHandleProvider, Provider settingsRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.getCatalogsUiStateProvider = getCatalogsUiStateProvider;
    this.installCatalogWhenNeededUseCaseProvider = installCatalogWhenNeededUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // A provider returning the wrong type fails here with ClassCastException, before any view
    // model exists.
    Analytics analytics = (Analytics)this.analyticsProvider.get();
    InstallCatalogWhenNeededUseCase installCatalogWhenNeededUseCase = (InstallCatalogWhenNeededUseCase)this.installCatalogWhenNeededUseCaseProvider.get();
    RemoteConfig remoteConfig = (RemoteConfig)this.remoteConfigProvider.get();
    SavedStateHandle savedStateHandle = (SavedStateHandle)this.savedStateHandleProvider.get();
    SettingsRepository settingsRepository = (SettingsRepository)this.settingsRepositoryProvider.get();
    // Fetched last, matching its sixth place in the CatalogsViewModel constructor rather than its
    // second place in this factory's constructor.
    GetCatalogsUiStateUseCase getCatalogsUiStateUseCase = (GetCatalogsUiStateUseCase)this.getCatalogsUiStateProvider.get();
    CatalogsViewModel viewModel = new CatalogsViewModel(analytics, installCatalogWhenNeededUseCase, remoteConfig, savedStateHandle, settingsRepository, getCatalogsUiStateUseCase);
    return viewModel;
  }
}
