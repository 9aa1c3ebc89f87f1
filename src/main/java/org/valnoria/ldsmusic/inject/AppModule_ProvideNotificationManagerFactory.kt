/*
 * Supplies the NotificationManager through AppModule.provideNotificationManager, using the
 * Application as its only input.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.app.NotificationManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideNotificationManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<NotificationManager> {
  /**
   * The Application is fetched from its provider at call time, and the module is asked again on
   * every call. This class caches nothing, whatever the recorded AppScoped scope.
   */
  override fun `get`(): NotificationManager = provideNotificationManager(module,
      applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>):
        `AppModule_ProvideNotificationManager$app_releaseFactory` =
        `AppModule_ProvideNotificationManager$app_releaseFactory`(module, applicationProvider)

    // Static form for callers holding a resolved Application; it forwards to the module unchanged.
    @JvmStatic
    public fun provideNotificationManager(module: AppModule, application: Application):
        NotificationManager =
        module.provideNotificationManager(application)
  }
}
