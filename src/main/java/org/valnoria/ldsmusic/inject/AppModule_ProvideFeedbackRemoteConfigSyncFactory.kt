/*
 * Provides FeedbackRemoteConfigSync by handing the Application to
 * AppModule.provideFeedbackRemoteConfigSync.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideFeedbackRemoteConfigSyncFactory(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<FeedbackRemoteConfigSync> {
  /**
   * Resolves the Application each time and asks the module for a result. Whether the same sync
   * object is reused across calls depends on how the injector wraps this factory, not on this
   * class.
   */
  override fun `get`(): FeedbackRemoteConfigSync =
      provideFeedbackRemoteConfigSync(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>):
        AppModule_ProvideFeedbackRemoteConfigSyncFactory =
        AppModule_ProvideFeedbackRemoteConfigSyncFactory(module, applicationProvider)

    @JvmStatic
    public
        // Static variant for callers that already have the Application. It adds nothing beyond the
        // module call.
        fun provideFeedbackRemoteConfigSync(module: AppModule, application: Application):
        FeedbackRemoteConfigSync =
        module.provideFeedbackRemoteConfigSync(application)
  }
}
