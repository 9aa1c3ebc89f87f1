/*
 * Dagger provider that creates a new WorkScheduler on each get(), passing it the Application from
 * its provider.
 */
package org.valnoria.ldsmusic.work;

import android.app.Application;

import dagger.internal.Provider;

public final class WorkScheduler_Factory implements Provider {
  private final Provider<Application> contextProvider;

  public WorkScheduler_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new WorkScheduler(contextProvider.get());
  }
}
