/*
 * Assembles PlaylistSongsViewModel from 25 dependencies: analytics, the player API, play and
 * download use cases, several repositories, filter-chip use cases, sharing helpers, account and
 * network utilities, the Application and the SavedStateHandle. The constructor and create only
 * capture providers. get() resolves each provider at call time and feeds the results, in
 * constructor order, into a new view model, so nothing is created before a view model is
 * requested. newInstance offers the same construction for callers that already hold all 25
 * objects. Fields, parameters and arguments share one order that must stay aligned with the view
 * model's constructor.
 */
package org.valnoria.ldsmusic.ux.playlist.songs;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.auth.AccountUtil;
import org.valnoria.ldsmusic.domain.DownloadPlaylistUseCase;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.DownloadSongUseCase;
import org.valnoria.ldsmusic.domain.PlayLastUseCase;
import org.valnoria.ldsmusic.domain.PlayNextUseCase;
import org.valnoria.ldsmusic.domain.PlayPlaylistUseCase;
import org.valnoria.ldsmusic.domain.PlaySongUseCase;
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.share.PlaylistShare;
import org.valnoria.ldsmusic.share.PlaylistShareProcessor;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.mobile.media.PlayerApi;
import org.valnoria.mobile.network.NetworkUtil;

public final class PlaylistSongsViewModel_Factory implements Provider<PlaylistSongsViewModel> {
  /**
   * The 25 provider fields mirror the PlaylistSongsViewModel constructor's parameters one for one
   * and in the same order. Adding a parameter there means adding a field here, a parameter to the
   * constructor and to create, and an argument at the same position in get() and newInstance.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<AppDataRepository> appDataRepositoryProvider;

  /**
   * Positions 3 to 7 are the app data and downloaded catalog repositories, followed by the remove,
   * song and playlist download use cases.
   */
  private final Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider;

  private final Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider;

  private final Provider<DownloadSongUseCase> downloadSongUseCaseProvider;

  private final Provider<DownloadPlaylistUseCase> downloadPlaylistUseCaseProvider;

  /**
   * Positions 8 to 12 follow the constructor's own interleaving (play last, playlist repository,
   * play next, play playlist, play song) rather than grouping by kind; keep that interleaving when
   * editing.
   */
  private final Provider<PlayLastUseCase> playLastUseCaseProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<PlayNextUseCase> playNextUseCaseProvider;

  private final Provider<PlayPlaylistUseCase> playPlaylistUseCaseProvider;

  private final Provider<PlaySongUseCase> playSongUseCaseProvider;

  /**
   * SavedStateHandle is the 13th argument. In ViewModelComponent, Hilt binds the handle of the
   * view model being created, so each view model gets its own handle rather than a shared one.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Positions 15 to 18 hold the media-type selection use case and the three filter-chip use cases
   * for audio types, features and topics.
   */
  private final Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;

  private final Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider;

  private final Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider;

  private final Provider<TopicsFilterChipsUseCase> topicsFilterChipsUseCaseProvider;

  private final Provider<AssetsUtil> assetsUtilProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Positions 21 to 25 are the share processor, account utility, network utility, share object and
   * catalog repository; the two sharing types are distinct classes, each resolved through its own
   * provider.
   */
  private final Provider<PlaylistShareProcessor> playlistShareProcessorProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<PlaylistShare> playlistShareProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  /**
   * Only stores the 25 providers and resolves none of them, so building the factory cannot fail
   * because a dependency is not yet ready.
   */
  public PlaylistSongsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider,
      Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider,
      Provider<DownloadSongUseCase> downloadSongUseCaseProvider,
      Provider<DownloadPlaylistUseCase> downloadPlaylistUseCaseProvider,
      Provider<PlayLastUseCase> playLastUseCaseProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PlayNextUseCase> playNextUseCaseProvider,
      Provider<PlayPlaylistUseCase> playPlaylistUseCaseProvider,
      Provider<PlaySongUseCase> playSongUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider,
      Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider,
      Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider,
      Provider<TopicsFilterChipsUseCase> topicsFilterChipsUseCaseProvider,
      Provider<AssetsUtil> assetsUtilProvider, Provider<Application> applicationProvider,
      Provider<PlaylistShareProcessor> playlistShareProcessorProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<PlaylistShare> playlistShareProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    // Assignments follow the parameter list; because every provider has a distinct type, assigning
    // one to the wrong field would not compile.
    this.analyticsProvider = analyticsProvider;
    this.playerApiProvider = playerApiProvider;
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.downloadedCatalogRepositoryProvider = downloadedCatalogRepositoryProvider;
    this.downloadRemoveUseCaseProvider = downloadRemoveUseCaseProvider;
    this.downloadSongUseCaseProvider = downloadSongUseCaseProvider;
    this.downloadPlaylistUseCaseProvider = downloadPlaylistUseCaseProvider;
    this.playLastUseCaseProvider = playLastUseCaseProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.playNextUseCaseProvider = playNextUseCaseProvider;
    this.playPlaylistUseCaseProvider = playPlaylistUseCaseProvider;
    this.playSongUseCaseProvider = playSongUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.selectItemMediaTypeUseCaseProvider = selectItemMediaTypeUseCaseProvider;
    this.audioTypesFilterChipsUseCaseProvider = audioTypesFilterChipsUseCaseProvider;
    this.featuresFilterChipsUseCaseProvider = featuresFilterChipsUseCaseProvider;
    this.topicsFilterChipsUseCaseProvider = topicsFilterChipsUseCaseProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.applicationProvider = applicationProvider;
    this.playlistShareProcessorProvider = playlistShareProcessorProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.playlistShareProvider = playlistShareProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public PlaylistSongsViewModel get() {
    // Calls every provider once, left to right in Java's argument evaluation order, and hands the
    // results to a new view model. If, say, the 10th provider throws, providers 11 to 25 are never
    // called and no view model is built. A second get() repeats all 25 calls and yields a second
    // view model; whether the two share dependencies depends on each provider's binding.
    return new PlaylistSongsViewModel(analyticsProvider.get(), playerApiProvider.get(), appDataRepositoryProvider.get(), downloadedCatalogRepositoryProvider.get(), downloadRemoveUseCaseProvider.get(), downloadSongUseCaseProvider.get(), downloadPlaylistUseCaseProvider.get(), playLastUseCaseProvider.get(), playlistRepositoryProvider.get(), playNextUseCaseProvider.get(), playPlaylistUseCaseProvider.get(), playSongUseCaseProvider.get(), savedStateHandleProvider.get(), settingsRepositoryProvider.get(), selectItemMediaTypeUseCaseProvider.get(), audioTypesFilterChipsUseCaseProvider.get(), featuresFilterChipsUseCaseProvider.get(), topicsFilterChipsUseCaseProvider.get(), assetsUtilProvider.get(), applicationProvider.get(), playlistShareProcessorProvider.get(), accountUtilProvider.get(), networkUtilProvider.get(), playlistShareProvider.get(), catalogRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory each time, unlike the
   * KeyModule factories, which hand out a single InstanceHolder instance.
   */
  public static PlaylistSongsViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<PlayerApi> playerApiProvider,
      Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider,
      Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider,
      Provider<DownloadSongUseCase> downloadSongUseCaseProvider,
      Provider<DownloadPlaylistUseCase> downloadPlaylistUseCaseProvider,
      Provider<PlayLastUseCase> playLastUseCaseProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PlayNextUseCase> playNextUseCaseProvider,
      Provider<PlayPlaylistUseCase> playPlaylistUseCaseProvider,
      Provider<PlaySongUseCase> playSongUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider,
      Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider,
      Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider,
      Provider<TopicsFilterChipsUseCase> topicsFilterChipsUseCaseProvider,
      Provider<AssetsUtil> assetsUtilProvider, Provider<Application> applicationProvider,
      Provider<PlaylistShareProcessor> playlistShareProcessorProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<PlaylistShare> playlistShareProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new PlaylistSongsViewModel_Factory(analyticsProvider, playerApiProvider, appDataRepositoryProvider, downloadedCatalogRepositoryProvider, downloadRemoveUseCaseProvider, downloadSongUseCaseProvider, downloadPlaylistUseCaseProvider, playLastUseCaseProvider, playlistRepositoryProvider, playNextUseCaseProvider, playPlaylistUseCaseProvider, playSongUseCaseProvider, savedStateHandleProvider, settingsRepositoryProvider, selectItemMediaTypeUseCaseProvider, audioTypesFilterChipsUseCaseProvider, featuresFilterChipsUseCaseProvider, topicsFilterChipsUseCaseProvider, assetsUtilProvider, applicationProvider, playlistShareProcessorProvider, accountUtilProvider, networkUtilProvider, playlistShareProvider, catalogRepositoryProvider);
  }

  /**
   * Builds the view model from 25 ready objects and skips the providers entirely; nothing here
   * checks the arguments, so the caller must supply each one.
   */
  public static PlaylistSongsViewModel newInstance(Analytics analytics, PlayerApi playerApi,
      AppDataRepository appDataRepository,
      DownloadedCatalogRepository downloadedCatalogRepository,
      DownloadRemoveUseCase downloadRemoveUseCase, DownloadSongUseCase downloadSongUseCase,
      DownloadPlaylistUseCase downloadPlaylistUseCase, PlayLastUseCase playLastUseCase,
      PlaylistRepository playlistRepository, PlayNextUseCase playNextUseCase,
      PlayPlaylistUseCase playPlaylistUseCase, PlaySongUseCase playSongUseCase,
      SavedStateHandle savedStateHandle, SettingsRepository settingsRepository,
      SelectItemMediaTypeUseCase selectItemMediaTypeUseCase,
      AudioTypesFilterChipsUseCase audioTypesFilterChipsUseCase,
      FeaturesFilterChipsUserCase featuresFilterChipsUseCase,
      TopicsFilterChipsUseCase topicsFilterChipsUseCase, AssetsUtil assetsUtil,
      Application application, PlaylistShareProcessor playlistShareProcessor,
      AccountUtil accountUtil, NetworkUtil networkUtil, PlaylistShare playlistShare,
      CatalogRepository catalogRepository) {
    // Uses the same argument order as get(), so both paths wire a view model identically from
    // equal inputs.
    return new PlaylistSongsViewModel(analytics, playerApi, appDataRepository, downloadedCatalogRepository, downloadRemoveUseCase, downloadSongUseCase, downloadPlaylistUseCase, playLastUseCase, playlistRepository, playNextUseCase, playPlaylistUseCase, playSongUseCase, savedStateHandle, settingsRepository, selectItemMediaTypeUseCase, audioTypesFilterChipsUseCase, featuresFilterChipsUseCase, topicsFilterChipsUseCase, assetsUtil, application, playlistShareProcessor, accountUtil, networkUtil, playlistShare, catalogRepository);
  }
}
