package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsaccount.okta.AuthenticationManager;
import org.valnoria.ldsmusic.sync.PlaylistSync;

public final class PlaylistSyncWorker_Factory {
    private Provider<AuthenticationManager> authenticationManagerProvider;
    private Provider<PlaylistSync> playlistSyncProvider;

    /**
     * The providers are resolved on every call. Arguments must match the constructor order:
     * playlist sync, authentication manager, context, parameters.
     */
    public final PlaylistSyncWorker get(Context context, WorkerParameters parameters) {
        PlaylistSync playlistSync = playlistSyncProvider.get();
        AuthenticationManager authenticationManager = authenticationManagerProvider.get();
        return new PlaylistSyncWorker(playlistSync, authenticationManager, context, parameters);
    }
}
