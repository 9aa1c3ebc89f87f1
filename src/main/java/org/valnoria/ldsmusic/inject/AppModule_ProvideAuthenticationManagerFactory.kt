/*
 * Creates the AuthenticationManager from the Application and an OauthConfiguration through
 * AppModule.provideAuthenticationManager. Each input arrives through its own Provider, and both
 * are resolved on every get(). The module method therefore always sees values fetched at call time
 * rather than ones captured when create built the factory.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.config.OauthConfiguration

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideAuthenticationManagerFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
  private val oauthConfigurationProvider: Provider<OauthConfiguration>,
) : Factory<AuthenticationManager> {
  /**
   * The Application is resolved before the OauthConfiguration. A failure in either stops the call
   * before the module is reached.
   */
  override fun `get`(): AuthenticationManager = provideAuthenticationManager(module,
      applicationProvider.get(), oauthConfigurationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AppModule,
      applicationProvider: Provider<@JvmSuppressWildcards Application>,
      oauthConfigurationProvider: Provider<OauthConfiguration>,
    ): AppModule_ProvideAuthenticationManagerFactory =
        AppModule_ProvideAuthenticationManagerFactory(module, applicationProvider,
        oauthConfigurationProvider)

    // Forwards both values to the module unchanged and in the same order, for callers that hold
    // them directly.
    @JvmStatic
    public
        fun provideAuthenticationManager(
      module: AppModule,
      application: Application,
      oauthConfiguration: OauthConfiguration,
    ): AuthenticationManager = module.provideAuthenticationManager(application, oauthConfiguration)
  }
}
