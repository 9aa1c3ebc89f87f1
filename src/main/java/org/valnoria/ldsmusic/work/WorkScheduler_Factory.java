package org.valnoria.ldsmusic.work;

import android.app.Application;

import dagger.internal.Provider;

public final class WorkScheduler_Factory implements Provider {
  private Provider<Application> contextProvider;

  @Override
  public final Object get() {
    // Each call builds a new WorkScheduler from the provided Application.
    return new WorkScheduler(contextProvider.get());
  }
}
