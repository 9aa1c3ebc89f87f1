/*
 * Implements the language update assisted factory by handing the context and parameters from
 * WorkManager to LanguagesUpdateWorker_Factory, which adds the language repository and creates the
 * worker.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class LanguagesUpdateWorker_AssistedFactory_Impl implements LanguagesUpdateWorker_AssistedFactory {
    private final LanguagesUpdateWorker_Factory delegateFactory;

    public LanguagesUpdateWorker_AssistedFactory_Impl(LanguagesUpdateWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }
}
