/*
 * Supplies PlaylistShare by combining an AnnotationPlaylistService and a FileUtil, both fetched
 * from their providers when get() is called.
 */
package org.valnoria.ldsmusic.share;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService;
import org.valnoria.ldsmusic.util.FileUtil;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaylistShare_Factory implements Provider<PlaylistShare> {
  private final Provider<AnnotationPlaylistService> annotationPlaylistServiceProvider;

  private final Provider<FileUtil> fileUtilProvider;

  public PlaylistShare_Factory(
      Provider<AnnotationPlaylistService> annotationPlaylistServiceProvider,
      Provider<FileUtil> fileUtilProvider) {
    this.annotationPlaylistServiceProvider = annotationPlaylistServiceProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public PlaylistShare get() {
    // The service is resolved before the file utility, matching the constructor's parameter order,
    // and each call produces a separate PlaylistShare.
    return new PlaylistShare(annotationPlaylistServiceProvider.get(), fileUtilProvider.get());
  }
}
