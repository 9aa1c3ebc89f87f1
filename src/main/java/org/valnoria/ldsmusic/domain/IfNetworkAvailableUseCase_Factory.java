/*
 * Builds IfNetworkAvailableUseCase from a main coroutine dispatcher and a NetworkUtil. The
 * playlist, publication and song download factories each take a provider of this use case.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.valnoria.mobile.network.NetworkUtil;

public final class IfNetworkAvailableUseCase_Factory implements Provider<IfNetworkAvailableUseCase> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public IfNetworkAvailableUseCase_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public IfNetworkAvailableUseCase get() {
    // Dispatcher first, network utility second; each call builds a new instance.
    return new IfNetworkAvailableUseCase(mainDispatcherProvider.get(), networkUtilProvider.get());
  }
}
