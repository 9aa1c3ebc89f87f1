/*
 * Builds PlaylistSyncWorker instances from a playlist sync component and an authentication manager
 * obtained through Dagger providers, together with the context and parameters from WorkManager.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsaccount.okta.AuthenticationManager;
import org.valnoria.ldsmusic.sync.PlaylistSync;

public final class PlaylistSyncWorker_Factory {
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<PlaylistSync> playlistSyncProvider;

    /**
     * Keeps both providers unresolved until get() is called.
     */
    public PlaylistSyncWorker_Factory(Provider<PlaylistSync> playlistSyncProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
        this.playlistSyncProvider = playlistSyncProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
    }

    public final PlaylistSyncWorker get(Context context, WorkerParameters parameters) {
        PlaylistSync playlistSync = playlistSyncProvider.get();
        AuthenticationManager authenticationManager = authenticationManagerProvider.get();
        // Both providers are resolved again on each call. The constructor receives playlist sync,
        // the authentication manager, context and parameters, in that order.
        return new PlaylistSyncWorker(playlistSync, authenticationManager, context, parameters);
    }
}
