/*
 * Holds five providers for a DownloadReceiver's dependencies: an app data repository, a download
 * manager, its helper, a default dispatcher and an app scope. The constructor stores each one
 * under its field.
 */
package org.valnoria.ldsmusic.download;

import dagger.internal.Provider;

public final class DownloadReceiver_MembersInjector {
  private Provider appDataRepositoryProvider;

  private Provider downloadManagerProvider;

  private Provider downloadManagerHelperProvider;

  private Provider defaultDispatcherProvider;

  private Provider appScopeProvider;

  /**
   * The parameters are matched by position and all have the same raw Provider type. Passing two of
   * them in swapped order would compile and store each under the wrong name.
   */
  public DownloadReceiver_MembersInjector(
      Provider appDataRepositoryProvider,
      Provider downloadManagerProvider,
      Provider downloadManagerHelperProvider,
      Provider defaultDispatcherProvider,
      Provider appScopeProvider) {
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.appScopeProvider = appScopeProvider;
  }
}
