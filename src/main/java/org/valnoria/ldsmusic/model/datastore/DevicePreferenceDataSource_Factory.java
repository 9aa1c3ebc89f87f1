/*
 * Provider that builds a new DevicePreferenceDataSource on each get(), from the value of the
 * stored provider cast to Application.
 */
package org.valnoria.ldsmusic.model.datastore;

import android.app.Application;

import dagger.internal.Provider;

public final class DevicePreferenceDataSource_Factory implements Provider {
  private Provider applicationProvider;

  public DevicePreferenceDataSource_Factory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    return new DevicePreferenceDataSource((Application) applicationProvider.get());
  }
}
