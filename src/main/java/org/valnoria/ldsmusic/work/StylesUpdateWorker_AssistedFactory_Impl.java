/*
 * Implements the style update assisted factory by passing the context and parameters from
 * WorkManager to StylesUpdateWorker_Factory, which supplies the styles utility and constructs the
 * worker.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class StylesUpdateWorker_AssistedFactory_Impl implements StylesUpdateWorker_AssistedFactory {
    private final StylesUpdateWorker_Factory delegateFactory;

    public StylesUpdateWorker_AssistedFactory_Impl(StylesUpdateWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public final ListenableWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }
}
