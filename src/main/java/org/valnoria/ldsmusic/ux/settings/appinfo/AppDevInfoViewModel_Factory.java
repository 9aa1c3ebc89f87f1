/*
 * Builds an AppDevInfoViewModel from five Dagger providers: the application, the downloaded
 * catalog repository, a device utility, a coroutine dispatcher and a UI utility. The constructor
 * only keeps the providers. Each get() resolves all five in constructor order and returns a new
 * view model.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.LdsDeviceUtil;

public final class AppDevInfoViewModel_Factory implements Provider {
    private Provider applicationProvider;
    private Provider downloadedCatalogRepositoryProvider;
    private Provider deviceUtilProvider;
    private Provider ioDispatcherProvider;
    private Provider uiUtilProvider;

    /**
     * All parameters share the raw Provider type, so a misordered argument still compiles but
     * throws a ClassCastException in get(). The dispatcher provider must be the fourth argument.
     */
    public AppDevInfoViewModel_Factory(Provider applicationProvider, Provider downloadedCatalogRepositoryProvider, Provider deviceUtilProvider, Provider ioDispatcherProvider, Provider uiUtilProvider) {
        this.applicationProvider = applicationProvider;
        this.downloadedCatalogRepositoryProvider = downloadedCatalogRepositoryProvider;
        this.deviceUtilProvider = deviceUtilProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.uiUtilProvider = uiUtilProvider;
    }

    @Override
    public final Object get() {
        // The dispatcher is passed in rather than created here, so the provider decides which
        // dispatcher the view model gets.
        return new AppDevInfoViewModel((Application) applicationProvider.get(), (DownloadedCatalogRepository) downloadedCatalogRepositoryProvider.get(), (LdsDeviceUtil) deviceUtilProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (LdsUiUtil) uiUtilProvider.get());
    }
}
