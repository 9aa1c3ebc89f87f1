/*
 * Builds DownloadsViewModel instances for Dagger from ten providers, one for each constructor
 * argument. The constructor only stores the providers. Each get() call asks all ten for a value
 * and passes the results straight into a new view model. Every call therefore yields a fresh
 * DownloadsViewModel, while each provider decides whether the dependency it hands over is new or
 * shared. The class implements the raw Provider type, so get() returns Object, which is why
 * unchecked and rawtypes warnings are suppressed.
 */
package org.valnoria.ldsmusic.ux.downloads;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.PlayDownloadsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.mobile.media.PlayerApi;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class DownloadsViewModel_Factory implements Provider {
  // Each field holds the provider for one DownloadsViewModel constructor parameter and is read
  // only in get(), so building the factory creates none of the dependencies.
  private Provider<Analytics> analyticsProvider;

  private Provider<PlayerApi> playerApiProvider;

  private Provider<AppDataRepository> appDataRepositoryProvider;

  private Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider;

  private Provider<CatalogRepository> catalogRepositoryProvider;

  private Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider;

  private Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider;

  private Provider<PlayDownloadsUseCase> playDownloadsUseCaseProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<TopicsFilterChipsUseCase> topicsFilterChipsUseCaseProvider;

  // Stores the providers without null checks, so a null provider only shows up as a
  // NullPointerException when get() dereferences it.
  public DownloadsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider,
      Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider,
      Provider<PlayDownloadsUseCase> playDownloadsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TopicsFilterChipsUseCase> topicsFilterChipsUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.playerApiProvider = playerApiProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.audioTypesFilterChipsUseCaseProvider = audioTypesFilterChipsUseCaseProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.downloadRemoveUseCaseProvider = downloadRemoveUseCaseProvider;
    this.featuresFilterChipsUseCaseProvider = featuresFilterChipsUseCaseProvider;
    this.playDownloadsUseCaseProvider = playDownloadsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.topicsFilterChipsUseCaseProvider = topicsFilterChipsUseCaseProvider;
  }

  // Resolves the providers in the order of DownloadsViewModel's constructor parameters, and a
  // reordered argument list must still match that constructor. Java evaluates arguments left to
  // right, so if one provider throws, the later ones are never asked and no view model is built.
  @Override
  public final Object get() {
    return new DownloadsViewModel(analyticsProvider.get(), playerApiProvider.get(), appDataRepositoryProvider.get(), audioTypesFilterChipsUseCaseProvider.get(), catalogRepositoryProvider.get(), downloadRemoveUseCaseProvider.get(), featuresFilterChipsUseCaseProvider.get(), playDownloadsUseCaseProvider.get(), settingsRepositoryProvider.get(), topicsFilterChipsUseCaseProvider.get());
  }
}
