/*
 * Builds a SongsByTopicViewModel from seventeen providers covering analytics, the player,
 * repositories, download and playback use cases, the saved state handle and two filter chip use
 * cases. The constructor only stores the providers, so nothing is resolved until get() runs. Each
 * get() then resolves all seventeen again and returns a new view model.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.DownloadSongUseCase;
import org.valnoria.ldsmusic.domain.PlayAllUseCase;
import org.valnoria.ldsmusic.domain.PlayLastUseCase;
import org.valnoria.ldsmusic.domain.PlayNextUseCase;
import org.valnoria.ldsmusic.domain.PlaySongUseCase;
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class SongsByTopicViewModel_Factory implements Provider {
    /**
     * Fields are listed by name, while the constructor takes them in a different order; only the
     * constructor order and the argument order in get() have to line up with the view model's
     * constructor.
     */
    private Provider<AppDataRepository> appDataRepositoryProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<AudioTypesFilterChipsUseCase> audioTypesFilterChipsUseCaseProvider;
    private Provider<CatalogRepository> catalogRepositoryProvider;
    private Provider<DownloadCancelUseCase> downloadCancelUseCaseProvider;
    private Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider;
    private Provider<DownloadSongUseCase> downloadSongUseCaseProvider;
    private Provider<FeaturesFilterChipsUserCase> featuresFilterChipsUseCaseProvider;
    private Provider<LanguageRepository> languageRepositoryProvider;
    private Provider<PlayAllUseCase> playAllUseCaseProvider;
    private Provider<PlayLastUseCase> playLastUseCaseProvider;
    private Provider<PlayNextUseCase> playNextUseCaseProvider;
    private Provider<PlaySongUseCase> playSongUseCaseProvider;
    private Provider<PlayerApi> playerApiProvider;
    private Provider<SavedStateHandle> savedStateHandleProvider;
    private Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * The parameter order here matches the order get() uses for the SongsByTopicViewModel
     * constructor: analytics, player, app data, catalog, then the three download use cases
     * (remove, song, cancel), language, the four play use cases (all, last, next, song), saved
     * state, item media type, settings, audio types chips and features chips.
     */
    public SongsByTopicViewModel_Factory(Provider<Analytics> provider, Provider<PlayerApi> provider2, Provider<AppDataRepository> provider3, Provider<CatalogRepository> provider4, Provider<DownloadRemoveUseCase> provider5, Provider<DownloadSongUseCase> provider6, Provider<DownloadCancelUseCase> provider7, Provider<LanguageRepository> provider8, Provider<PlayAllUseCase> provider9, Provider<PlayLastUseCase> provider10, Provider<PlayNextUseCase> provider11, Provider<PlaySongUseCase> provider12, Provider<SavedStateHandle> provider13, Provider<SelectItemMediaTypeUseCase> provider14, Provider<SettingsRepository> provider15, Provider<AudioTypesFilterChipsUseCase> provider16, Provider<FeaturesFilterChipsUserCase> provider17) {
        this.analyticsProvider = provider;
        this.playerApiProvider = provider2;
        this.appDataRepositoryProvider = provider3;
        this.catalogRepositoryProvider = provider4;
        this.downloadRemoveUseCaseProvider = provider5;
        this.downloadSongUseCaseProvider = provider6;
        this.downloadCancelUseCaseProvider = provider7;
        this.languageRepositoryProvider = provider8;
        this.playAllUseCaseProvider = provider9;
        this.playLastUseCaseProvider = provider10;
        this.playNextUseCaseProvider = provider11;
        this.playSongUseCaseProvider = provider12;
        this.savedStateHandleProvider = provider13;
        this.selectItemMediaTypeUseCaseProvider = provider14;
        this.settingsRepositoryProvider = provider15;
        this.audioTypesFilterChipsUseCaseProvider = provider16;
        this.featuresFilterChipsUseCaseProvider = provider17;
    }

    /**
     * Each call fetches every dependency at that moment, left to right in the listed order. A
     * provider that creates new objects therefore gives this view model its own instances. If any
     * provider throws, construction stops before the view model exists.
     */
    @Override
    public final Object get() {
        return new SongsByTopicViewModel(this.analyticsProvider.get(), this.playerApiProvider.get(), this.appDataRepositoryProvider.get(), this.catalogRepositoryProvider.get(), this.downloadRemoveUseCaseProvider.get(), this.downloadSongUseCaseProvider.get(), this.downloadCancelUseCaseProvider.get(), this.languageRepositoryProvider.get(), this.playAllUseCaseProvider.get(), this.playLastUseCaseProvider.get(), this.playNextUseCaseProvider.get(), this.playSongUseCaseProvider.get(), this.savedStateHandleProvider.get(), this.selectItemMediaTypeUseCaseProvider.get(), this.settingsRepositoryProvider.get(), this.audioTypesFilterChipsUseCaseProvider.get(), this.featuresFilterChipsUseCaseProvider.get());
    }
}
