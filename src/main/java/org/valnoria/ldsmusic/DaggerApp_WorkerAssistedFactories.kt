/*
 * Connects each background worker type to the app's dependency graph. Every class implements its
 * worker's Factory interface. Its create method takes the Context and WorkerParameters it is
 * given, pulls the worker's other dependencies from the singletonCImpl reached through the held
 * switchingProvider, and passes them all to that worker's _Factory.newInstance. Dependencies are
 * fetched with get() on each create call rather than when the factory is built, so building a
 * factory does not touch them.
 */
package org.valnoria.ldsmusic

import android.content.Context
import androidx.work.WorkerParameters
import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import org.valnoria.ldsmusic.download.DownloadProcessorWorker
import org.valnoria.ldsmusic.download.DownloadProcessorWorker_Factory
import org.valnoria.ldsmusic.download.DownloadPublicationWorker
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_Factory
import org.valnoria.ldsmusic.work.CatalogUpdateWorker
import org.valnoria.ldsmusic.work.CatalogUpdateWorker_Factory
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker_Factory
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker_Factory
import org.valnoria.ldsmusic.work.PlaylistSyncWorker
import org.valnoria.ldsmusic.work.PlaylistSyncWorker_Factory
import org.valnoria.ldsmusic.work.StylesUpdateWorker
import org.valnoria.ldsmusic.work.StylesUpdateWorker_Factory

    /**
     * WorkManager supplies appContext and params for each run. The six singletons are fetched when
     * create() runs, so the first catalog update can be what builds CatalogUtil and
     * StylesUpdateUtil.
     */
    private class CatalogUpdateWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : CatalogUpdateWorker.Factory {
        /**
         * newInstance takes its dependencies by position, so the order here must match its
         * parameter list.
         */
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): CatalogUpdateWorker {
            // The component is read into a local, so every provider below comes from the same
            // singletonCImpl.
            val singletonCImpl = switchingProvider.singletonCImpl
            return CatalogUpdateWorker_Factory.newInstance(appContext, params,
                    singletonCImpl.catalogUtilProvider.get(),
                    singletonCImpl.stylesUpdateUtilProvider.get(),
                    singletonCImpl.settingsRepositoryProvider.get(),
                    singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                    singletonCImpl.assetsUtilProvider.get(), singletonCImpl.ldsTimeUtilProvider.get())
        }
    }

    /**
     * Shares the SMDownloadManager singleton with DownloadPublicationWorker and the download use
     * cases.
     */
    private class DownloadProcessorWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : DownloadProcessorWorker.Factory {
        /**
         * Only the context and params come from the caller; the download manager is the one
         * dependency taken from the graph.
         */
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): DownloadProcessorWorker {
            // The worker gets the download manager from sMDownloadManagerProvider at the moment
            // create runs.
            return DownloadProcessorWorker_Factory.newInstance(appContext,
                    params, switchingProvider.singletonCImpl.sMDownloadManagerProvider.get())
        }
    }

    /**
     * Same shape as the processor factory: both worker types are built with the download manager
     * from the same sMDownloadManagerProvider.
     */
    private class DownloadPublicationWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : DownloadPublicationWorker.Factory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): DownloadPublicationWorker {
            return DownloadPublicationWorker_Factory.newInstance(appContext,
                    params, switchingProvider.singletonCImpl.sMDownloadManagerProvider.get())
        }
    }

    /**
     * Builds the initial content downloader with the assets utility and the downloaded catalog
     * repository, the same providers that the catalog update factory draws on.
     */
    private class InitialContentDownloaderWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : InitialContentDownloaderWorker.Factory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): InitialContentDownloaderWorker {
            // As in the catalog factory, the component is read once and both dependencies are
            // taken from it.
            val singletonCImpl = switchingProvider.singletonCImpl
            return InitialContentDownloaderWorker_Factory.newInstance(appContext,
                    params, singletonCImpl.assetsUtilProvider.get(),
                    singletonCImpl.downloadedCatalogRepositoryProvider.get())
        }
    }

    /**
     * Builds the languages update worker with the assets utility and the language repository.
     */
    private class LanguagesUpdateWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : LanguagesUpdateWorker.Factory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): LanguagesUpdateWorker {
            val singletonCImpl = switchingProvider.singletonCImpl
            return LanguagesUpdateWorker_Factory.newInstance(appContext, params,
                    singletonCImpl.assetsUtilProvider.get(), singletonCImpl.languageRepositoryProvider.get())
        }
    }

    /**
     * Every sync run receives the same PlaylistSync singleton used by the settings and playlists
     * view models.
     */
    private class PlaylistSyncWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : PlaylistSyncWorker.Factory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): PlaylistSyncWorker {
            // The provider is looked up through switchingProvider on every call rather than being
            // cached in a field.
            return PlaylistSyncWorker_Factory.newInstance(appContext, params,
                    switchingProvider.singletonCImpl.playlistSyncProvider.get())
        }
    }

    /**
     * Builds the styles update worker with the same stylesUpdateUtilProvider that the catalog
     * update factory uses.
     */
    private class StylesUpdateWorkerAssistedFactory(
        private val switchingProvider: SingletonCImpl.SwitchingProvider<*>
    ) : StylesUpdateWorker.Factory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): StylesUpdateWorker {
            return StylesUpdateWorker_Factory.newInstance(appContext, params,
                    switchingProvider.singletonCImpl.stylesUpdateUtilProvider.get())
        }
    }
