package org.valnoria.ldsmusic.inject;

import dagger.internal.Provider;

import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class CoroutinesModule_ProvidesMainDispatcherFactory implements Provider {
  /**
   * Returns the main dispatcher resolved by MainDispatcherLoader; get() delegates here so both
   * paths agree.
   */
  public static CoroutineDispatcher providesMainDispatcher() {
    CoroutinesModule coroutinesModule = CoroutinesModule.INSTANCE;
    coroutinesModule.getClass();
    final DefaultScheduler dispatcher = Dispatchers.Default;
    // The loader's dispatcher is typed HandlerContext, the Android Handler-based main dispatcher.
    HandlerContext dispatcher1 = MainDispatcherLoader.dispatcher;
    MathKt.checkNotNullFromProvides(dispatcher1);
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
