/*
 * Supplies AboutPrefs by handing the Application to AppModule.provideAboutPreferences. The
 * injector builds the factory once through create. After that, each get() pulls the Application
 * from its provider and delegates to the static provideAboutPreferences. The module method
 * therefore runs on every call, and this class keeps no AboutPrefs of its own.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import org.valnoria.mobile.about.prefs.AboutPrefs

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideAboutPreferences$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<AboutPrefs> {
  override fun `get`(): AboutPrefs = provideAboutPreferences(module, applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideAboutPreferences$app_releaseFactory` =
        `AppModule_ProvideAboutPreferences$app_releaseFactory`(module, applicationProvider)

    @JvmStatic
    public fun provideAboutPreferences(module: AppModule, application: Application): AboutPrefs =
        module.provideAboutPreferences(application)
  }
}
