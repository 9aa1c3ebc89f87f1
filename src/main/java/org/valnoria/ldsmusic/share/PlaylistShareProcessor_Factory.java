/*
 * Supplies PlaylistShareProcessor instances. The constructor keeps four providers, for downloaded
 * catalog data, asset utilities, the catalog and playlists. get() resolves all four only at call
 * time and passes them to a new processor.
 */
package org.valnoria.ldsmusic.share;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistShareProcessor_Factory implements Provider<PlaylistShareProcessor> {
  private final Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider;

  private final Provider<AssetsUtil> assetsUtilProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  // The providers are stored unresolved, so creating the factory does not construct any
  // repository.
  public PlaylistShareProcessor_Factory(
      Provider<DownloadedCatalogRepository> downloadCatalogRepositoryProvider,
      Provider<AssetsUtil> assetsUtilProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.downloadCatalogRepositoryProvider = downloadCatalogRepositoryProvider;
    this.assetsUtilProvider = assetsUtilProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public PlaylistShareProcessor get() {
    // Argument order follows the processor constructor: downloaded catalog, assets, catalog, then
    // playlists. The providers are called in that same order, so any side effects of resolving
    // them happen in that sequence.
    return new PlaylistShareProcessor(downloadCatalogRepositoryProvider.get(), assetsUtilProvider.get(), catalogRepositoryProvider.get(), playlistRepositoryProvider.get());
  }
}
