/*
 * Supplies InstallCatalogWhenNeededUseCase instances built from an application scope, an assets
 * utility, a downloaded catalog repository and a language repository. Each get reads all four
 * providers once and constructs a new use case; this class caches none of the values.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class InstallCatalogWhenNeededUseCase_Factory implements Provider<InstallCatalogWhenNeededUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<AssetsUtil> assetsUtilProvider;

  /**
   * Passed third, after the assets utility and before the language repository.
   */
  private final Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  public InstallCatalogWhenNeededUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<AssetsUtil> assetsUtilProvider,
      Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.downloadCatalogRepositoryProvider = downloadCatalogRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public InstallCatalogWhenNeededUseCase get() {
    // Argument order is scope, assets, downloaded catalog, language, matching the constructor.
    return new InstallCatalogWhenNeededUseCase(appScopeProvider.get(), assetsUtilProvider.get(), downloadCatalogRepositoryProvider.get(), languageRepositoryProvider.get());
  }
}
