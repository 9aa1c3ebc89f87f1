/*
 * Implements the catalog update assisted factory by passing the context and worker parameters from
 * WorkManager straight to CatalogUpdateWorker_Factory, which adds the injected dependencies and
 * builds the worker.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class CatalogUpdateWorker_AssistedFactory_Impl implements CatalogUpdateWorker_AssistedFactory {
    private final CatalogUpdateWorker_Factory delegateFactory;

    public CatalogUpdateWorker_AssistedFactory_Impl(CatalogUpdateWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }
}
