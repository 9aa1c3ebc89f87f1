/*
 * get() builds a new UserPreferenceDataSource from the Application that applicationProvider
 * supplies.
 */
package org.valnoria.ldsmusic.model.datastore;

import android.app.Application;

import dagger.internal.Provider;

public final class UserPreferenceDataSource_Factory implements Provider {
  private Provider applicationProvider;

  @Override
  public final Object get() {
    return new UserPreferenceDataSource((Application) applicationProvider.get());
  }
}
