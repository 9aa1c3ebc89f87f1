/*
 * Adapts DownloadProcessorWorker_Factory to the WorkerAssistedFactory interface. The create method
 * passes the runtime context and worker parameters to the delegate, which adds the injected
 * dependencies and builds the worker.
 */
package org.valnoria.ldsmusic.download;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class DownloadProcessorWorker_AssistedFactory_Impl implements DownloadProcessorWorker_AssistedFactory {
    private DownloadProcessorWorker_Factory delegateFactory;

    public DownloadProcessorWorker_AssistedFactory_Impl(DownloadProcessorWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        // Delegates unchanged; each call yields a new worker.
        return delegateFactory.get(context, parameters);
    }
}
