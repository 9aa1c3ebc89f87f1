/*
 * Supplies StartupUtil objects to dependency injection from four providers: settings, the styles
 * update helper, languages and the work scheduler. Each get call builds a new StartupUtil.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class StartupUtil_Factory implements Provider<StartupUtil> {
    private final Provider<LanguageRepository> languageRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<StylesUpdateUtil> stylesUpdateUtilProvider;

    private final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * Parameter order differs from field order. get uses this order, which matches the StartupUtil
     * constructor.
     */
    public StartupUtil_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<StylesUpdateUtil> stylesUpdateUtilProvider, Provider<LanguageRepository> languageRepositoryProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.stylesUpdateUtilProvider = stylesUpdateUtilProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public final StartupUtil get() {
        // Providers are asked once per call, left to right, settings first and WorkScheduler last.
        return new StartupUtil(settingsRepositoryProvider.get(), stylesUpdateUtilProvider.get(), languageRepositoryProvider.get(), workSchedulerProvider.get());
    }
}
