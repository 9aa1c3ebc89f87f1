/*
 * Provider whose get() returns Dispatchers.Default by calling the static CoroutinesModule method,
 * touching the module's INSTANCE only for a null check. InstanceHolder keeps one factory, created
 * when the holder class is first used.
 */
package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesDefaultDispatcherFactory implements Provider {
  @Override
  public final Object get() {
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    final CoroutineDispatcher dispatcher = CoroutinesModule.providesDefaultDispatcher();
    // Throws at once if the @Provides method returned null.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    static final CoroutinesModule_ProvidesDefaultDispatcherFactory INSTANCE =
        new CoroutinesModule_ProvidesDefaultDispatcherFactory();
  }
}
