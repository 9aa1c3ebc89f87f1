/*
 * Supplies MediaPlayerUtil objects to dependency injection, wrapping a single provider of the
 * MediaLibraryPlayerRepository.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Provider;

import org.valnoria.media.model.repository.MediaLibraryPlayerRepository;

public final class MediaPlayerUtil_Factory implements Provider<MediaPlayerUtil> {
    private final Provider<MediaLibraryPlayerRepository> mediaLibraryPlayerRepositoryProvider;

    public MediaPlayerUtil_Factory(Provider<MediaLibraryPlayerRepository> mediaLibraryPlayerRepositoryProvider) {
        this.mediaLibraryPlayerRepositoryProvider = mediaLibraryPlayerRepositoryProvider;
    }

    @Override
    public final MediaPlayerUtil get() {
        // Asks the provider on every call and returns a new MediaPlayerUtil, so whether the
        // repository is shared depends on the provider.
        return new MediaPlayerUtil(mediaLibraryPlayerRepositoryProvider.get());
    }
}
