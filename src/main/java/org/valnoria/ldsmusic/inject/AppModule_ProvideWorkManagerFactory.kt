/*
 * Provides WorkManager by handing the Application to AppModule.provideWorkManager. create wires
 * the module and provider, and each get() reaches the module afresh.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideWorkManagerFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<WorkManager> {
  /**
   * The Application is looked up at call time. A failing provider stops the call before the module
   * is reached.
   */
  override fun `get`(): WorkManager = provideWorkManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): AppModule_ProvideWorkManagerFactory =
        AppModule_ProvideWorkManagerFactory(module, applicationProvider)

    // Direct static route to the module method.
    @JvmStatic
    public fun provideWorkManager(module: AppModule, application: Application): WorkManager =
        module.provideWorkManager(application)
  }
}
