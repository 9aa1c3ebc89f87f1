/*
 * Adapts DownloadPublicationWorker_Factory to the WorkerAssistedFactory interface. The create
 * method passes the runtime context and worker parameters to the delegate, which supplies the
 * injected dependencies and constructs the worker.
 */
package org.valnoria.ldsmusic.download;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class DownloadPublicationWorker_AssistedFactory_Impl implements DownloadPublicationWorker_AssistedFactory {
    private DownloadPublicationWorker_Factory delegateFactory;

    public DownloadPublicationWorker_AssistedFactory_Impl(DownloadPublicationWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        // Delegates unchanged; each call yields a new worker.
        return delegateFactory.get(context, parameters);
    }
}
