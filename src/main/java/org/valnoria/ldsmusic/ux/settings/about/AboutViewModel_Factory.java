/*
 * Builds a new AboutViewModel on each get() call. The analytics provider is resolved first and the
 * dev settings repository provider second, and each result is cast to its parameter type.
 */
package org.valnoria.ldsmusic.ux.settings.about;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository;

public final class AboutViewModel_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider devSettingsRepositoryProvider;

    @Override
    public final Object get() {
        return new AboutViewModel((Analytics) analyticsProvider.get(), (DevSettingsRepository) devSettingsRepositoryProvider.get());
    }
}
