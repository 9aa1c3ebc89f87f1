/*
 * Builds MainViewModel instances for Dagger from sixteen providers covering the player,
 * application, repositories, use cases, work scheduling, analytics, an IO dispatcher and an app
 * scope. The constructor only stores the providers. Each get() asks all sixteen for a value in
 * constructor order and passes them into a new view model, so every call returns a fresh
 * MainViewModel while each provider decides how its dependency is shared. Because the class
 * implements the raw Provider type, get() returns Object, which the unchecked and rawtypes
 * suppressions cover.
 */
package org.valnoria.ldsmusic.ux.main;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.DownloadSongUseCase;
import org.valnoria.ldsmusic.domain.PlayAllUseCase;
import org.valnoria.ldsmusic.domain.PlayFilteredAudioUseCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.media.ux.mediaplayer.GetAnchoredMediaPlayerUiStateUseCase;
import org.valnoria.mobile.media.PlayerApi;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Provider {
  // Each field backs exactly one MainViewModel constructor parameter and is read only inside
  // get(), so building the factory creates no dependency.
  private Provider<PlayerApi> playerApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<AppDataRepository> appDataRepositoryProvider;

  private Provider<CatalogRepository> catalogRepositoryProvider;

  private Provider<AssetsUtil> assetsUtilProvider;

  private Provider<PlayAllUseCase> playAllUseCaseProvider;

  private Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider;

  private Provider<DownloadSongUseCase> downloadSongUseCaseProvider;

  private Provider<DownloadCancelUseCase> downloadCancelUseCaseProvider;

  private Provider<GetAnchoredMediaPlayerUiStateUseCase> getAnchoredMediaPlayerUiStateUseCaseProvider;

  private Provider<WorkScheduler> workSchedulerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<PlayFilteredAudioUseCase> playFilteredAudioUseCaseProvider;

  // The IO dispatcher and app scope come from their own providers like every other argument, so
  // the bindings behind those providers decide which dispatcher and scope the view model gets, not
  // this class.
  private Provider<CoroutineDispatcher> ioDispatcherProvider;

  private Provider<CoroutineScope> appScopeProvider;

  // Takes the providers in the same order in which get() passes their values on. The fields are
  // assigned without null checks, so a null provider fails only when get() dereferences it.
  public MainViewModel_Factory(Provider<PlayerApi> playerApiProvider, Provider<Application> applicationProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<AssetsUtil> assetsUtilProvider, Provider<PlayAllUseCase> playAllUseCaseProvider, Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider, Provider<DownloadSongUseCase> downloadSongUseCaseProvider, Provider<DownloadCancelUseCase> downloadCancelUseCaseProvider, Provider<GetAnchoredMediaPlayerUiStateUseCase> getAnchoredMediaPlayerUiStateUseCaseProvider, Provider<WorkScheduler> workSchedulerProvider, Provider<Analytics> analyticsProvider, Provider<PlayFilteredAudioUseCase> playFilteredAudioUseCaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> appScopeProvider) {
    this.playerApiProvider = playerApiProvider;
    this.applicationProvider = applicationProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.playAllUseCaseProvider = playAllUseCaseProvider;
    this.downloadRemoveUseCaseProvider = downloadRemoveUseCaseProvider;
    this.downloadSongUseCaseProvider = downloadSongUseCaseProvider;
    this.downloadCancelUseCaseProvider = downloadCancelUseCaseProvider;
    this.getAnchoredMediaPlayerUiStateUseCaseProvider = getAnchoredMediaPlayerUiStateUseCaseProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.playFilteredAudioUseCaseProvider = playFilteredAudioUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appScopeProvider = appScopeProvider;
  }

  // Java evaluates the sixteen arguments left to right, so an exception from one provider leaves
  // the later providers uncalled and no view model built. A reordered list must still match
  // MainViewModel's constructor.
  @Override
  public final Object get() {
    return new MainViewModel(playerApiProvider.get(), applicationProvider.get(), settingsRepositoryProvider.get(), appDataRepositoryProvider.get(), catalogRepositoryProvider.get(), assetsUtilProvider.get(), playAllUseCaseProvider.get(), downloadRemoveUseCaseProvider.get(), downloadSongUseCaseProvider.get(), downloadCancelUseCaseProvider.get(), getAnchoredMediaPlayerUiStateUseCaseProvider.get(), workSchedulerProvider.get(), analyticsProvider.get(), playFilteredAudioUseCaseProvider.get(), ioDispatcherProvider.get(), appScopeProvider.get());
  }
}
