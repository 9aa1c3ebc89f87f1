/*
 * Builds an SMPlayerManager from four injected providers. The constructor only stores them; each
 * get() asks every provider for its value, casts the values to Analytics, Context, CoroutineScope
 * and CoroutineDispatcher in that order, and passes them to a new manager. A provider yielding the
 * wrong type makes get() throw ClassCastException.
 */
package org.valnoria.ldsmusic.media;

import android.content.Context;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.analytics.Analytics;

public final class SMPlayerManager_Factory implements Provider {
  private Provider analyticsProvider;

  private Provider contextProvider;

  private Provider scopeProvider;

  private Provider dispatcherProvider;

  public SMPlayerManager_Factory(Provider analyticsProvider, Provider contextProvider, Provider scopeProvider, Provider dispatcherProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    return new SMPlayerManager((Analytics) analyticsProvider.get(), (Context) contextProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
