/*
 * Yields an ActivityManager by passing the Application to AppModule.provideActivityManager.
 */
package org.valnoria.ldsmusic.inject

import android.app.ActivityManager
import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideActivityManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<ActivityManager> {
  /**
   * Resolves the Application anew on each call and returns whatever the module produces. Nothing
   * is stored here, so any reuse across calls depends on how the injector wraps this factory.
   */
  override fun `get`(): ActivityManager = provideActivityManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideActivityManager$app_releaseFactory` =
        `AppModule_ProvideActivityManager$app_releaseFactory`(module, applicationProvider)

    // Static entry point, callable from Java through @JvmStatic, for callers that already hold the
    // Application and need no Provider.
    @JvmStatic
    public fun provideActivityManager(module: AppModule, application: Application): ActivityManager
        = module.provideActivityManager(application)
  }
}
