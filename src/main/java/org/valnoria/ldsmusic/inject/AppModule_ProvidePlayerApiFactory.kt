package org.valnoria.ldsmusic.inject

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.ldsmusic.media.SMPlayerManager

/**
 * Exposes SMPlayerManager as PlayerApi via AppModule. The manager is resolved from its provider
 * on every get(), and this class stores neither the manager nor the returned PlayerApi.
 */
@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class AppModule_ProvidePlayerApiFactory(
  private val module: AppModule,
  private val playerManagerProvider: Provider<SMPlayerManager>,
) : Factory<PlayerApi> {
  override fun `get`(): PlayerApi = providePlayerApi(module, playerManagerProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, playerManagerProvider: Provider<SMPlayerManager>):
        AppModule_ProvidePlayerApiFactory = AppModule_ProvidePlayerApiFactory(module,
        playerManagerProvider)

    // Static path for callers that already hold an SMPlayerManager.
    @JvmStatic
    public fun providePlayerApi(module: AppModule, playerManager: SMPlayerManager): PlayerApi =
        module.providePlayerApi(playerManager)
  }
}
