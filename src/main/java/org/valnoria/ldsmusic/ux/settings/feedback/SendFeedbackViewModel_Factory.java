/*
 * Builds a SendFeedbackViewModel by pulling one dependency from each of eight providers and
 * passing them to its constructor in a fixed order. Every call to get creates a new view model,
 * because nothing is cached here.
 */
package org.valnoria.ldsmusic.ux.settings.feedback;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository;
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.ldsmusic.model.repository.PlaylistRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync;

public final class SendFeedbackViewModel_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider applicationProvider;
    private Provider devSettingsRepositoryProvider;
    private Provider downloadedCatalogRepositoryProvider;
    private Provider feedbackRemoteConfigSyncProvider;
    private Provider playlistRepositoryProvider;
    private Provider remoteConfigProvider;
    private Provider settingsRepositoryProvider;

    public final Object get() {
        // Each provider's get returns Object and is cast to the type the constructor expects, so a
        // provider that yields another type fails here with ClassCastException. The argument order
        // follows the constructor, not the field order, and the providers are queried in that same
        // order.
        return new SendFeedbackViewModel((Analytics) this.analyticsProvider.get(), (Application) this.applicationProvider.get(), (DevSettingsRepository) this.devSettingsRepositoryProvider.get(), (DownloadedCatalogRepository) this.downloadedCatalogRepositoryProvider.get(), (FeedbackRemoteConfigSync) this.feedbackRemoteConfigSyncProvider.get(), (PlaylistRepository) this.playlistRepositoryProvider.get(), (RemoteConfig) this.remoteConfigProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get());
    }
}
