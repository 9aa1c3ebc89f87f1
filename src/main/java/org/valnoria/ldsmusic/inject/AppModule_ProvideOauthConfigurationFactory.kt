/*
 * Exposes the OauthConfiguration that AppModule.provideOauthConfiguration builds without any
 * inputs. Unlike most of its neighbours, it carries no @QualifierMetadata annotation.
 */
package org.valnoria.ldsmusic.inject

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.ScopeMetadata
import org.valnoria.ldsaccount.okta.config.OauthConfiguration

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@DaggerGenerated
public class AppModule_ProvideOauthConfigurationFactory(
  private val module: AppModule,
) : Factory<OauthConfiguration> {
  /**
   * No providers are resolved, so the result depends only on the module's own code.
   */
  override fun `get`(): OauthConfiguration = provideOauthConfiguration(module)

  public companion object {
    @JvmStatic
    public fun create(module: AppModule): AppModule_ProvideOauthConfigurationFactory =
        AppModule_ProvideOauthConfigurationFactory(module)

    @JvmStatic
    public fun provideOauthConfiguration(module: AppModule): OauthConfiguration =
        module.provideOauthConfiguration()
  }
}
