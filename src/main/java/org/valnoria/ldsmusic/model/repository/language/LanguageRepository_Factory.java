/*
 * Supplies LanguageRepository instances to the injection graph. The constructor only stores the
 * five providers and does not call them, so nothing is resolved until get() runs. get() then asks
 * each provider for its value and hands all five, in constructor order, to a new
 * LanguageRepository.
 */
package org.valnoria.ldsmusic.model.repository.language;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.mobile.network.NetworkUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageRepository_Factory implements Provider<LanguageRepository> {
  private final Provider<AppDatabaseWrapper> appDatabaseWrapperProvider;

  private final Provider<CatalogServiceUtil> catalogServiceUtilProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // The remote source is held as a provider rather than a value, so the data source and its
  // network dependencies are not requested until get() runs.
  private final Provider<LanguageRemoteDataSource> languageRemoteDataSourceProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public LanguageRepository_Factory(Provider<AppDatabaseWrapper> appDatabaseWrapperProvider,
      Provider<CatalogServiceUtil> catalogServiceUtilProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LanguageRemoteDataSource> languageRemoteDataSourceProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.appDatabaseWrapperProvider = appDatabaseWrapperProvider;
    this.catalogServiceUtilProvider = catalogServiceUtilProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.languageRemoteDataSourceProvider = languageRemoteDataSourceProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public LanguageRepository get() {
    // Each call constructs a new repository; whether the five dependencies are shared across calls
    // depends on the providers passed in.
    return new LanguageRepository(appDatabaseWrapperProvider.get(), catalogServiceUtilProvider.get(), settingsRepositoryProvider.get(), languageRemoteDataSourceProvider.get(), networkUtilProvider.get());
  }
}
