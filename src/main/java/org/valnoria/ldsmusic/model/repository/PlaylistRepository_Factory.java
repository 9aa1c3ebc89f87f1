/*
 * Dagger provider that creates a new PlaylistRepository on each get() call from the analytics
 * service, the user-data database wrapper and the work scheduler, whose providers the constructor
 * only stores.
 */
package org.valnoria.ldsmusic.model.repository;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper;
import org.valnoria.ldsmusic.work.WorkScheduler;

public final class PlaylistRepository_Factory implements Provider {
    private Provider<Analytics> analyticsProvider;
    private Provider<UserDataDatabaseWrapper> userDataDatabaseWrapperProvider;
    private Provider<WorkScheduler> workSchedulerProvider;

    public PlaylistRepository_Factory(Provider<Analytics> analyticsProvider, Provider<UserDataDatabaseWrapper> userDataDatabaseWrapperProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.userDataDatabaseWrapperProvider = userDataDatabaseWrapperProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // The database wrapper goes first and analytics second, unlike this factory's constructor
        // parameter order. The argument order follows PlaylistRepository's constructor, not this
        // class's fields, and must change with it.
        return new PlaylistRepository(this.userDataDatabaseWrapperProvider.get(), this.analyticsProvider.get(), this.workSchedulerProvider.get());
    }
}
