/*
 * Provider that builds a new AddSongsToPlaylistViewModel on every get(), reading Analytics and
 * SavedStateHandle from their own providers at that moment rather than at construction.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;

public final class AddSongsToPlaylistViewModel_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider savedStateHandleProvider;

    public AddSongsToPlaylistViewModel_Factory(Provider analyticsProvider, Provider savedStateHandleProvider) {
        this.analyticsProvider = analyticsProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public final Object get() {
        // The analytics provider is read first, then the saved-state provider; each cast must
        // match what that provider returns.
        return new AddSongsToPlaylistViewModel((Analytics) this.analyticsProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get());
    }
}
