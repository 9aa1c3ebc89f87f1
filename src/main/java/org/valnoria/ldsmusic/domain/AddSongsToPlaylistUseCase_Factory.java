/*
 * Supplies AddSongsToPlaylistUseCase instances the same way the single-song factory does, but with
 * a coroutine dispatcher added between the catalog and playlist repositories.
 * CopyToPlaylistUseCase_Factory takes a provider of this use case, so copying to a playlist is
 * wired on top of adding songs in bulk.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;

public final class AddSongsToPlaylistUseCase_Factory implements Provider<AddSongsToPlaylistUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public AddSongsToPlaylistUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public AddSongsToPlaylistUseCase get() {
    // A fresh use case per call; the dispatcher provider is read third, matching the constructor's
    // parameter order.
    return new AddSongsToPlaylistUseCase(appScopeProvider.get(), catalogRepositoryProvider.get(), ioDispatcherProvider.get(), playlistRepositoryProvider.get());
  }
}
