/*
 * Builds DefaultAnalytics from six collaborators and passes them all on to
 * AppModule.provideAnalytics: the Application, a CoroutineScope, AboutPrefs, RemoteConfig,
 * LdsDeviceUtil and SettingsRepository. The factory holds one Provider per collaborator. get()
 * resolves each of them and hands the results to the static provideAnalytics, which is the only
 * place the module is called.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.analytics.DefaultAnalytics
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.util.LdsDeviceUtil

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideAnalyticsFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
  private val applicationScopeProvider: Provider<@JvmSuppressWildcards CoroutineScope>,
  private val aboutPrefsProvider: Provider<AboutPrefs>,
  private val remoteConfigProvider: Provider<RemoteConfig>,
  private val deviceUtilProvider: Provider<@JvmSuppressWildcards LdsDeviceUtil>,
  private val settingsRepositoryProvider: Provider<SettingsRepository>,
) : Factory<DefaultAnalytics> {
  /**
   * Providers are resolved left to right in parameter order. If one throws, the later ones are
   * never touched and no DefaultAnalytics is built. Every call resolves all six again.
   */
  override fun `get`(): DefaultAnalytics = provideAnalytics(module, applicationProvider.get(),
      applicationScopeProvider.get(), aboutPrefsProvider.get(), remoteConfigProvider.get(),
      deviceUtilProvider.get(), settingsRepositoryProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AppModule,
      applicationProvider: Provider<@JvmSuppressWildcards Application>,
      applicationScopeProvider: Provider<@JvmSuppressWildcards CoroutineScope>,
      aboutPrefsProvider: Provider<AboutPrefs>,
      remoteConfigProvider: Provider<RemoteConfig>,
      deviceUtilProvider: Provider<@JvmSuppressWildcards LdsDeviceUtil>,
      settingsRepositoryProvider: Provider<SettingsRepository>,
    ): AppModule_ProvideAnalyticsFactory = AppModule_ProvideAnalyticsFactory(module,
        applicationProvider, applicationScopeProvider, aboutPrefsProvider, remoteConfigProvider,
        deviceUtilProvider, settingsRepositoryProvider)

    // Takes already-resolved values, so code holding the dependencies directly can build
    // DefaultAnalytics without Providers. The arguments go to AppModule.provideAnalytics unchanged
    // and in the same order.
    @JvmStatic
    public
        fun provideAnalytics(
      module: AppModule,
      application: Application,
      applicationScope: CoroutineScope,
      aboutPrefs: AboutPrefs,
      remoteConfig: RemoteConfig,
      deviceUtil: LdsDeviceUtil,
      settingsRepository: SettingsRepository,
    ): DefaultAnalytics = module.provideAnalytics(application, applicationScope, aboutPrefs,
        remoteConfig, deviceUtil, settingsRepository)
  }
}
