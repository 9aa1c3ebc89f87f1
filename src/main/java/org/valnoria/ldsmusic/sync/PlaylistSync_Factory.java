/*
 * Supplies PlaylistSync by wiring together the annotation playlist web service, file utilities, a
 * PlaylistSyncProcessor, the settings repository and a coroutine dispatcher. get() resolves the
 * five providers in parameter order and passes them to a new PlaylistSync.
 */
package org.valnoria.ldsmusic.sync;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService;
import org.valnoria.ldsmusic.util.FileUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistSync_Factory implements Provider<PlaylistSync> {
  private final Provider<AnnotationPlaylistService> annotationPlaylistServiceProvider;

  private final Provider<FileUtil> fileUtilProvider;

  // Kept as a provider, so the processor and its repositories are requested only when get() runs.
  private final Provider<PlaylistSyncProcessor> playlistSyncProcessorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Whichever CoroutineDispatcher this provider supplies is handed to PlaylistSync unchanged.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PlaylistSync_Factory(Provider<AnnotationPlaylistService> annotationPlaylistServiceProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<PlaylistSyncProcessor> playlistSyncProcessorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.annotationPlaylistServiceProvider = annotationPlaylistServiceProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.playlistSyncProcessorProvider = playlistSyncProcessorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PlaylistSync get() {
    // Each call builds a new PlaylistSync, and the dispatcher comes last, matching the
    // constructor.
    return new PlaylistSync(annotationPlaylistServiceProvider.get(), fileUtilProvider.get(), playlistSyncProcessorProvider.get(), settingsRepositoryProvider.get(), ioDispatcherProvider.get());
  }
}
