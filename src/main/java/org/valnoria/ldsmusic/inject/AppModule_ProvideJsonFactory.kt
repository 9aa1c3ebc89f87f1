/*
 * Supplies the Json configuration from AppModule.provideJson, which takes no inputs, so the
 * factory holds only the module.
 */
package org.valnoria.ldsmusic.inject

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.serialization.json.Json

@Suppress("unused")
@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
internal class AppModule_ProvideJsonFactory(
  private val module: AppModule,
) : Factory<Json> {
  /**
   * Every call invokes the module again. Any reuse of one Json instance must come from outside
   * this class.
   */
  override fun `get`(): Json = provideJson(module)

  public companion object {
    @JvmStatic
    public fun create(module: AppModule): AppModule_ProvideJsonFactory =
        AppModule_ProvideJsonFactory(module)

    @JvmStatic
    public fun provideJson(module: AppModule): Json = module.provideJson()
  }
}
