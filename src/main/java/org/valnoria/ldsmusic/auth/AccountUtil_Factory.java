/*
 * Dagger provider for AccountUtil. It holds seven providers, one per constructor dependency. Each
 * get() reads all seven and builds a new AccountUtil. Whether a dependency is shared between
 * AccountUtil instances depends on how its own provider is scoped, not on this class.
 */
package org.valnoria.ldsmusic.auth;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsaccount.okta.AuthenticationManager;
import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.sync.PlaylistSync;

public final class AccountUtil_Factory implements Provider<AccountUtil> {
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<PlaylistSync> playlistSyncProvider;

  /**
   * The providers must arrive in the order AccountUtil's constructor expects; the CoroutineScope
   * comes second, straight after the Application.
   */
  public AccountUtil_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Analytics> analyticsProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<PlaylistSync> playlistSyncProvider) {
    this.applicationProvider = applicationProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.analyticsProvider = analyticsProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.playlistSyncProvider = playlistSyncProvider;
  }

  @Override
  public final AccountUtil get() {
    // Providers are read left to right in constructor order. If one of them throws, the providers
    // after it are never asked and no AccountUtil is built.
    return new AccountUtil(applicationProvider.get(), applicationScopeProvider.get(), analyticsProvider.get(), authenticationManagerProvider.get(), settingsRepositoryProvider.get(), playlistRepositoryProvider.get(), playlistSyncProvider.get());
  }
}
