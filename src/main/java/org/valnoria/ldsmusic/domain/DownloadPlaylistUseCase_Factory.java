/*
 * Builds a DownloadPlaylistUseCase from an application scope, the download manager and an
 * IfNetworkAvailableUseCase. The network use case comes from a provider, as it does in the song
 * and publication download factories, so all three download use cases receive it the same way.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.download.SMDownloadManager;

public final class DownloadPlaylistUseCase_Factory implements Provider<DownloadPlaylistUseCase> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<SMDownloadManager> downloadManagerProvider;

  private final Provider<IfNetworkAvailableUseCase> ifNetworkAvailableUseCaseProvider;

  public DownloadPlaylistUseCase_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<SMDownloadManager> downloadManagerProvider,
      Provider<IfNetworkAvailableUseCase> ifNetworkAvailableUseCaseProvider) {
    this.appScopeProvider = appScopeProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.ifNetworkAvailableUseCaseProvider = ifNetworkAvailableUseCaseProvider;
  }

  @Override
  public DownloadPlaylistUseCase get() {
    return new DownloadPlaylistUseCase(appScopeProvider.get(), downloadManagerProvider.get(), ifNetworkAvailableUseCaseProvider.get());
  }
}
