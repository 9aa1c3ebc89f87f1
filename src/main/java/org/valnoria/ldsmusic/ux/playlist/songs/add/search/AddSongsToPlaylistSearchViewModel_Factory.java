/*
 * Provider that creates a new AddSongsToPlaylistSearchViewModel on each get() from nine injected
 * providers. They cover the playlist-adding use case, analytics, the catalog, playlist and
 * settings repositories, the saved-state handle and three filter-chip use cases. The constructor
 * only stores the providers, and no dependency is resolved until get() runs. Each get() call asks
 * every provider again.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class AddSongsToPlaylistSearchViewModel_Factory implements Provider {
    /**
     * Fields are named and stored in alphabetical order, which differs from the view model's
     * argument order.
     */
    private Provider addSongsToPlaylistUseCaseProvider;
    private Provider analyticsProvider;
    private Provider audioTypesFilterChipsUseCaseProvider;
    private Provider catalogRepositoryProvider;
    private Provider featuresFilterChipsUseCaseProvider;
    private Provider playlistRepositoryProvider;
    private Provider savedStateHandleProvider;
    private Provider settingsRepositoryProvider;
    private Provider topicsFilterChipsUseCaseProvider;

    /**
     * Parameters follow the same alphabetical order as the fields, so any caller passing providers
     * by position must follow it too.
     */
    public AddSongsToPlaylistSearchViewModel_Factory(Provider addSongsToPlaylistUseCaseProvider, Provider analyticsProvider, Provider audioTypesFilterChipsUseCaseProvider, Provider catalogRepositoryProvider, Provider featuresFilterChipsUseCaseProvider, Provider playlistRepositoryProvider, Provider savedStateHandleProvider, Provider settingsRepositoryProvider, Provider topicsFilterChipsUseCaseProvider) {
        this.addSongsToPlaylistUseCaseProvider = addSongsToPlaylistUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.audioTypesFilterChipsUseCaseProvider = audioTypesFilterChipsUseCaseProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.featuresFilterChipsUseCaseProvider = featuresFilterChipsUseCaseProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.topicsFilterChipsUseCaseProvider = topicsFilterChipsUseCaseProvider;
    }

    @Override
    public final Object get() {
        // The view model takes the use case, analytics, catalog, playlist, saved-state and
        // settings dependencies first, and the audio-types, FeaturesFilterChipsUserCase and topics
        // chip use cases last. Each cast must line up with its constructor slot, or get() throws
        // ClassCastException at run time.
        return new AddSongsToPlaylistSearchViewModel((AddSongsToPlaylistUseCase) this.addSongsToPlaylistUseCaseProvider.get(), (Analytics) this.analyticsProvider.get(), (CatalogRepository) this.catalogRepositoryProvider.get(), (PlaylistRepository) this.playlistRepositoryProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (AudioTypesFilterChipsUseCase) this.audioTypesFilterChipsUseCaseProvider.get(), (FeaturesFilterChipsUserCase) this.featuresFilterChipsUseCaseProvider.get(), (TopicsFilterChipsUseCase) this.topicsFilterChipsUseCaseProvider.get());
    }
}
