/*
 * Supplies StylesUpdateUtil objects to dependency injection from eight providers: the catalog
 * service helper, developer settings, file access, FileUtil, a Ktor HttpClient, network state,
 * remote configuration and settings. Each get call requests one value from every provider and
 * hands them to a new StylesUpdateUtil.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import okio.FileSystem;

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil;
import org.valnoria.mobile.network.NetworkUtil;

public final class StylesUpdateUtil_Factory implements Provider<StylesUpdateUtil> {
    private final Provider<CatalogServiceUtil> catalogServiceUtilProvider;

    private final Provider<DevSettingsRepository> devSettingsRepositoryProvider;

    private final Provider<FileSystem> fileSystemProvider;

    private final Provider<FileUtil> fileUtilProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<NetworkUtil> networkUtilProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Parameters, fields and the StylesUpdateUtil constructor arguments all share one order. The
     * constructor only stores the providers, so nothing is created until get runs.
     */
    public StylesUpdateUtil_Factory(Provider<CatalogServiceUtil> catalogServiceUtilProvider, Provider<DevSettingsRepository> devSettingsRepositoryProvider, Provider<FileSystem> fileSystemProvider, Provider<FileUtil> fileUtilProvider, Provider<HttpClient> httpClientProvider, Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        this.catalogServiceUtilProvider = catalogServiceUtilProvider;
        this.devSettingsRepositoryProvider = devSettingsRepositoryProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.httpClientProvider = httpClientProvider;
        this.networkUtilProvider = networkUtilProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public final StylesUpdateUtil get() {
        // Arguments are evaluated left to right, so CatalogServiceUtil is requested first and
        // SettingsRepository last. A new StylesUpdateUtil is returned per call, and any reuse of
        // its dependencies rests on the providers.
        return new StylesUpdateUtil(catalogServiceUtilProvider.get(), devSettingsRepositoryProvider.get(), fileSystemProvider.get(), fileUtilProvider.get(), httpClientProvider.get(), networkUtilProvider.get(), remoteConfigProvider.get(), settingsRepositoryProvider.get());
    }
}
