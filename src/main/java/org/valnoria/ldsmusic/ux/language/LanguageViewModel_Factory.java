/*
 * Builds LanguageViewModel instances for Dagger from nine providers, one for each constructor
 * argument. Each get() asks every provider for a value in constructor order and passes the results
 * to a new view model. Every call therefore returns a fresh LanguageViewModel, including whatever
 * SavedStateHandle its provider gives at that moment. Implementing the raw Provider type makes
 * get() return Object, hence the unchecked and rawtypes suppressions.
 */
package org.valnoria.ldsmusic.ux.language;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.util.CatalogUtil;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class LanguageViewModel_Factory implements Provider {
  // The fields are read only in get(), so building the factory creates none of the application,
  // scope, repositories or utilities.
  private Provider<Application> applicationProvider;

  private Provider<CoroutineScope> appScopeProvider;

  private Provider<AssetsUtil> assetsUtilProvider;

  private Provider<CatalogUtil> catalogUtilProvider;

  private Provider<InstallCatalogWhenNeededUseCase> installCatalogWhenNeededUseCaseProvider;

  private Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider;

  private Provider<LanguageRepository> languageRepositoryProvider;

  private Provider<SavedStateHandle> savedStateHandleProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  // Stores the providers without null checks, so a null one fails with a NullPointerException only
  // when get() reaches it.
  public LanguageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineScope> appScopeProvider, Provider<AssetsUtil> assetsUtilProvider,
      Provider<CatalogUtil> catalogUtilProvider,
      Provider<InstallCatalogWhenNeededUseCase> installCatalogWhenNeededUseCaseProvider,
      Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appScopeProvider = appScopeProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.catalogUtilProvider = catalogUtilProvider;
    this.installCatalogWhenNeededUseCaseProvider = installCatalogWhenNeededUseCaseProvider;
    this.downloadCatalogRepositoryProvider = downloadCatalogRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  // Arguments are evaluated left to right, so if a provider throws, the providers after it are not
  // called and no view model is created.
  @Override
  public final Object get() {
    return new LanguageViewModel(applicationProvider.get(), appScopeProvider.get(), assetsUtilProvider.get(), catalogUtilProvider.get(), installCatalogWhenNeededUseCaseProvider.get(), downloadCatalogRepositoryProvider.get(), languageRepositoryProvider.get(), savedStateHandleProvider.get(), settingsRepositoryProvider.get());
  }
}
