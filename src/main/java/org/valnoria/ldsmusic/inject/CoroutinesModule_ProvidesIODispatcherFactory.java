/*
 * Exposes Dispatchers.IO both as a static call and as a Provider whose get() forwards to it. The
 * static path touches CoroutinesModule.INSTANCE only for a null check, rejects a null result
 * through checkNotNullFromProvides and returns the dispatcher; InstanceHolder keeps one factory,
 * created the first time that holder class is used.
 */
package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesIODispatcherFactory implements Provider {
  /**
   * Static entry point; get() delegates here, so both paths return the same
   * Dispatchers.IO.
   */
  public static CoroutineDispatcher providesIODispatcher() {
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    final CoroutineDispatcher dispatcher1 = CoroutinesModule.providesIODispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher1);
    return dispatcher1;
  }

  @Override
  public final Object get() {
    return CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher();
  }

  public static final class InstanceHolder {
    static final CoroutinesModule_ProvidesIODispatcherFactory INSTANCE = new CoroutinesModule_ProvidesIODispatcherFactory();
  }
}
