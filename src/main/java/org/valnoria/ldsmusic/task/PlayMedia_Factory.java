/*
 * Supplies PlayMedia objects for Dagger by combining five Providers with the PlayMedia
 * constructor. The constructor and create only store the providers, and nothing is resolved until
 * get runs. get calls each provider once, in the order prefs, network utility, playlist manager,
 * playlist repository and catalog repository, then passes the results to newInstance. newInstance
 * can also be called directly with objects already in hand, skipping the providers.
 */
package org.valnoria.ldsmusic.task;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager;
import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.mobile.network.NetworkUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayMedia_Factory implements Factory<PlayMedia> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<AudioPlaylistManager> audioPlayListManagerProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public PlayMedia_Factory(Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AudioPlaylistManager> audioPlayListManagerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.audioPlayListManagerProvider = audioPlayListManagerProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public PlayMedia get() {
    // A new PlayMedia is built on every call. Whether its dependencies are shared with other
    // objects is decided by the providers, not here.
    return newInstance(prefsProvider.get(), networkUtilProvider.get(), audioPlayListManagerProvider.get(), playlistRepositoryProvider.get(), catalogRepositoryProvider.get());
  }

  public static PlayMedia_Factory create(Provider<Prefs> prefsProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<AudioPlaylistManager> audioPlayListManagerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new PlayMedia_Factory(prefsProvider, networkUtilProvider, audioPlayListManagerProvider, playlistRepositoryProvider, catalogRepositoryProvider);
  }

  // The arguments must follow the order of the PlayMedia constructor's parameters. Swapping the
  // two repositories fails to compile only because their types differ.
  public static PlayMedia newInstance(Prefs prefs, NetworkUtil networkUtil,
      AudioPlaylistManager audioPlayListManager, PlaylistRepository playlistRepository,
      CatalogRepository catalogRepository) {
    return new PlayMedia(prefs, networkUtil, audioPlayListManager, playlistRepository, catalogRepository);
  }
}
