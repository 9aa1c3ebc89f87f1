/*
 * Builds a new SongListViewModel on each call to get by asking twenty providers for their values
 * and passing those values to the constructor. Each value is cast to the parameter type it fills,
 * so a provider that returns some other type fails with a ClassCastException at that cast. The
 * fields are listed by name, but the constructor takes the values in its own order, starting with
 * analytics and ending with the work scheduler.
 */
package org.valnoria.ldsmusic.ux.songlist;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase;
import org.valnoria.ldsmusic.domain.DownloadPublicationUseCase;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase;
import org.valnoria.ldsmusic.domain.PlayAllUseCase;
import org.valnoria.ldsmusic.domain.PlayLastUseCase;
import org.valnoria.ldsmusic.domain.PlayNextUseCase;
import org.valnoria.ldsmusic.domain.PlaySongUseCase;
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.work.WorkScheduler;
import org.valnoria.mobile.media.PlayerApi;

public final class SongListViewModel_Factory implements Provider {
    /**
     * Supplies the fourth constructor argument, the AddSongsToPlaylistUseCase.
     */
    private Provider addSongsToPlaylistUseCaseProvider;
    private Provider analyticsProvider;
    private Provider appDataRepositoryProvider;
    private Provider audioTypesFilterChipsUseCaseProvider;
    private Provider catalogRepositoryProvider;
    private Provider downloadPublicationUseCaseProvider;
    private Provider downloadRemoveUseCaseProvider;
    /**
     * Its value is cast to FeaturesFilterChipsUserCase and becomes the eighteenth constructor
     * argument.
     */
    private Provider featuresFilterChipsUseCaseProvider;
    private Provider installCatalogWhenNeededUseCaseProvider;
    private Provider languageRepositoryProvider;
    private Provider playAllUseCaseProvider;
    private Provider playLastUseCaseProvider;
    private Provider playNextUseCaseProvider;
    private Provider playSongUseCaseProvider;
    /**
     * Its PlayerApi is the third constructor argument, placed between the app data repository and
     * the playlist use case.
     */
    private Provider playerApiProvider;
    /**
     * Its SavedStateHandle is the fourteenth constructor argument.
     */
    private Provider savedStateHandleProvider;
    private Provider selectItemMediaTypeUseCaseProvider;
    private Provider settingsRepositoryProvider;
    private Provider topicsFilterChipsUseCaseProvider;
    private Provider workSchedulerProvider;

    /**
     * Each provider is asked once per call, left to right in argument order. Whether two view
     * models share a dependency depends on what each provider returns. If any get throws, the
     * providers after it are not asked and no view model is made.
     */
    @Override
    public final Object get() {
        return new SongListViewModel((Analytics) this.analyticsProvider.get(), (AppDataRepository) this.appDataRepositoryProvider.get(), (PlayerApi) this.playerApiProvider.get(), (AddSongsToPlaylistUseCase) this.addSongsToPlaylistUseCaseProvider.get(), (CatalogRepository) this.catalogRepositoryProvider.get(), (DownloadRemoveUseCase) this.downloadRemoveUseCaseProvider.get(), (DownloadPublicationUseCase) this.downloadPublicationUseCaseProvider.get(), (InstallCatalogWhenNeededUseCase) this.installCatalogWhenNeededUseCaseProvider.get(), (LanguageRepository) this.languageRepositoryProvider.get(), (PlayAllUseCase) this.playAllUseCaseProvider.get(), (PlayLastUseCase) this.playLastUseCaseProvider.get(), (PlayNextUseCase) this.playNextUseCaseProvider.get(), (PlaySongUseCase) this.playSongUseCaseProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get(), (SelectItemMediaTypeUseCase) this.selectItemMediaTypeUseCaseProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get(), (AudioTypesFilterChipsUseCase) this.audioTypesFilterChipsUseCaseProvider.get(), (FeaturesFilterChipsUserCase) this.featuresFilterChipsUseCaseProvider.get(), (TopicsFilterChipsUseCase) this.topicsFilterChipsUseCaseProvider.get(), (WorkScheduler) this.workSchedulerProvider.get());
    }
}
