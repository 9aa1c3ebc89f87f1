/*
 * Supplies PlaylistSyncProcessor with the playlist, settings, catalog and downloaded-catalog
 * repositories plus asset utilities. The five providers are stored at construction and resolved
 * only inside get(), which constructs a new processor from them.
 */
package org.valnoria.ldsmusic.sync;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistSyncProcessor_Factory implements Provider<PlaylistSyncProcessor> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider;

  private final Provider<AssetsUtil> assetsUtilProvider;

  // Stores the providers without calling them, so building the factory does not create any
  // repository.
  public PlaylistSyncProcessor_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider,
      Provider<AssetsUtil> assetsUtilProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.downloadCatalogRepositoryProvider = downloadCatalogRepositoryProvider;
    this.assetsUtilProvider = assetsUtilProvider;
  }

  @Override
  public PlaylistSyncProcessor get() {
    // Dependencies are resolved left to right in the processor constructor's order. This processor
    // shares repository types with PlaylistShareProcessor, but it takes the playlist repository
    // first and also takes the SettingsRepository.
    return new PlaylistSyncProcessor(playlistRepositoryProvider.get(), settingsRepositoryProvider.get(), catalogRepositoryProvider.get(), downloadCatalogRepositoryProvider.get(), assetsUtilProvider.get());
  }
}
