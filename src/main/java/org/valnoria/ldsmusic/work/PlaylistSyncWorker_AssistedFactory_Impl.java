/*
 * Implements the playlist sync assisted factory by forwarding the context and parameters from
 * WorkManager to PlaylistSyncWorker_Factory, which adds the injected dependencies and builds the
 * worker.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class PlaylistSyncWorker_AssistedFactory_Impl implements PlaylistSyncWorker_AssistedFactory {
    private final PlaylistSyncWorker_Factory delegateFactory;

    public PlaylistSyncWorker_AssistedFactory_Impl(PlaylistSyncWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }
}
