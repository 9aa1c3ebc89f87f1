/*
 * Creates GetEditPlaylistUiStateUseCase objects, each holding the PlaylistRepository taken from
 * the stored provider at the time get() runs. newInstance builds one from a repository passed in
 * directly.
 */
package org.valnoria.ldsmusic.ux.playlist.edit;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.PlaylistRepository;

public final class GetEditPlaylistUiStateUseCase_Factory implements Provider<GetEditPlaylistUiStateUseCase> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public GetEditPlaylistUiStateUseCase_Factory(
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public GetEditPlaylistUiStateUseCase get() {
    // Makes a new use case on each call; whether those use cases share one repository depends on
    // how the repository provider is bound.
    return new GetEditPlaylistUiStateUseCase(playlistRepositoryProvider.get());
  }

  public static GetEditPlaylistUiStateUseCase_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new GetEditPlaylistUiStateUseCase_Factory(playlistRepositoryProvider);
  }

  public static GetEditPlaylistUiStateUseCase newInstance(PlaylistRepository playlistRepository) {
    return new GetEditPlaylistUiStateUseCase(playlistRepository);
  }
}
