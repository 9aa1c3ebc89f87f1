package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import kotlin.math.MathKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutinesModule_ProvidesDefaultDispatcherFactory implements Provider {
  @Override
  public final Object get() {
    // The module holds no state, so reading INSTANCE here only dereferences the singleton.
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    final DefaultScheduler dispatcher = Dispatchers.Default;
    MathKt.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  /**
   * Holds one shared factory, created only when InstanceHolder is first loaded.
   */
  public static final class InstanceHolder {
    static final CoroutinesModule_ProvidesDefaultDispatcherFactory INSTANCE =
        new CoroutinesModule_ProvidesDefaultDispatcherFactory();
  }
}
