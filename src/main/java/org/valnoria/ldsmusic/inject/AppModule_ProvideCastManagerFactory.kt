/*
 * Provides CastManager by passing the Application to AppModule.provideCastManager. create wires
 * the module and the Application provider once, and every get() then runs the module method
 * afresh.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.media.cast.CastManager

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideCastManagerFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<CastManager> {
  override fun `get`(): CastManager = provideCastManager(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): AppModule_ProvideCastManagerFactory =
        AppModule_ProvideCastManagerFactory(module, applicationProvider)

    // Static delegate kept apart from get(), so callers holding an Application can reach the
    // module method without a Provider.
    @JvmStatic
    public fun provideCastManager(module: AppModule, application: Application): CastManager =
        module.provideCastManager(application)
  }
}
