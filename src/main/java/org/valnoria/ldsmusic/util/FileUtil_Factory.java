/*
 * Builds a FileUtil on demand from four injected providers: the application, a coroutine scope, an
 * Okio file system and the main dispatcher.
 */
package org.valnoria.ldsmusic.util;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okio.FileSystem;

public final class FileUtil_Factory implements Provider {
    private javax.inject.Provider appScopeProvider;
    private javax.inject.Provider applicationProvider;
    private javax.inject.Provider fileSystemProvider;
    private javax.inject.Provider mainDispatcherProvider;

    @Override
    public final Object get() {
        // Each call queries every provider again and returns a fresh FileUtil; a value of the
        // wrong type throws ClassCastException here.
        return new FileUtil((Application) this.applicationProvider.get(), (CoroutineScope) this.appScopeProvider.get(), (FileSystem) this.fileSystemProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get());
    }
}
