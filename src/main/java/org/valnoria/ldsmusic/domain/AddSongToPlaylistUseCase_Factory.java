/*
 * Builds an AddSongToPlaylistUseCase from three providers: an application coroutine scope, a
 * catalog repository and a playlist repository. Each call to get asks every provider once and
 * constructs a new use case, so whether the dependencies are shared depends entirely on the
 * providers passed in.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;

public final class AddSongToPlaylistUseCase_Factory implements Provider<AddSongToPlaylistUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public AddSongToPlaylistUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public AddSongToPlaylistUseCase get() {
    // Arguments follow the use case constructor's parameter order: scope, catalog, playlist.
    return new AddSongToPlaylistUseCase(appScopeProvider.get(), catalogRepositoryProvider.get(), playlistRepositoryProvider.get());
  }
}
