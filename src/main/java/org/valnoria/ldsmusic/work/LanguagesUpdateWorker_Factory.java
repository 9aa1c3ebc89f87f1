/*
 * Builds LanguagesUpdateWorker instances from a language repository obtained through a Dagger
 * provider, plus the context and parameters given by WorkManager.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;

public final class LanguagesUpdateWorker_Factory {
    private final Provider<LanguageRepository> languageRepositoryProvider;

    public LanguagesUpdateWorker_Factory(Provider<LanguageRepository> languageRepositoryProvider) {
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    public final LanguagesUpdateWorker get(Context context, WorkerParameters parameters) {
        LanguageRepository languageRepository = languageRepositoryProvider.get();
        // Each call makes a new worker and fetches the repository from its provider again. The
        // constructor order is repository, context, parameters.
        return new LanguagesUpdateWorker(languageRepository, context, parameters);
    }
}
