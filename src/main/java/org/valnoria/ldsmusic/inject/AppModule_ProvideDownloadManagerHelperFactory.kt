/*
 * Wraps a DownloadManager in a DownloadManagerHelper through
 * AppModule.provideDownloadManagerHelper. This factory takes a DownloadManager provider rather
 * than the Application. Building a helper therefore first triggers that provider, which may in
 * turn build its own dependencies.
 */
package org.valnoria.ldsmusic.inject

import android.app.DownloadManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.mobile.download.DownloadManagerHelper

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideDownloadManagerHelperFactory(
  private val module: AppModule,
  private val downloadManagerProvider: Provider<@JvmSuppressWildcards DownloadManager>,
) : Factory<DownloadManagerHelper> {
  /**
   * The DownloadManager is resolved on every call, before the module method runs.
   */
  override fun `get`(): DownloadManagerHelper =
      provideDownloadManagerHelper(module, downloadManagerProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, downloadManagerProvider: Provider<@JvmSuppressWildcards
        DownloadManager>): AppModule_ProvideDownloadManagerHelperFactory =
        AppModule_ProvideDownloadManagerHelperFactory(module, downloadManagerProvider)

    // Forwards an already-resolved DownloadManager straight to the module.
    @JvmStatic
    public fun provideDownloadManagerHelper(module: AppModule, downloadManager: DownloadManager):
        DownloadManagerHelper =
        module.provideDownloadManagerHelper(downloadManager)
  }
}
