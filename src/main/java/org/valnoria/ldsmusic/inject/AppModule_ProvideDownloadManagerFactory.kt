/*
 * Supplies the DownloadManager through AppModule.provideDownloadManager, with the Application as
 * its only input.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.app.DownloadManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideDownloadManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<DownloadManager> {
  /**
   * Each call resolves the Application and invokes the module again; no DownloadManager is cached
   * in this class.
   */
  override fun `get`(): DownloadManager = provideDownloadManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideDownloadManager$app_releaseFactory` =
        `AppModule_ProvideDownloadManager$app_releaseFactory`(module, applicationProvider)

    // Static form of the same step, callable from Java through @JvmStatic, for callers that
    // already hold the Application.
    @JvmStatic
    public fun provideDownloadManager(module: AppModule, application: Application): DownloadManager
        = module.provideDownloadManager(application)
  }
}
