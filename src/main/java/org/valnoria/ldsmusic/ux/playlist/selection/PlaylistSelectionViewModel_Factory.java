/*
 * Builds PlaylistSelectionViewModel instances for Dagger. create wraps the two providers, and each
 * get call pulls a repository and a saved-state handle from them and passes both to newInstance.
 * Nothing is cached here, so every get returns a new view model. Whether the repository is shared
 * between view models depends on how its provider is scoped.
 */
package org.valnoria.ldsmusic.ux.playlist.selection;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.PlaylistRepository;

public final class PlaylistSelectionViewModel_Factory implements Factory<PlaylistSelectionViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistSelectionViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PlaylistSelectionViewModel get() {
    // Argument order matters: newInstance takes the repository first and the handle second,
    // matching the view model constructor.
    return newInstance(playlistRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PlaylistSelectionViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistSelectionViewModel_Factory(playlistRepositoryProvider, savedStateHandleProvider);
  }

  public static PlaylistSelectionViewModel newInstance(PlaylistRepository playlistRepository,
      SavedStateHandle savedStateHandle) {
    return new PlaylistSelectionViewModel(playlistRepository, savedStateHandle);
  }
}
