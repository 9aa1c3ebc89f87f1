/*
 * Exposes the main-thread coroutine dispatcher through a static method and through a Provider
 * whose get() forwards to it, in the same shape as the IO factory. Each call touches
 * CoroutinesModule.INSTANCE for a null check, asks the module for the dispatcher, rejects a null
 * result and returns it. InstanceHolder holds one factory, created when the holder class loads.
 */
package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesMainDispatcherFactory implements Provider {
  /**
   * Returns the main dispatcher; get() delegates here so both
   * paths agree.
   */
  public static CoroutineDispatcher providesMainDispatcher() {
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    // Dispatchers.Main, the Android Handler-based main dispatcher.
    final CoroutineDispatcher dispatcher1 = CoroutinesModule.providesMainDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher1);
    return dispatcher1;
  }

  @Override
  public final Object get() {
    return CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher();
  }

  public static final class InstanceHolder {
    static final CoroutinesModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutinesModule_ProvidesMainDispatcherFactory();
  }
}
