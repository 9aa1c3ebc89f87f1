/*
 * Builds FileUtil from an okio FileSystem and the Application via AppModule.provideFileUtil. Both
 * inputs come from providers resolved at call time, so whichever FileSystem the injector binds
 * passes straight through to the module.
 */
package org.valnoria.ldsmusic.inject

import android.app.Application
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import okio.FileSystem
import org.valnoria.ldsmusic.util.FileUtil

@ScopeMetadata("org.valnoria.ldsmusic.inject.AppScoped")
@QualifierMetadata
@DaggerGenerated
public class AppModule_ProvideFileUtilFactory(
  private val module: AppModule,
  private val fileSystemProvider: Provider<FileSystem>,
  private val applicationProvider: Provider<@JvmSuppressWildcards Application>,
) : Factory<FileUtil> {
  /**
   * FileSystem is resolved first, then the Application, matching the module's parameter order.
   * Each call repeats both lookups.
   */
  override fun `get`(): FileUtil = provideFileUtil(module, fileSystemProvider.get(),
      applicationProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AppModule,
      fileSystemProvider: Provider<FileSystem>,
      applicationProvider: Provider<@JvmSuppressWildcards Application>,
    ): AppModule_ProvideFileUtilFactory = AppModule_ProvideFileUtilFactory(module,
        fileSystemProvider, applicationProvider)

    // Passes the two values to the module in the order FileSystem, then Application.
    @JvmStatic
    public fun provideFileUtil(
      module: AppModule,
      fileSystem: FileSystem,
      application: Application,
    ): FileUtil = module.provideFileUtil(fileSystem, application)
  }
}
