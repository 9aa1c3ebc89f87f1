/*
 * Supplies a CoroutineScope built around a CoroutineDispatcher by calling providesCoroutineScope
 * on CoroutinesModule itself, so no module instance is needed.
 */
package org.valnoria.ldsmusic.inject

import dagger.internal.Factory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

public class CoroutinesModule_ProvidesCoroutineScopeFactory(
  private val dispatcherProvider: Provider<CoroutineDispatcher>,
) : Factory<CoroutineScope> {
  /**
   * The dispatcher is resolved on every call. This class carries no scope or qualifier
   * annotations, so any reuse of the scope is decided elsewhere.
   */
  override fun `get`(): CoroutineScope = providesCoroutineScope(dispatcherProvider.get())

  public companion object {
    @JvmStatic
    public fun create(dispatcherProvider: Provider<CoroutineDispatcher>):
        CoroutinesModule_ProvidesCoroutineScopeFactory =
        CoroutinesModule_ProvidesCoroutineScopeFactory(dispatcherProvider)

    @JvmStatic
    public fun providesCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutinesModule.providesCoroutineScope(dispatcher)
  }
}
