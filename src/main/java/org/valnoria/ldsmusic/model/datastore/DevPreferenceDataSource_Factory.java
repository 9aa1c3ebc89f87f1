/*
 * Provider that builds a new DevPreferenceDataSource on each get(), from the value of the stored
 * provider cast to Application.
 */
package org.valnoria.ldsmusic.model.datastore;

import android.app.Application;

import dagger.internal.Provider;

public final class DevPreferenceDataSource_Factory implements Provider {
  private Provider applicationProvider;

  public DevPreferenceDataSource_Factory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    return new DevPreferenceDataSource((Application) applicationProvider.get());
  }
}
