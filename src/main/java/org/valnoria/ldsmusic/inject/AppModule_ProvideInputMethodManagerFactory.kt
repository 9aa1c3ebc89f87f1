/*
 * Yields an InputMethodManager by passing the Application to AppModule.provideInputMethodManager.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import android.view.inputmethod.InputMethodManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class `AppModule_ProvideInputMethodManager$app_releaseFactory`(
  private val module: AppModule,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<InputMethodManager> {
  /**
   * Resolves the Application from its provider on every call and returns the module's result. No
   * InputMethodManager is stored here, so each call reaches the module again.
   */
  override fun `get`(): InputMethodManager = provideInputMethodManager(module,
      applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppModule, applicationProvider:
        Provider<@JvmSuppressWildcards Application>): `AppModule_ProvideInputMethodManager$app_releaseFactory` =
        `AppModule_ProvideInputMethodManager$app_releaseFactory`(module, applicationProvider)

    // Static path, callable from Java through @JvmStatic, for code that already holds the
    // Application and needs no Provider.
    @JvmStatic
    public fun provideInputMethodManager(module: AppModule, application: Application):
        InputMethodManager =
        module.provideInputMethodManager(application)
  }
}
