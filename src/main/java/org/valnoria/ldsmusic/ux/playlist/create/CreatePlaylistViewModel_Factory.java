/*
 * Builds CreatePlaylistViewModel instances from six dependency providers. The constructor and
 * create only store the providers. Each get() call then pulls one value from every provider and
 * passes them, in constructor order, to a new view model, so two calls give two view models.
 * newInstance skips the providers and takes the six objects directly.
 */
package org.valnoria.ldsmusic.ux.playlist.create;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase;
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class CreatePlaylistViewModel_Factory implements Provider<CreatePlaylistViewModel> {
  /**
   * Providers are stored, not resolved, so no dependency is created until get() runs; whether a
   * provider hands back the same object each time is decided by its own binding.
   */
  private final Provider<AddSongToPlaylistUseCase> addSongToPlaylistUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<CopyToPlaylistUseCase> copyToPlaylistUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CreatePlaylistViewModel_Factory(
      Provider<AddSongToPlaylistUseCase> addSongToPlaylistUseCaseProvider,
      Provider<Analytics> analyticsProvider, Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<CopyToPlaylistUseCase> copyToPlaylistUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.addSongToPlaylistUseCaseProvider = addSongToPlaylistUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.copyToPlaylistUseCaseProvider = copyToPlaylistUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CreatePlaylistViewModel get() {
    // Argument order must match the CreatePlaylistViewModel constructor: add-song use case,
    // analytics, playlist repository, copy use case, settings, then saved state. Because all six
    // types differ, a reordering fails to compile instead of silently swapping values.
    return new CreatePlaylistViewModel(addSongToPlaylistUseCaseProvider.get(), analyticsProvider.get(), playlistRepositoryProvider.get(), copyToPlaylistUseCaseProvider.get(), settingsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a fresh factory on every call and does not check the providers, so a null provider
   * only fails once get() dereferences it.
   */
  public static CreatePlaylistViewModel_Factory create(
      Provider<AddSongToPlaylistUseCase> addSongToPlaylistUseCaseProvider,
      Provider<Analytics> analyticsProvider, Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<CopyToPlaylistUseCase> copyToPlaylistUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CreatePlaylistViewModel_Factory(addSongToPlaylistUseCaseProvider, analyticsProvider, playlistRepositoryProvider, copyToPlaylistUseCaseProvider, settingsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model straight from ready objects, bypassing the providers, for callers that
   * already hold every dependency.
   */
  public static CreatePlaylistViewModel newInstance(
      AddSongToPlaylistUseCase addSongToPlaylistUseCase, Analytics analytics,
      PlaylistRepository playlistRepository, CopyToPlaylistUseCase copyToPlaylistUseCase,
      SettingsRepository settingsRepository, SavedStateHandle savedStateHandle) {
    return new CreatePlaylistViewModel(addSongToPlaylistUseCase, analytics, playlistRepository, copyToPlaylistUseCase, settingsRepository, savedStateHandle);
  }
}
