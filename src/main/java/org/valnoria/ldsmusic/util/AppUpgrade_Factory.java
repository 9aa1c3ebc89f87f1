/*
 * Supplies AppUpgrade objects to dependency injection by keeping one provider per constructor
 * argument. On each get call it builds a fresh AppUpgrade from the providers' current values.
 */
package org.valnoria.ldsmusic.util;

import android.app.Application;

import dagger.internal.Provider;

import okio.FileSystem;

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class AppUpgrade_Factory implements Provider<AppUpgrade> {
    private final Provider<Application> applicationProvider;

    private final Provider<PlaylistRepository> playlistRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;

    private final Provider<FileSystem> fileSystemProvider;

    private final Provider<FileUtil> fileUtilProvider;

    /**
     * Only stores the six providers. Nothing is requested from them until get runs, so building
     * the factory creates no dependency.
     */
    public AppUpgrade_Factory(Provider<Application> applicationProvider, Provider<PlaylistRepository> playlistRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider) {
        this.applicationProvider = applicationProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.catalogDatabaseRepositoryProvider = catalogDatabaseRepositoryProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    @Override
    public final AppUpgrade get() {
        // Each call makes a new AppUpgrade and asks every provider once, left to right in argument
        // order. Whether the application, repositories, file system and FileUtil are shared
        // between calls depends on the providers passed in, not on this factory.
        return new AppUpgrade(applicationProvider.get(), playlistRepositoryProvider.get(), settingsRepositoryProvider.get(), catalogDatabaseRepositoryProvider.get(), fileSystemProvider.get(), fileUtilProvider.get());
    }
}
