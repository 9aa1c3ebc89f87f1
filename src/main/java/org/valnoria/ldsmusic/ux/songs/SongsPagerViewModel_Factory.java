/*
 * Builds a SongsPagerViewModel on demand from twenty-one Dagger providers. The constructor only
 * stores each provider, and nothing is resolved until get(). get() asks every provider for its
 * value once and passes the results straight to the view model constructor. Each get() call
 * therefore creates a new view model. Whether the dependencies inside it are shared or fresh
 * depends on how each provider is bound.
 */
package org.valnoria.ldsmusic.ux.songs;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase;
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase;
import org.valnoria.ldsmusic.domain.DownloadSongUseCase;
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase;
import org.valnoria.ldsmusic.domain.PlayLastUseCase;
import org.valnoria.ldsmusic.domain.PlayNextUseCase;
import org.valnoria.ldsmusic.domain.PlaySongUseCase;
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase;
import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.SongRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;
import org.valnoria.ldsmusic.util.FileUtil;
import org.valnoria.mobile.media.PlayerApi;

public final class SongsPagerViewModel_Factory implements Provider {
    /**
     * Fields and constructor parameters follow one sorted order by name. The argument order in
     * get() is different, so the two lists cannot be matched up by position when adding or
     * removing a dependency.
     */
    private Provider<Analytics> analyticsProvider;
    private Provider<AppDataRepository> appDataRepositoryProvider;
    private Provider<Application> applicationProvider;
    private Provider<AssetsUtil> assetsUtilProvider;
    private Provider<CatalogRepository> catalogRepositoryProvider;
    private Provider<DownloadCancelUseCase> downloadCancelUseCaseProvider;
    private Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider;
    private Provider<DownloadSongUseCase> downloadSongUseCaseProvider;
    private Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider;
    private Provider<FileUtil> fileUtilProvider;
    private Provider<InstallCatalogWhenNeededUseCase> installCatalogWhenNeededUseCaseProvider;
    private Provider<LanguageRepository> languageRepositoryProvider;
    private Provider<PlayLastUseCase> playLastUseCaseProvider;
    private Provider<PlayNextUseCase> playNextUseCaseProvider;
    private Provider<PlaySongUseCase> playSongUseCaseProvider;
    private Provider<PlayerApi> playerApiProvider;
    private Provider<PlaylistRepository> playlistRepositoryProvider;
    private Provider<SavedStateHandle> savedStateHandleProvider;
    private Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<SongRepository> songRepositoryProvider;

    /**
     * Only stores the providers and never checks them. A null provider surfaces as a
     * NullPointerException only when get() dereferences it. Each parameter has its own type
     * argument, so passing a provider in the wrong slot fails to compile instead of silently
     * mixing dependencies.
     */
    public SongsPagerViewModel_Factory(Provider<Analytics> analyticsProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<Application> applicationProvider, Provider<AssetsUtil> assetsUtilProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<DownloadCancelUseCase> downloadCancelUseCaseProvider, Provider<DownloadRemoveUseCase> downloadRemoveUseCaseProvider, Provider<DownloadSongUseCase> downloadSongUseCaseProvider, Provider<DownloadedCatalogRepository> downloadedCatalogRepositoryProvider, Provider<FileUtil> fileUtilProvider, Provider<InstallCatalogWhenNeededUseCase> installCatalogWhenNeededUseCaseProvider, Provider<LanguageRepository> languageRepositoryProvider, Provider<PlayLastUseCase> playLastUseCaseProvider, Provider<PlayNextUseCase> playNextUseCaseProvider, Provider<PlaySongUseCase> playSongUseCaseProvider, Provider<PlayerApi> playerApiProvider, Provider<PlaylistRepository> playlistRepositoryProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<SelectItemMediaTypeUseCase> selectItemMediaTypeUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<SongRepository> songRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.assetsUtilProvider = assetsUtilProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.downloadCancelUseCaseProvider = downloadCancelUseCaseProvider;
        this.downloadRemoveUseCaseProvider = downloadRemoveUseCaseProvider;
        this.downloadSongUseCaseProvider = downloadSongUseCaseProvider;
        this.downloadedCatalogRepositoryProvider = downloadedCatalogRepositoryProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.installCatalogWhenNeededUseCaseProvider = installCatalogWhenNeededUseCaseProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.playLastUseCaseProvider = playLastUseCaseProvider;
        this.playNextUseCaseProvider = playNextUseCaseProvider;
        this.playSongUseCaseProvider = playSongUseCaseProvider;
        this.playerApiProvider = playerApiProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.selectItemMediaTypeUseCaseProvider = selectItemMediaTypeUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.songRepositoryProvider = songRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the SongsPagerViewModel constructor, not the field order: the remove
        // and song download use cases come before the cancel one, and the player API goes last,
        // after the song repository. Java evaluates the arguments left to right, so providers are
        // resolved in exactly this sequence, and any work one does when resolved happens before
        // the later ones. The return type is Object, so callers must cast the result to
        // SongsPagerViewModel. Any change to the view model's parameters must be mirrored here, in
        // the same positions.
        return new SongsPagerViewModel(this.analyticsProvider.get(), this.appDataRepositoryProvider.get(), this.applicationProvider.get(), this.assetsUtilProvider.get(), this.catalogRepositoryProvider.get(), this.downloadRemoveUseCaseProvider.get(), this.downloadSongUseCaseProvider.get(), this.downloadCancelUseCaseProvider.get(), this.downloadedCatalogRepositoryProvider.get(), this.fileUtilProvider.get(), this.installCatalogWhenNeededUseCaseProvider.get(), this.languageRepositoryProvider.get(), this.playLastUseCaseProvider.get(), this.playNextUseCaseProvider.get(), this.playSongUseCaseProvider.get(), this.playlistRepositoryProvider.get(), this.savedStateHandleProvider.get(), this.selectItemMediaTypeUseCaseProvider.get(), this.settingsRepositoryProvider.get(), this.songRepositoryProvider.get(), this.playerApiProvider.get());
    }
}
