/*
 * Hilt module in the singleton component that binds three coroutine dispatchers and one
 * application scope. The dispatcher methods return Default, IO and Main, each under its own
 * qualifier, so an injection site picks one by annotation rather than by type. The scope method
 * takes the Default-qualified dispatcher and is a singleton, so all @ApplicationScope consumers
 * share one job.
 */
package org.valnoria.ldsmusic.inject;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@Module
@InstallIn(SingletonComponent.class)
public final class CoroutinesModule {
    public static final int $stable = 0;
    public static final CoroutinesModule INSTANCE = new CoroutinesModule();
    
    private CoroutinesModule() {
        super();
    }

    /**
     * The application-wide scope: a failing child does not cancel its siblings.
     */
    @Provides
    @Singleton
    @ApplicationScope
    public static CoroutineScope providesCoroutineScope(@DefaultDispatcher CoroutineDispatcher dispatcher) {
        // SupervisorJob(null) has no parent job, so this scope ends only when cancelled itself;
        // plus() adds the dispatcher its coroutines run on.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }

    @Provides
    @DefaultDispatcher
    public static CoroutineDispatcher providesDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Provides
    @IoDispatcher
    public static CoroutineDispatcher providesIODispatcher() {
        return Dispatchers.getIO();
    }

    @Provides
    @MainDispatcher
    public static CoroutineDispatcher providesMainDispatcher() {
        return Dispatchers.getMain();
    }
}
