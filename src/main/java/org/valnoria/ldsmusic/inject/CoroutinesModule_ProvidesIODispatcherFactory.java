package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutinesModule_ProvidesIODispatcherFactory implements Provider {
  /**
   * Static entry point; get() delegates here, so both paths return the same
   * DefaultIoScheduler.INSTANCE.
   */
  public static CoroutineDispatcher providesIODispatcher() {
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    final DefaultScheduler dispatcher = Dispatchers.Default;
    final DefaultIoScheduler dispatcher1 = DefaultIoScheduler.INSTANCE;
    MathKt.checkNotNullFromProvides(dispatcher1);
    return dispatcher1;
  }

  @Override
  public final Object get() {
    return CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher();
  }

  /**
   * Shared factory instance, created only when InstanceHolder is first loaded.
   */
  public static final class InstanceHolder {
    static final CoroutinesModule_ProvidesIODispatcherFactory INSTANCE = new CoroutinesModule_ProvidesIODispatcherFactory();
  }
}
