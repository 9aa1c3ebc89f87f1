/*
 * Yields the WindowManager by passing the Application to AppModule.provideWindowManager.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.view.WindowManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideWindowManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<WindowManager> {
  /**
   * Each call resolves the Application and runs the module method again; no WindowManager is kept
   * in this class.
   */
  override fun `get`(): WindowManager = provideWindowManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideWindowManager$app_releaseFactory` =
        `AppModule_ProvideWindowManager$app_releaseFactory`(module, applicationProvider)

    // Static variant for callers that already hold the Application, callable from Java through
    // @JvmStatic.
    @JvmStatic
    public fun provideWindowManager(module: AppModule, application: Application): WindowManager =
        module.provideWindowManager(application)
  }
}
