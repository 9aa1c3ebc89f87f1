/*
 * Supplies the app's AssetManager by letting AppModule.provideAssetManager derive it from the
 * Application.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.content.res.AssetManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideAssetManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<AssetManager> {
  override fun `get`(): AssetManager = provideAssetManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideAssetManager$app_releaseFactory` =
        `AppModule_ProvideAssetManager$app_releaseFactory`(module, applicationProvider)

    // Direct static path to the module method for callers that already hold the Application.
    @JvmStatic
    public fun provideAssetManager(module: AppModule, application: Application): AssetManager =
        module.provideAssetManager(application)
  }
}
