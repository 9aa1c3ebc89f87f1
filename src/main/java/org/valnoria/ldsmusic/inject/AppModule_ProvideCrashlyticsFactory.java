/*
 * Returns the FirebaseCrashlytics singleton from FirebaseCrashlytics.getInstance() each time get()
 * is called, after checking the stored module for null.
 */
package org.valnoria.ldsmusic.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Provider;

public final class AppModule_ProvideCrashlyticsFactory implements Provider {
  private AppModule module;

  @Override
  public final Object get() {
    AppModule module = this.module;
    module.getClass();
    return FirebaseCrashlytics.getInstance();
  }
}
