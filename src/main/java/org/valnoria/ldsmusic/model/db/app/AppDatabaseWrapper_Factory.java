/*
 * Provider that builds a new AppDatabaseWrapper on every get(), pulling the Application,
 * SettingsRepository and CatalogRepository from its three stored providers in that order and
 * casting each to its type.
 */
package org.valnoria.ldsmusic.model.db.app;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class AppDatabaseWrapper_Factory implements Provider {
  private Provider applicationProvider;

  private Provider settingsRepositoryProvider;

  private Provider catalogRepositoryProvider;

  @Override
  public final Object get() {
    return new AppDatabaseWrapper((Application) applicationProvider.get(), (SettingsRepository) settingsRepositoryProvider.get(), (CatalogRepository) catalogRepositoryProvider.get());
  }
}
