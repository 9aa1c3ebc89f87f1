/*
 * Implements the initial content downloader assisted factory by forwarding the context and
 * parameters from WorkManager to InitialContentDownloaderWorker_Factory, which supplies the
 * injected dependencies and constructs the worker.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class InitialContentDownloaderWorker_AssistedFactory_Impl implements InitialContentDownloaderWorker_AssistedFactory {
    private final InitialContentDownloaderWorker_Factory delegateFactory;

    public InitialContentDownloaderWorker_AssistedFactory_Impl(InitialContentDownloaderWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }
}
