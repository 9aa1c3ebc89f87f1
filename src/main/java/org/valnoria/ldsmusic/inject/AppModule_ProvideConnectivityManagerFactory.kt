/*
 * Yields the ConnectivityManager from AppModule.provideConnectivityManager, feeding it the
 * Application fetched from a provider.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.net.ConnectivityManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class AppModule_ProvideConnectivityManagerFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<ConnectivityManager> {
  /**
   * The Application is read from its provider at call time rather than in the constructor. The
   * factory can therefore exist before any Application value is requested.
   */
  override fun `get`(): ConnectivityManager = provideConnectivityManager(module,
      applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): AppModule_ProvideConnectivityManagerFactory =
        AppModule_ProvideConnectivityManagerFactory(module, applicationProvider)

    // Takes a resolved Application and returns the module's result untouched.
    @JvmStatic
    public fun provideConnectivityManager(module: AppModule, application: Application):
        ConnectivityManager =
        module.provideConnectivityManager(application)
  }
}
