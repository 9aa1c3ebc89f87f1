/*
 * Creates a new FontsScreenViewModel from four providers on each get call, with no caching.
 */
package org.valnoria.ldsmusic.ux.settings.fonts;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okio.FileSystem;

import org.valnoria.ldsmusic.util.FileUtil;

public final class FontsScreenViewModel_Factory implements Provider {
    private Provider applicationScopeProvider;
    private Provider ioDispatcherProvider;
    private Provider fileSystemProvider;
    private Provider fileUtilProvider;

    public final Object get() {
        // The arguments follow the constructor's order, which differs from the field order: the
        // file system comes before the IO dispatcher.
        return new FontsScreenViewModel((CoroutineScope) applicationScopeProvider.get(), (FileSystem) fileSystemProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (FileUtil) fileUtilProvider.get());
    }
}
