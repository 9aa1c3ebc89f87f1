/*
 * Wires the app's object graph for Hilt. A root singleton component builds and caches shared
 * services, and child components for retained activity state, activities, view models and the
 * media service reach back into it for those objects. Every binding is reached through a provider:
 * SingletonCImpl wraps most of them in DoubleCheck, so the first get() builds the object and later
 * calls return it, while view-model providers and use-case methods build a new object on each
 * call. Each SwitchingProvider picks what to build from an integer id, so the id given when a
 * field is set must match the branch in get(). Components are created top down: builder() and
 * build() for the root, then retainedComponentBuilder(), activityComponentBuilder() or a
 * view-model builder, and each builder needs its required inputs set before build().
 */
package org.valnoria.ldsmusic

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.app.Service
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.work.WorkerParameters

import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker

import com.google.common.collect.ImmutableMap

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.resources.Resources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

import okio.FileSystem

import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadPlaylistUseCase
import org.valnoria.ldsmusic.domain.DownloadPublicationUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayDownloadsUseCase
import org.valnoria.ldsmusic.domain.PlayFilteredAudioUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.domain.PlayPlaylistUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.CollectionsFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.download.DownloadProcessorWorker
import org.valnoria.ldsmusic.download.DownloadProcessorWorker_AssistedFactory
import org.valnoria.ldsmusic.download.DownloadProcessorWorker_Factory
import org.valnoria.ldsmusic.download.DownloadPublicationWorker
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_AssistedFactory
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_Factory
import org.valnoria.ldsmusic.download.DownloadReceiver
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.inject.AppModule
import org.valnoria.ldsmusic.inject.AppModule_ProvideAnalyticsFactory
import org.valnoria.ldsmusic.inject.AppModule_ProvideCastManagerFactory
import org.valnoria.ldsmusic.inject.AppModule_ProvideFileUtilFactory
import org.valnoria.ldsmusic.inject.AppModule_ProvideJsonFactory
import org.valnoria.ldsmusic.inject.AppModule_ProvideOauthConfigurationFactory
import org.valnoria.ldsmusic.inject.CoroutinesModule_ProvidesIODispatcherFactory
import org.valnoria.ldsmusic.inject.CoroutinesModule_ProvidesMainDispatcherFactory
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.SongRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_GetAnnotationServiceClientFactory
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_GetDefaultClientFactory
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_GetMobileCdnClientFactory
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideCatalogServiceFactory
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogService
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.util.AppUpgrade
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.MediaPlayerUtil
import org.valnoria.ldsmusic.util.StartupUtil
import org.valnoria.ldsmusic.util.StylesUpdateUtil
import org.valnoria.ldsmusic.ux.catalogs.CatalogsViewModel
import org.valnoria.ldsmusic.ux.catalogs.CatalogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.catalogs.CatalogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.catalogs.GetCatalogsUiStateUseCase
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.downloads.DownloadsViewModel
import org.valnoria.ldsmusic.ux.downloads.DownloadsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.downloads.DownloadsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.language.LanguageViewModel
import org.valnoria.ldsmusic.ux.language.LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.language.LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.ldsmusic.ux.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.PlaylistsViewModel
import org.valnoria.ldsmusic.ux.playlist.PlaylistsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.PlaylistsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.edit.GetEditPlaylistUiStateUseCase
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.search.GetSearchUiStateUseCase
import org.valnoria.ldsmusic.ux.search.SearchViewModel
import org.valnoria.ldsmusic.ux.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.search.results.SearchResultsViewModel
import org.valnoria.ldsmusic.ux.search.results.SearchResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.search.results.SearchResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.SettingsViewModel
import org.valnoria.ldsmusic.ux.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.about.AboutViewModel
import org.valnoria.ldsmusic.ux.settings.about.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.about.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoViewModel
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.feedback.SendFeedbackViewModel
import org.valnoria.ldsmusic.ux.settings.feedback.SendFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.feedback.SendFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.signin.SignInActivity
import org.valnoria.ldsmusic.ux.signin.SignInActivityViewModel
import org.valnoria.ldsmusic.ux.signin.SignInActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.signin.SignInActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.songlist.SongListViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel
import org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.songs.SongsPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.ldsmusic.ux.startup.StartupViewModel
import org.valnoria.ldsmusic.ux.startup.StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.startup.StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.topics.GetTopicScreenUiStateUseCase
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.topics.TopicsViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.ux.video.VideoActivity
import org.valnoria.ldsmusic.ux.video.VideoViewModel
import org.valnoria.ldsmusic.ux.video.VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import org.valnoria.ldsmusic.ux.video.VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import org.valnoria.ldsmusic.work.CatalogUpdateWorker
import org.valnoria.ldsmusic.work.CatalogUpdateWorker_AssistedFactory
import org.valnoria.ldsmusic.work.CatalogUpdateWorker_Factory
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker_AssistedFactory
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker_Factory
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker_AssistedFactory
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker_Factory
import org.valnoria.ldsmusic.work.PlaylistSyncWorker
import org.valnoria.ldsmusic.work.PlaylistSyncWorker_AssistedFactory
import org.valnoria.ldsmusic.work.PlaylistSyncWorker_Factory
import org.valnoria.ldsmusic.work.StylesUpdateWorker
import org.valnoria.ldsmusic.work.StylesUpdateWorker_AssistedFactory
import org.valnoria.ldsmusic.work.StylesUpdateWorker_Factory
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.media.cast.CastManager
import org.valnoria.media.model.datastore.MediaLibraryPreferenceDataSource
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository
import org.valnoria.media.sleeptimer.MediaLibrarySleepTimer
import org.valnoria.media.ux.mediaplayer.GetAnchoredMediaPlayerUiStateUseCase
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.Hilt_MediaService
import org.valnoria.mobile.media.MediaService
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.media.ui.SleepTimerReceiver
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsDeviceUtil
import org.valnoria.mobile.util.LdsTimeUtil

@Suppress("UNCHECKED_CAST")
/** Dagger's check of a builder's required field, taking the builder's nullable fields. */
private fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
    // Throws IllegalStateException whose message is the class's canonical name followed by " must
    // be set"; for example, a build() with no context module names ApplicationContextModule. A
    // non-null value returns with no effect, which is why callers can use !! on the same field
    // right after this check.
    if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
}

/**
 * Holds the entry point builder() and nests every component and builder class; it keeps no state
 * of its own, and all state lives in the instances that builder() leads to.
 */
class DaggerApp_HiltComponents_SingletonC {

    companion object {
        /**
         * Returns a fresh Builder on each call, so two calls can produce two independent singleton
         * graphs, each with its own set of caches.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Collects the three modules before the root component is created; only
     * applicationContextModule has a setter, and the other two are filled with new instances
     * inside build().
     */
    class Builder {
        private var appModule: AppModule? = null
        private var applicationContextModule: ApplicationContextModule? = null
        private var webServiceModule: WebServiceModule? = null

        /**
         * Stores the module that holds the Application; the last call before build() wins, and
         * build() throws if this was never called.
         */
        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
            this.applicationContextModule = applicationContextModule
            return this
        }

        /**
         * The order here is: default for AppModule, the required check for the context module,
         * then the WebServiceModule default, so none of the non-null assertions in the return can
         * throw. Each call makes a new SingletonCImpl, whose constructor sets up all singleton
         * providers without building any bound object.
         */
        fun build(): App_HiltComponents.SingletonC {
            if (appModule == null) {
                appModule = AppModule()
            }
            checkBuilderRequirement(
                applicationContextModule,
                ApplicationContextModule::class.java
            )
            if (webServiceModule == null) {
                webServiceModule = WebServiceModule()
            }
            return SingletonCImpl(appModule!!, applicationContextModule!!, webServiceModule!!)
        }
    }

    /**
     * Creates the component that lives across configuration changes of one activity; it receives
     * only the root, so the result can reach the singletons and nothing activity-specific.
     */
    class ActivityRetainedCBuilder(
        private val singletonCImpl: SingletonCImpl
    ) : App_HiltComponents.ActivityRetainedC.Builder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        /**
         * build() checks that this was called; the component it returns is constructed from
         * singletonCImpl alone.
         */
        override fun savedStateHandleHolder(
            savedStateHandleHolder: SavedStateHandleHolder
        ): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = savedStateHandleHolder
            return this
        }

        /**
         * Each call returns a new ActivityRetainedCImpl, so each result has its own
         * RetainedLifecycleImpl cache.
         */
        override fun build(): ActivityRetainedComponent {
            checkBuilderRequirement(
                savedStateHandleHolder,
                SavedStateHandleHolder::class.java
            )
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }

    /**
     * Builds activity components that share one retained component; the activity must be supplied
     * through activity() before build().
     */
    class ActivityCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : App_HiltComponents.ActivityC.Builder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        /**
         * Throws IllegalStateException when activity() was never called; otherwise each call makes
         * a new ActivityCImpl over the same two parents.
         */
        override fun build(): ActivityComponent {
            checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    class FragmentCBuilder : App_HiltComponents.FragmentC.Builder {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var fragment: Fragment? = null
        private var singletonCImpl: SingletonCImpl? = null
    }

    class ViewWithFragmentCBuilder : App_HiltComponents.ViewWithFragmentC.Builder {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var fragmentCImpl: FragmentCImpl? = null
        private var singletonCImpl: SingletonCImpl? = null
        private var view: View? = null
    }

    class ViewCBuilder : App_HiltComponents.ViewC.Builder {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var singletonCImpl: SingletonCImpl? = null
        private var view: View? = null
    }

    /**
     * Collects the two inputs Hilt supplies when a view model is requested; a new builder is made
     * for each request, so nothing carries over between view models.
     */
    class ViewModelCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : App_HiltComponents.ViewModelC.Builder {
        private var savedStateHandle: SavedStateHandle? = null

        private var viewModelLifecycle: ViewModelLifecycle? = null

        /**
         * Stores the handle that every view model built by the resulting component receives
         * through viewModelCImpl.savedStateHandle.
         */
        override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = savedStateHandle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
                ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Both inputs must be set, or build() throws IllegalStateException naming the first
         * missing class, with savedStateHandle checked first; the !! afterwards therefore cannot
         * throw. Only the handle is passed into ViewModelCImpl.
         */
        override fun build(): ViewModelComponent {
            checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
        }
    }

    /**
     * Builds the component for an Android service; the root reference lets the result copy
     * singletons into the service's fields.
     */
    class ServiceCBuilder(
        private val singletonCImpl: SingletonCImpl
    ) : App_HiltComponents.ServiceC.Builder {
        private var service: Service? = null

        /**
         * MediaService is the one service this component injects.
         */
        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        /**
         * Throws IllegalStateException if service() was not called first; otherwise each call
         * returns a new ServiceCImpl over the same root.
         */
        override fun build(): ServiceComponent {
            checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl(singletonCImpl)
        }
    }

    class ViewWithFragmentCImpl : App_HiltComponents.ViewWithFragmentC() {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var fragmentCImpl: FragmentCImpl? = null
        private var singletonCImpl: SingletonCImpl? = null
        private var viewWithFragmentCImpl: ViewWithFragmentCImpl? = null
    }

    class FragmentCImpl : App_HiltComponents.FragmentC() {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var fragmentCImpl: FragmentCImpl? = null
        private var singletonCImpl: SingletonCImpl? = null
    }

    class ViewCImpl : App_HiltComponents.ViewC() {
        private var activityCImpl: ActivityCImpl? = null
        private var activityRetainedCImpl: ActivityRetainedCImpl? = null
        private var singletonCImpl: SingletonCImpl? = null
        private var viewCImpl: ViewCImpl? = null
    }

    /**
     * Activity-level component: it injects fields into the three activities it handles and gives
     * Hilt the view-model key set plus a way to build view-model components. It caches nothing
     * itself; every injected object except InternalIntents comes from the root's cached providers.
     */
    class ActivityCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : App_HiltComponents.ActivityC() {
        private val activityCImpl = this

        /**
         * Bundles the view-model key set with a fresh ViewModelCBuilder. Hilt's default view-model
         * factory uses the keys to decide which classes it creates, and uses the builder to make
         * one ViewModelCImpl per view model.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val viewModelKeys = getViewModelKeys()
            val builder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder)
        }

        /**
         * Returns a new builder on every call, tied to this activity's retained component, so view
         * models built through it see the same retained parent as the activity.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * Keys are class names, not Class objects; LazyClassKeyMap matches a requested Class
         * against them by name, so the view-model classes need not be loaded to build the map.
         * Only the presence of a key matters, because every value is the same true. The map is
         * rebuilt on each call, since getHiltInternalFactoryFactory calls this every time.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            // 26 equals the number of put calls below, one per view model.
            val line = ImmutableMap.builderWithExpectedSize<String, Boolean>(26)
            // The first key is read into a local, and the shared value b is reused for all puts. A
            // new view model needs a key here, a matching BindsModule entry in
            // getHiltViewModelMap, a provider field and a SwitchingProvider branch.
            val lazyClassKeyName = AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName
            val b = true
            line.put(lazyClassKeyName, b)
            line.put(AddSongsToPlaylistSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(AddSongsToPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(AppDevInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(CatalogItemsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(CatalogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(CreatePlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(DownloadsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(EditPlaylistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(FontsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(PlaylistSongsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(PlaylistsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(RemoteConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SearchResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SendFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SignInActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SongListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SongsByTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(SongsPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(TopicsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            line.put(VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, b)
            // buildOrThrow throws IllegalArgumentException on a duplicated key, so a put repeated
            // with an existing name fails at the first view-model request instead of being
            // silently merged.
            val map = line.buildOrThrow()
            return LazyClassKeyMap.of(map)
        }

        /**
         * Analytics is the root's cached instance, so every sign-in activity shares the same
         * object.
         */
        override fun injectSignInActivity(activity: SignInActivity) {
            activity.analytics = singletonCImpl.provideAnalyticsProvider.get()
        }

        /**
         * Creates a new InternalIntents for each activity instance; nothing from the graph is
         * passed into it.
         */
        override fun injectStartupActivity(activity: StartupActivity) {
            activity.internalIntents = InternalIntents()
        }

        /**
         * All three values are root singletons. playerApi and playerManager end up as the same
         * object, because the PlayerApi provider (id 47) returns the SMPlayerManager singleton.
         */
        override fun injectVideoActivity(activity: VideoActivity) {
            activity.deviceUtil = singletonCImpl.ldsDeviceUtilProvider.get()
            activity.playerManager = singletonCImpl.sMPlayerManagerProvider.get()
            activity.playerApi = singletonCImpl.providePlayerApiProvider.get()
        }
    }

    /**
     * Service-level component with a single injection target; it holds no caches and draws every
     * value from the root.
     */
    class ServiceCImpl(
        private val singletonCImpl: SingletonCImpl
    ) : App_HiltComponents.ServiceC() {
        private val serviceCImpl = this

        /**
         * settingsRepository, castManager, playerApi, mediaPlayerUtil and appScope are root
         * singletons; mainDispatcher comes straight from the coroutines module function on each
         * injection, with no provider in between.
         */
        override fun injectMediaService(service: MediaService) {
            service.settingsRepository = singletonCImpl.settingsRepositoryProvider.get()
            service.castManager = singletonCImpl.provideCastManagerProvider.get()
            service.playerApi = singletonCImpl.providePlayerApiProvider.get()
            service.mediaPlayerUtil = singletonCImpl.mediaPlayerUtilProvider.get()
            service.appScope = singletonCImpl.providesCoroutineScopeProvider.get()
            service.mainDispatcher = CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher()
        }
    }

    /**
     * One instance is built per view-model request and carries that request's SavedStateHandle.
     * The providers it sets up are not cached, so each get() constructs a new view model, and each
     * use-case method below constructs a new use case on every call.
     */
    class ViewModelCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val savedStateHandle: SavedStateHandle
    ) : App_HiltComponents.ViewModelC() {
        private val viewModelCImpl = this

        /**
         * Each lateinit provider is assigned in init with the index its SwitchingProvider branch
         * expects; reading one before init finishes would throw
         * UninitializedPropertyAccessException, but init runs inside the constructor.
         */
        internal lateinit var aboutViewModelProvider: Provider<AboutViewModel>

        internal lateinit var addSongsToPlaylistSearchViewModelProvider:
                Provider<AddSongsToPlaylistSearchViewModel>

        internal lateinit var addSongsToPlaylistViewModelProvider:
                Provider<AddSongsToPlaylistViewModel>

        internal lateinit var appDevInfoViewModelProvider: Provider<AppDevInfoViewModel>

        internal lateinit var catalogItemsViewModelProvider: Provider<CatalogItemsViewModel>

        internal lateinit var catalogsViewModelProvider: Provider<CatalogsViewModel>

        internal lateinit var createPlaylistViewModelProvider: Provider<CreatePlaylistViewModel>

        internal lateinit var downloadsViewModelProvider: Provider<DownloadsViewModel>

        internal lateinit var editPlaylistViewModelProvider: Provider<EditPlaylistViewModel>

        internal lateinit var fontsScreenViewModelProvider: Provider<FontsScreenViewModel>

        internal lateinit var languageViewModelProvider: Provider<LanguageViewModel>

        internal lateinit var mainViewModelProvider: Provider<MainViewModel>

        internal lateinit var playlistSongsViewModelProvider: Provider<PlaylistSongsViewModel>

        internal lateinit var playlistsViewModelProvider: Provider<PlaylistsViewModel>

        internal lateinit var remoteConfigViewModelProvider: Provider<RemoteConfigViewModel>

        internal lateinit var searchResultsViewModelProvider: Provider<SearchResultsViewModel>

        internal lateinit var searchViewModelProvider: Provider<SearchViewModel>

        internal lateinit var sendFeedbackViewModelProvider: Provider<SendFeedbackViewModel>

        internal lateinit var settingsViewModelProvider: Provider<SettingsViewModel>

        internal lateinit var signInActivityViewModelProvider: Provider<SignInActivityViewModel>

        internal lateinit var songListViewModelProvider: Provider<SongListViewModel>

        internal lateinit var songsByTopicViewModelProvider: Provider<SongsByTopicViewModel>

        internal lateinit var songsPagerViewModelProvider: Provider<SongsPagerViewModel>

        internal lateinit var startupViewModelProvider: Provider<StartupViewModel>

        internal lateinit var topicsViewModelProvider: Provider<TopicsViewModel>

        internal lateinit var videoViewModelProvider: Provider<VideoViewModel>

        /**
         * Maps an integer index to one view-model constructor call; the indexes 0 to 25 follow the
         * alphabetical order of the fields above. Dependencies come from two places: cached
         * singletons through singletonCImpl providers, and fresh use cases through viewModelCImpl
         * methods.
         */
        class SwitchingProvider<T>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl,
            private val viewModelCImpl: ViewModelCImpl,
            private val id: Int
        ) : Provider<T> {
            // The unchecked cast to T is erased at run time, so pairing an index with the wrong
            // provider field is not caught here; it shows up as a ClassCastException where the
            // caller uses the result. An unknown index throws AssertionError carrying that index.
            override fun get(): T {
                when (id) {
                    // Needs only two singletons and no handle.
                    0 -> return AboutViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.devSettingsRepositoryProvider.get()) as T
                    // The add-songs use case and three filter-chip use cases are built fresh here;
                    // the handle is the one passed to this component's builder.
                    1 -> return AddSongsToPlaylistSearchViewModel(viewModelCImpl.addSongsToPlaylistUseCase(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get(), viewModelCImpl.savedStateHandle,
                            singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase(),
                            viewModelCImpl.topicsFilterChipsUseCase()) as T
                    2 -> return AddSongsToPlaylistViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            viewModelCImpl.savedStateHandle) as T
                    // Takes the Application, read straight from the context module on each call,
                    // plus an IO dispatcher from the module function rather than from a cached
                    // provider.
                    3 -> return AppDevInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.ldsDeviceUtilProvider.get(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher(),
                            singletonCImpl.ldsUiUtilProvider.get()) as T
                    // installCatalogWhenNeededUseCase() and playAllUseCase() each build a new
                    // object tree; playAllUseCase alone creates one GetAudioItemUseCase and one
                    // PlayPagedItemsUseCase.
                    4 -> return CatalogItemsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            viewModelCImpl.installCatalogWhenNeededUseCase(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            viewModelCImpl.playAllUseCase(), viewModelCImpl.savedStateHandle,
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get()) as T
                    // getCatalogsUiStateUseCaseProvider is cached at the root, unlike most use
                    // cases in this class, so every catalogs view model shares one
                    // GetCatalogsUiStateUseCase.
                    5 -> return CatalogsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            viewModelCImpl.installCatalogWhenNeededUseCase(),
                            singletonCImpl.remoteConfigProvider.get(), viewModelCImpl.savedStateHandle,
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.getCatalogsUiStateUseCaseProvider.get()) as T
                    // copyToPlaylistUseCase() builds its own AddSongsToPlaylistUseCase inside, so
                    // this view model gets one AddSongToPlaylistUseCase and one separate
                    // AddSongsToPlaylistUseCase.
                    6 -> return CreatePlaylistViewModel(viewModelCImpl.addSongToPlaylistUseCase(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get(),
                            viewModelCImpl.copyToPlaylistUseCase(),
                            singletonCImpl.settingsRepositoryProvider.get(), viewModelCImpl.savedStateHandle) as T
                    // Arguments are positional and must follow the DownloadsViewModel constructor
                    // order; playDownloadsUseCase() is requested only here.
                    7 -> return DownloadsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase(),
                            viewModelCImpl.playDownloadsUseCase(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.topicsFilterChipsUseCase()) as T
                    // The edit-playlist state use case comes from a cached root provider and is
                    // shared across edit screens, while the handle is per view model.
                    8 -> return EditPlaylistViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            viewModelCImpl.savedStateHandle, singletonCImpl.getEditPlaylistUiStateUseCaseProvider.get()) as T
                    // Gets the app-wide coroutine scope and okio's system FileSystem, both cached
                    // at the root, and a fresh IO dispatcher from the module function.
                    9 -> return FontsScreenViewModel(singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.provideFileSystemProvider.get(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher(),
                            singletonCImpl.provideFileUtilProvider.get()) as T
                    // Receives both the app-wide scope from id 0 and this component's handle,
                    // along with the assets and catalog utilities that are also root singletons.
                    10 -> return LanguageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogUtilProvider.get(),
                            viewModelCImpl.installCatalogWhenNeededUseCase(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.languageRepositoryProvider.get(), viewModelCImpl.savedStateHandle,
                            singletonCImpl.settingsRepositoryProvider.get()) as T
                    // Builds six use cases fresh: play all, download remove, song and cancel,
                    // anchored player state, and filtered play. It also combines an IO dispatcher
                    // from the module function with the app scope.
                    11 -> return MainViewModel(singletonCImpl.providePlayerApiProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.assetsUtilProvider.get(),
                            viewModelCImpl.playAllUseCase(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.downloadSongUseCase(),
                            viewModelCImpl.downloadCancelUseCase(),
                            viewModelCImpl.getAnchoredMediaPlayerUiStateUseCase(),
                            singletonCImpl.workSchedulerProvider.get(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            viewModelCImpl.playFilteredAudioUseCase(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher(),
                            singletonCImpl.providesCoroutineScopeProvider.get()) as T
                    // Worked count for one PlaylistSongsViewModel: playLast, playNext,
                    // playPlaylist, playSong and featuresFilterChips each call
                    // getAudioItemUseCase(), giving five GetAudioItemUseCase instances.
                    // selectItemMediaTypeUseCase() runs once directly and once each inside
                    // playLast, playNext and playSong, giving four.
                    12 -> return PlaylistSongsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.downloadSongUseCase(),
                            viewModelCImpl.downloadPlaylistUseCase(),
                            viewModelCImpl.playLastUseCase(),
                            singletonCImpl.playlistRepositoryProvider.get(),
                            viewModelCImpl.playNextUseCase(),
                            viewModelCImpl.playPlaylistUseCase(), viewModelCImpl.playSongUseCase(),
                            viewModelCImpl.savedStateHandle, singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.selectItemMediaTypeUseCase(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase(),
                            viewModelCImpl.topicsFilterChipsUseCase(),
                            singletonCImpl.assetsUtilProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.playlistShareProcessorProvider.get(),
                            singletonCImpl.accountUtilProvider.get(),
                            singletonCImpl.networkUtilProvider.get(),
                            singletonCImpl.playlistShareProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get()) as T
                    // playlistSync, workScheduler, playlistShare, playlistShareProcessor and
                    // networkUtil are all root singletons; only the two playlist use cases are
                    // new.
                    13 -> return PlaylistsViewModel(viewModelCImpl.addSongToPlaylistUseCase(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get(),
                            viewModelCImpl.copyToPlaylistUseCase(), viewModelCImpl.savedStateHandle,
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.accountUtilProvider.get(),
                            singletonCImpl.workSchedulerProvider.get(),
                            singletonCImpl.playlistSyncProvider.get(),
                            singletonCImpl.playlistShareProvider.get(),
                            singletonCImpl.playlistShareProcessorProvider.get(),
                            singletonCImpl.networkUtilProvider.get()) as T
                    // The smallest case: one cached RemoteConfig.
                    14 -> return RemoteConfigViewModel(singletonCImpl.remoteConfigProvider.get()) as T
                    // Takes four filter-chip use cases, including the collections one, which no
                    // other view model here requests.
                    15 -> return SearchResultsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(), viewModelCImpl.savedStateHandle,
                            viewModelCImpl.collectionsFilterChipsUseCase(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase(),
                            viewModelCImpl.topicsFilterChipsUseCase(),
                            viewModelCImpl.playAllUseCase()) as T
                    // getSearchUiStateUseCase() is built per view model, unlike the catalogs and
                    // edit-playlist state use cases, which come from root providers.
                    16 -> return SearchViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            viewModelCImpl.savedStateHandle, viewModelCImpl.getSearchUiStateUseCase()) as T
                    // FeedbackRemoteConfigSync and RemoteConfig are both root singletons, so every
                    // feedback screen sees the same two objects.
                    17 -> return SendFeedbackViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.devSettingsRepositoryProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.provideFeedbackRemoteConfigSyncProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get(),
                            singletonCImpl.remoteConfigProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get()) as T
                    // Account, dev settings, language, remote config, settings and playlist sync
                    // are all root singletons; nothing fresh is built for this view model.
                    18 -> return SettingsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.accountUtilProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.devSettingsRepositoryProvider.get(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            singletonCImpl.remoteConfigProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.playlistSyncProvider.get()) as T
                    // The AuthenticationManager is the root singleton built from the OAuth
                    // configuration of id 43, the same one the annotation client at id 41
                    // receives.
                    19 -> return SignInActivityViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.provideAuthenticationManagerProvider.get()) as T
                    // Worked count: playAll, playLast, playNext, playSong and featuresFilterChips
                    // each create a GetAudioItemUseCase, five in all, and
                    // downloadPublicationUseCase() adds one IfNetworkAvailableUseCase.
                    20 -> return SongListViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get(),
                            viewModelCImpl.addSongsToPlaylistUseCase(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.downloadPublicationUseCase(),
                            viewModelCImpl.installCatalogWhenNeededUseCase(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            viewModelCImpl.playAllUseCase(), viewModelCImpl.playLastUseCase(),
                            viewModelCImpl.playNextUseCase(), viewModelCImpl.playSongUseCase(),
                            viewModelCImpl.savedStateHandle, viewModelCImpl.selectItemMediaTypeUseCase(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase(),
                            viewModelCImpl.topicsFilterChipsUseCase(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    // Shaped like SongListViewModel but without topic chips, the add-songs use
                    // case, catalog install or the work scheduler, and it takes the song download
                    // and cancel use cases instead of publication download.
                    21 -> return SongsByTopicViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.downloadSongUseCase(),
                            viewModelCImpl.downloadCancelUseCase(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            viewModelCImpl.playAllUseCase(), viewModelCImpl.playLastUseCase(),
                            viewModelCImpl.playNextUseCase(), viewModelCImpl.playSongUseCase(),
                            viewModelCImpl.savedStateHandle, viewModelCImpl.selectItemMediaTypeUseCase(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.audioTypesFilterChipsUseCase(),
                            viewModelCImpl.featuresFilterChipsUserCase()) as T
                    // songRepositoryProvider (id 35) already depends on the assets, catalog and
                    // downloaded-catalog singletons, and those same instances are also passed here
                    // directly.
                    22 -> return SongsPagerViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            viewModelCImpl.downloadRemoveUseCase(),
                            viewModelCImpl.downloadSongUseCase(),
                            viewModelCImpl.downloadCancelUseCase(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get(),
                            viewModelCImpl.installCatalogWhenNeededUseCase(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            viewModelCImpl.playLastUseCase(), viewModelCImpl.playNextUseCase(),
                            viewModelCImpl.playSongUseCase(),
                            singletonCImpl.playlistRepositoryProvider.get(), viewModelCImpl.savedStateHandle,
                            viewModelCImpl.selectItemMediaTypeUseCase(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.songRepositoryProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get()) as T
                    // Startup needs the download manager helper, the catalog database repository
                    // directly, and startupUtil; the first build of startupUtil (id 61) also
                    // builds the styles update util and the language repository if they are not
                    // yet cached.
                    23 -> return StartupViewModel(singletonCImpl.provideDownloadManagerHelperProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogDatabaseRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.catalogUtilProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.startupUtilProvider.get(),
                            singletonCImpl.ldsTimeUtilProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    // getTopicScreenUiStateUseCase() is built fresh and needs only the catalog
                    // repository.
                    24 -> return TopicsViewModel(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            viewModelCImpl.getTopicScreenUiStateUseCase()) as T
                    // The handle comes first, then analytics and the cast manager; the cast
                    // manager is the same object MediaService receives.
                    25 -> return VideoViewModel(viewModelCImpl.savedStateHandle,
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.provideCastManagerProvider.get()) as T
                    else -> throw AssertionError(id)
                }
            }
        }

        /**
         * Index n here must match branch n in SwitchingProvider.get. Passing this gives each
         * provider the current component, so fresh use cases and the handle come from the
         * component whose builder received them.
         */
        init {
            this.aboutViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 0)
            this.addSongsToPlaylistSearchViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 1)
            this.addSongsToPlaylistViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 2)
            this.appDevInfoViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 3)
            this.catalogItemsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 4)
            this.catalogsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 5)
            this.createPlaylistViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 6)
            this.downloadsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 7)
            this.editPlaylistViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 8)
            this.fontsScreenViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 9)
            this.languageViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 10)
            this.mainViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 11)
            this.playlistSongsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 12)
            this.playlistsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 13)
            this.remoteConfigViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 14)
            this.searchResultsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 15)
            this.searchViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 16)
            this.sendFeedbackViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 17)
            this.settingsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 18)
            this.signInActivityViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 19)
            this.songListViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 20)
            this.songsByTopicViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 21)
            this.songsPagerViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 22)
            this.startupViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 23)
            this.topicsViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 24)
            this.videoViewModelProvider =
                    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 25)
        }

        /**
         * The values are the uncached providers, so Hilt calls get() once for each view model it
         * needs. The keys use the BindsModule names and must cover the same classes as
         * getViewModelKeys; the final cast widens the element type after building with out
         * ViewModel.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
            val line = ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<out ViewModel>>(26)
            line.put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aboutViewModelProvider)
            line.put(AddSongsToPlaylistSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    addSongsToPlaylistSearchViewModelProvider)
            line.put(AddSongsToPlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    addSongsToPlaylistViewModelProvider)
            line.put(AppDevInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    appDevInfoViewModelProvider)
            line.put(CatalogItemsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    catalogItemsViewModelProvider)
            line.put(CatalogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    catalogsViewModelProvider)
            line.put(CreatePlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    createPlaylistViewModelProvider)
            line.put(DownloadsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    downloadsViewModelProvider)
            line.put(EditPlaylistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    editPlaylistViewModelProvider)
            line.put(FontsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    fontsScreenViewModelProvider)
            line.put(LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    languageViewModelProvider)
            line.put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider)
            line.put(PlaylistSongsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    playlistSongsViewModelProvider)
            line.put(PlaylistsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    playlistsViewModelProvider)
            line.put(RemoteConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    remoteConfigViewModelProvider)
            line.put(SearchResultsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    searchResultsViewModelProvider)
            line.put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchViewModelProvider)
            line.put(SendFeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    sendFeedbackViewModelProvider)
            line.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    settingsViewModelProvider)
            line.put(SignInActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    signInActivityViewModelProvider)
            line.put(SongListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    songListViewModelProvider)
            line.put(SongsByTopicViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    songsByTopicViewModelProvider)
            line.put(SongsPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    songsPagerViewModelProvider)
            line.put(StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                    startupViewModelProvider)
            line.put(TopicsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, topicsViewModelProvider)
            line.put(VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoViewModelProvider)
            val map = line.buildOrThrow()
            return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
        }

        /**
         * Empty, so none of these view models is built through an assisted factory; creation goes
         * through the provider map above.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
            return ImmutableMap.of()
        }

        /**
         * Built fresh on each call; the scope it receives is the app-wide one from id 0, not a
         * view-model scope.
         */
        fun addSongToPlaylistUseCase(): AddSongToPlaylistUseCase {
            return AddSongToPlaylistUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.catalogRepositoryProvider.get(),
                    singletonCImpl.playlistRepositoryProvider.get())
        }

        /**
         * Differs from the single-song variant by also taking an IO dispatcher;
         * copyToPlaylistUseCase() calls this method too.
         */
        fun addSongsToPlaylistUseCase(): AddSongsToPlaylistUseCase {
            return AddSongsToPlaylistUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.catalogRepositoryProvider.get(),
                    CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher(),
                    singletonCImpl.playlistRepositoryProvider.get())
        }

        /**
         * Each call builds a new instance over the same four root singletons; five view models
         * request it (indexes 4, 5, 10, 20 and 22).
         */
        fun installCatalogWhenNeededUseCase(): InstallCatalogWhenNeededUseCase {
            return InstallCatalogWhenNeededUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.assetsUtilProvider.get(),
                    singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                    singletonCImpl.languageRepositoryProvider.get())
        }

        /**
         * Assembles a small tree of one new GetAudioItemUseCase and one new PlayPagedItemsUseCase,
         * plus the cached catalog repository, player API and pager queue.
         */
        fun playAllUseCase(): PlayAllUseCase {
            return PlayAllUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get(), playPagedItemsUseCase())
        }

        /**
         * The same AppDataRepository singleton fills both repository slots of the constructor.
         */
        fun downloadRemoveUseCase(): DownloadRemoveUseCase {
            return DownloadRemoveUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.appDataRepositoryProvider.get(),
                    singletonCImpl.appDataRepositoryProvider.get())
        }

        /**
         * Includes a new IfNetworkAvailableUseCase on each call; scheduling goes through the
         * shared WorkScheduler.
         */
        fun downloadSongUseCase(): DownloadSongUseCase {
            return DownloadSongUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    singletonCImpl.provideFileUtilProvider.get(),
                    singletonCImpl.appDataRepositoryProvider.get(),
                    singletonCImpl.workSchedulerProvider.get(), ifNetworkAvailableUseCase())
        }

        /**
         * Needs only the app data repository and the work scheduler, both shared singletons.
         */
        fun downloadCancelUseCase(): DownloadCancelUseCase {
            return DownloadCancelUseCase(singletonCImpl.appDataRepositoryProvider.get(),
                    singletonCImpl.workSchedulerProvider.get())
        }

        /**
         * The sleep timer (id 57) is itself built from the player repository passed here, so both
         * arguments refer to one MediaLibraryPlayerRepository.
         */
        fun getAnchoredMediaPlayerUiStateUseCase(): GetAnchoredMediaPlayerUiStateUseCase {
            return GetAnchoredMediaPlayerUiStateUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.mediaLibraryPlayerRepositoryProvider.get(),
                    singletonCImpl.provideCastManagerProvider.get(),
                    singletonCImpl.mediaLibrarySleepTimerProvider.get())
        }

        /**
         * Same dependency shape as playAllUseCase(), so it gets its own GetAudioItemUseCase and
         * PlayPagedItemsUseCase.
         */
        fun playFilteredAudioUseCase(): PlayFilteredAudioUseCase {
            return PlayFilteredAudioUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get(), playPagedItemsUseCase())
        }

        /**
         * Called from most play and filter use cases, so one view model can hold several separate
         * instances of this class.
         */
        fun getAudioItemUseCase(): GetAudioItemUseCase {
            return GetAudioItemUseCase(singletonCImpl.appDataRepositoryProvider.get(),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.catalogRepositoryProvider.get())
        }

        /**
         * Gets the main dispatcher from the module function on each call, along with the app
         * scope.
         */
        fun playPagedItemsUseCase(): PlayPagedItemsUseCase {
            return PlayPagedItemsUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher(),
                    singletonCImpl.catalogRepositoryProvider.get(),
                    singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get())
        }

        /**
         * Same dependencies as downloadSongUseCase(), including its own IfNetworkAvailableUseCase.
         */
        fun downloadPublicationUseCase(): DownloadPublicationUseCase {
            return DownloadPublicationUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    singletonCImpl.provideFileUtilProvider.get(),
                    singletonCImpl.appDataRepositoryProvider.get(),
                    singletonCImpl.workSchedulerProvider.get(), ifNetworkAvailableUseCase())
        }

        /**
         * Combines the main dispatcher with the cached NetworkUtil, whose id 18 branch looked up
         * the connectivity service once.
         */
        fun ifNetworkAvailableUseCase(): IfNetworkAvailableUseCase {
            return IfNetworkAvailableUseCase(CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher(),
                    singletonCImpl.networkUtilProvider.get())
        }

        /**
         * Builds its own GetAudioItemUseCase and SelectItemMediaTypeUseCase; playNextUseCase() has
         * the identical dependency list.
         */
        fun playLastUseCase(): PlayLastUseCase {
            return PlayLastUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    selectItemMediaTypeUseCase(), singletonCImpl.pagerQueueRepositoryProvider.get())
        }

        /**
         * Needs only the catalog repository, yet the play use cases build it several times per
         * view model.
         */
        fun selectItemMediaTypeUseCase(): SelectItemMediaTypeUseCase {
            return SelectItemMediaTypeUseCase(singletonCImpl.catalogRepositoryProvider.get())
        }

        fun playNextUseCase(): PlayNextUseCase {
            return PlayNextUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    selectItemMediaTypeUseCase(), singletonCImpl.pagerQueueRepositoryProvider.get())
        }

        /**
         * Same shape as playAllUseCase(), with its own GetAudioItemUseCase and
         * PlayPagedItemsUseCase.
         */
        fun playPlaylistUseCase(): PlayPlaylistUseCase {
            return PlayPlaylistUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get(), playPagedItemsUseCase())
        }

        /**
         * Uses the SMDownloadManager singleton from id 11 rather than the work scheduler directly.
         */
        fun downloadPlaylistUseCase(): DownloadPlaylistUseCase {
            return DownloadPlaylistUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.sMDownloadManagerProvider.get(), ifNetworkAvailableUseCase())
        }

        /**
         * The argument order differs from playLast and playNext: the catalog repository comes
         * second and the media-type selector comes last.
         */
        fun playSongUseCase(): PlaySongUseCase {
            return PlaySongUseCase(singletonCImpl.providesCoroutineScopeProvider.get(),
                    singletonCImpl.catalogRepositoryProvider.get(), getAudioItemUseCase(),
                    singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get(), selectItemMediaTypeUseCase())
        }

        /**
         * Takes the repository first, then a freshly built AddSongsToPlaylistUseCase, then the app
         * scope.
         */
        fun copyToPlaylistUseCase(): CopyToPlaylistUseCase {
            return CopyToPlaylistUseCase(singletonCImpl.playlistRepositoryProvider.get(),
                    addSongsToPlaylistUseCase(), singletonCImpl.providesCoroutineScopeProvider.get())
        }

        /**
         * Needs only analytics and settings, both shared singletons.
         */
        fun getSearchUiStateUseCase(): GetSearchUiStateUseCase {
            return GetSearchUiStateUseCase(singletonCImpl.provideAnalyticsProvider.get(),
                    singletonCImpl.settingsRepositoryProvider.get())
        }

        /**
         * The collections, audio-type and topics chip use cases share the shape of the Application
         * plus the catalog repository.
         */
        fun collectionsFilterChipsUseCase(): CollectionsFilterChipsUseCase {
            return CollectionsFilterChipsUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.catalogRepositoryProvider.get())
        }

        fun audioTypesFilterChipsUseCase(): AudioTypesFilterChipsUseCase {
            return AudioTypesFilterChipsUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.catalogRepositoryProvider.get())
        }

        /**
         * Unlike the other chip use cases, this one also takes a new GetAudioItemUseCase.
         */
        fun featuresFilterChipsUserCase(): FeaturesFilterChipsUserCase {
            return FeaturesFilterChipsUserCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.catalogRepositoryProvider.get(), getAudioItemUseCase())
        }

        fun topicsFilterChipsUseCase(): TopicsFilterChipsUseCase {
            return TopicsFilterChipsUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                    singletonCImpl.catalogRepositoryProvider.get())
        }

        fun getTopicScreenUiStateUseCase(): GetTopicScreenUiStateUseCase {
            return GetTopicScreenUiStateUseCase(singletonCImpl.catalogRepositoryProvider.get())
        }

        /**
         * Only DownloadsViewModel (index 7) asks for this.
         */
        fun playDownloadsUseCase(): PlayDownloadsUseCase {
            return PlayDownloadsUseCase(singletonCImpl.catalogRepositoryProvider.get(),
                    getAudioItemUseCase(), singletonCImpl.providePlayerApiProvider.get(),
                    singletonCImpl.pagerQueueRepositoryProvider.get(), playPagedItemsUseCase())
        }
    }

    /**
     * Lives across configuration changes of an activity under Hilt; its one cached object is the
     * RetainedLifecycleImpl, and every activity component it builds reaches the same singletons.
     */
    class ActivityRetainedCImpl(
        private val singletonCImpl: SingletonCImpl
    ) : App_HiltComponents.ActivityRetainedC() {
        private val activityRetainedCImpl = this

        /**
         * DoubleCheck caches the lifecycle, so repeated getActivityRetainedLifecycle() calls on
         * one component return the same RetainedLifecycleImpl, while another ActivityRetainedCImpl
         * gets its own.
         */
        internal val provideActivityRetainedLifecycleProvider: Provider<RetainedLifecycleImpl>

        init {
            this.provideActivityRetainedLifecycleProvider =
                    DoubleCheck.provider<RetainedLifecycleImpl>(SwitchingProvider(singletonCImpl, this))
        }

        /**
         * A new builder on each call; activities built from it share this component's lifecycle.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        override fun getActivityRetainedLifecycle(): RetainedLifecycleImpl {
            return provideActivityRetainedLifecycleProvider.get()
        }

        /**
         * Has a single branch, for the retained lifecycle; id is always 0 here.
         */
        class SwitchingProvider<T>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl
        ) : Provider<T> {
            private val id: Int = 0

            override fun get(): T {
                if (id != 0) {
                    throw AssertionError(id)
                }
                // Returns a new RetainedLifecycleImpl each time get() runs; the DoubleCheck
                // wrapper makes that happen once per component.
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * Root of the graph: holds the three modules and one provider field per shared binding.
     * Constructing it creates the providers but no bound objects; each object is built on its
     * first get() and pulls its dependencies through the same providers, so build order follows
     * first use rather than field order.
     */
    class SingletonCImpl(
        private val appModule: AppModule,
        internal val applicationContextModule: ApplicationContextModule,
        private val webServiceModule: WebServiceModule
    ) : App_HiltComponents.SingletonC() {
        private val singletonCImpl = this

        /**
         * Most fields are DoubleCheck wrappers, which build once under a lock and return the
         * cached result afterwards. The seven worker-factory fields use SingleCheck, which caches
         * without locking and may build more than once if two threads race on the first call.
         */
        internal val providesCoroutineScopeProvider: Provider<CoroutineScope>
        internal val provideDownloadManagerHelperProvider: Provider<DownloadManagerHelper>
        internal val devicePreferenceDataSourceProvider: Provider<DevicePreferenceDataSource>
        internal val userPreferenceDataSourceProvider: Provider<UserPreferenceDataSource>
        internal val settingsRepositoryProvider: Provider<SettingsRepository>
        internal val provideFileSystemProvider: Provider<FileSystem>
        internal val provideFileUtilProvider: Provider<FileUtil>
        internal val catalogDatabaseRepositoryProvider: Provider<CatalogDatabaseRepository>
        internal val catalogRepositoryProvider: Provider<CatalogRepository>
        internal val appDatabaseWrapperProvider: Provider<AppDatabaseWrapper>
        internal val appDataRepositoryProvider: Provider<AppDataRepository>
        internal val provideJsonProvider: Provider<Json>
        internal val devPreferenceDataSourceProvider: Provider<DevPreferenceDataSource>
        internal val devSettingsRepositoryProvider: Provider<DevSettingsRepository>
        internal val remoteConfigProvider: Provider<RemoteConfig>
        internal val provideCatalogServiceProvider: Provider<CatalogService>
        internal val catalogServiceUtilProvider: Provider<CatalogServiceUtil>
        internal val networkUtilProvider: Provider<NetworkUtil>
        internal val workSchedulerProvider: Provider<WorkScheduler>
        internal val sMDownloadManagerProvider: Provider<SMDownloadManager>
        internal val downloadedCatalogRepositoryProvider: Provider<DownloadedCatalogRepository>
        /**
         * Three HttpClient providers share one type (default, mobile CDN and annotation client);
         * only the field name tells them apart, so swapping two of them would still compile.
         */
        internal val getDefaultClientProvider: Provider<HttpClient>
        internal val languageRemoteDataSourceProvider: Provider<LanguageRemoteDataSource>
        internal val languageRepositoryProvider: Provider<LanguageRepository>
        internal val assetsUtilProvider: Provider<AssetsUtil>
        internal val userDataDatabaseWrapperProvider: Provider<UserDataDatabaseWrapper>
        internal val ldsDeviceUtilProvider: Provider<LdsDeviceUtil>
        internal val provideAnalyticsProvider: Provider<Analytics>
        internal val playlistRepositoryProvider: Provider<PlaylistRepository>
        internal val getMobileCdnClientProvider: Provider<HttpClient>
        internal val mobileCdnServiceProvider: Provider<MobileCdnService>
        internal val catalogUtilProvider: Provider<CatalogUtil>
        internal val catalogUpdateWorker_AssistedFactoryProvider: Provider<CatalogUpdateWorker_AssistedFactory>
        internal val downloadProcessorWorker_AssistedFactoryProvider: Provider<DownloadProcessorWorker_AssistedFactory>
        internal val songRepositoryProvider: Provider<SongRepository>
        internal val downloadPublicationWorker_AssistedFactoryProvider: Provider<DownloadPublicationWorker_AssistedFactory>
        internal val initialContentDownloaderWorker_AssistedFactoryProvider:
                Provider<InitialContentDownloaderWorker_AssistedFactory>
        internal val languagesUpdateWorker_AssistedFactoryProvider: Provider<LanguagesUpdateWorker_AssistedFactory>
        internal val provideOauthConfigurationProvider: Provider<OauthConfiguration>
        internal val provideAuthenticationManagerProvider: Provider<AuthenticationManager>
        internal val getAnnotationServiceClientProvider: Provider<HttpClient>
        internal val getAnnotationServiceProvider: Provider<AnnotationPlaylistService>
        internal val playlistSyncProcessorProvider: Provider<PlaylistSyncProcessor>
        internal val playlistSyncProvider: Provider<PlaylistSync>
        internal val playlistSyncWorker_AssistedFactoryProvider: Provider<PlaylistSyncWorker_AssistedFactory>
        internal val stylesUpdateUtilProvider: Provider<StylesUpdateUtil>
        internal val stylesUpdateWorker_AssistedFactoryProvider: Provider<StylesUpdateWorker_AssistedFactory>
        internal val sMPlayerManagerProvider: Provider<SMPlayerManager>
        internal val providePlayerApiProvider: Provider<PlayerApi>
        internal val mediaLibraryPreferenceDataSourceProvider: Provider<MediaLibraryPreferenceDataSource>
        internal val mediaLibraryPlayerRepositoryProvider: Provider<MediaLibraryPlayerRepository>
        internal val ldsUiUtilProvider: Provider<LdsUiUtil>
        internal val pagerQueueRepositoryProvider: Provider<PagerQueueRepository>
        internal val accountUtilProvider: Provider<AccountUtil>
        internal val getCatalogsUiStateUseCaseProvider: Provider<GetCatalogsUiStateUseCase>
        internal val getEditPlaylistUiStateUseCaseProvider: Provider<GetEditPlaylistUiStateUseCase>
        internal val provideCastManagerProvider: Provider<CastManager>
        internal val mediaLibrarySleepTimerProvider: Provider<MediaLibrarySleepTimer>
        internal val playlistShareProcessorProvider: Provider<PlaylistShareProcessor>
        internal val playlistShareProvider: Provider<PlaylistShare>
        internal val provideFeedbackRemoteConfigSyncProvider: Provider<FeedbackRemoteConfigSync>
        internal val startupUtilProvider: Provider<StartupUtil>
        internal val ldsTimeUtilProvider: Provider<LdsTimeUtil>
        internal val mediaPlayerUtilProvider: Provider<MediaPlayerUtil>

        /**
         * Field order does not have to follow dependency order, because no provider calls get()
         * during init, but every field must be assigned before the first get(), since the branches
         * read other fields. The ids do not follow field order; for example
         * settingsRepositoryProvider uses 4 but is set after ids 5 and 6, so an id must be changed
         * here and in its branch together.
         */
        init {
            providesCoroutineScopeProvider = DoubleCheck.provider<CoroutineScope>(SwitchingProvider(this, 0))
            provideDownloadManagerHelperProvider = DoubleCheck.provider<DownloadManagerHelper>(SwitchingProvider(this, 1))
            devicePreferenceDataSourceProvider = DoubleCheck.provider<DevicePreferenceDataSource>(SwitchingProvider(this, 5))
            userPreferenceDataSourceProvider = DoubleCheck.provider<UserPreferenceDataSource>(SwitchingProvider(this, 6))
            settingsRepositoryProvider = DoubleCheck.provider<SettingsRepository>(SwitchingProvider(this, 4))
            provideFileSystemProvider = DoubleCheck.provider<FileSystem>(SwitchingProvider(this, 9))
            provideFileUtilProvider = DoubleCheck.provider<FileUtil>(SwitchingProvider(this, 10))
            catalogDatabaseRepositoryProvider = DoubleCheck.provider<CatalogDatabaseRepository>(SwitchingProvider(this, 8))
            catalogRepositoryProvider = DoubleCheck.provider<CatalogRepository>(SwitchingProvider(this, 7))
            appDatabaseWrapperProvider = DoubleCheck.provider<AppDatabaseWrapper>(SwitchingProvider(this, 3))
            appDataRepositoryProvider = DoubleCheck.provider<AppDataRepository>(SwitchingProvider(this, 2))
            provideJsonProvider = DoubleCheck.provider<Json>(SwitchingProvider(this, 14))
            devPreferenceDataSourceProvider = DoubleCheck.provider<DevPreferenceDataSource>(SwitchingProvider(this, 17))
            devSettingsRepositoryProvider = DoubleCheck.provider<DevSettingsRepository>(SwitchingProvider(this, 16))
            remoteConfigProvider = DoubleCheck.provider<RemoteConfig>(SwitchingProvider(this, 15))
            provideCatalogServiceProvider = DoubleCheck.provider<CatalogService>(SwitchingProvider(this, 13))
            catalogServiceUtilProvider = DoubleCheck.provider<CatalogServiceUtil>(SwitchingProvider(this, 12))
            networkUtilProvider = DoubleCheck.provider<NetworkUtil>(SwitchingProvider(this, 18))
            workSchedulerProvider = DoubleCheck.provider<WorkScheduler>(SwitchingProvider(this, 19))
            sMDownloadManagerProvider = DoubleCheck.provider<SMDownloadManager>(SwitchingProvider(this, 11))
            downloadedCatalogRepositoryProvider = DoubleCheck.provider<DownloadedCatalogRepository>(SwitchingProvider(this, 23))
            getDefaultClientProvider = DoubleCheck.provider<HttpClient>(SwitchingProvider(this, 24))
            languageRemoteDataSourceProvider = DoubleCheck.provider<LanguageRemoteDataSource>(SwitchingProvider(this, 26))
            languageRepositoryProvider = DoubleCheck.provider<LanguageRepository>(SwitchingProvider(this, 25))
            assetsUtilProvider = DoubleCheck.provider<AssetsUtil>(SwitchingProvider(this, 22))
            userDataDatabaseWrapperProvider = DoubleCheck.provider<UserDataDatabaseWrapper>(SwitchingProvider(this, 21))
            ldsDeviceUtilProvider = DoubleCheck.provider<LdsDeviceUtil>(SwitchingProvider(this, 28))
            provideAnalyticsProvider = DoubleCheck.provider<Analytics>(SwitchingProvider(this, 27))
            playlistRepositoryProvider = DoubleCheck.provider<PlaylistRepository>(SwitchingProvider(this, 20))
            getMobileCdnClientProvider = DoubleCheck.provider<HttpClient>(SwitchingProvider(this, 30))
            mobileCdnServiceProvider = DoubleCheck.provider<MobileCdnService>(SwitchingProvider(this, 29))
            catalogUtilProvider = DoubleCheck.provider<CatalogUtil>(SwitchingProvider(this, 32))
            catalogUpdateWorker_AssistedFactoryProvider = SingleCheck.provider<CatalogUpdateWorker_AssistedFactory>(SwitchingProvider(this, 31))
            downloadProcessorWorker_AssistedFactoryProvider = SingleCheck.provider<DownloadProcessorWorker_AssistedFactory>(SwitchingProvider(this, 33))
            songRepositoryProvider = DoubleCheck.provider<SongRepository>(SwitchingProvider(this, 35))
            downloadPublicationWorker_AssistedFactoryProvider = SingleCheck.provider<DownloadPublicationWorker_AssistedFactory>(SwitchingProvider(this, 34))
            initialContentDownloaderWorker_AssistedFactoryProvider = SingleCheck.provider<InitialContentDownloaderWorker_AssistedFactory>(SwitchingProvider(this,
                    36))
            languagesUpdateWorker_AssistedFactoryProvider = SingleCheck.provider<LanguagesUpdateWorker_AssistedFactory>(SwitchingProvider(this, 37))
            provideOauthConfigurationProvider = DoubleCheck.provider<OauthConfiguration>(SwitchingProvider(this, 43))
            provideAuthenticationManagerProvider = DoubleCheck.provider<AuthenticationManager>(SwitchingProvider(this, 42))
            getAnnotationServiceClientProvider = DoubleCheck.provider<HttpClient>(SwitchingProvider(this, 41))
            getAnnotationServiceProvider = DoubleCheck.provider<AnnotationPlaylistService>(SwitchingProvider(this, 40))
            playlistSyncProcessorProvider = DoubleCheck.provider<PlaylistSyncProcessor>(SwitchingProvider(this, 44))
            playlistSyncProvider = DoubleCheck.provider<PlaylistSync>(SwitchingProvider(this, 39))
            playlistSyncWorker_AssistedFactoryProvider = SingleCheck.provider<PlaylistSyncWorker_AssistedFactory>(SwitchingProvider(this, 38))
            stylesUpdateUtilProvider = DoubleCheck.provider<StylesUpdateUtil>(SwitchingProvider(this, 46))
            stylesUpdateWorker_AssistedFactoryProvider = SingleCheck.provider<StylesUpdateWorker_AssistedFactory>(SwitchingProvider(this, 45))
            sMPlayerManagerProvider = DoubleCheck.provider<SMPlayerManager>(SwitchingProvider(this, 48))
            providePlayerApiProvider = DoubleCheck.provider<PlayerApi>(SwitchingProvider(this, 47))
            mediaLibraryPreferenceDataSourceProvider = DoubleCheck.provider<MediaLibraryPreferenceDataSource>(SwitchingProvider(this, 50))
            mediaLibraryPlayerRepositoryProvider = DoubleCheck.provider<MediaLibraryPlayerRepository>(SwitchingProvider(this, 49))
            ldsUiUtilProvider = DoubleCheck.provider<LdsUiUtil>(SwitchingProvider(this, 51))
            pagerQueueRepositoryProvider = DoubleCheck.provider<PagerQueueRepository>(SwitchingProvider(this, 52))
            accountUtilProvider = DoubleCheck.provider<AccountUtil>(SwitchingProvider(this, 54))
            getCatalogsUiStateUseCaseProvider = DoubleCheck.provider<GetCatalogsUiStateUseCase>(SwitchingProvider(this, 53))
            getEditPlaylistUiStateUseCaseProvider = DoubleCheck.provider<GetEditPlaylistUiStateUseCase>(SwitchingProvider(this, 55))
            provideCastManagerProvider = DoubleCheck.provider<CastManager>(SwitchingProvider(this, 56))
            mediaLibrarySleepTimerProvider = DoubleCheck.provider<MediaLibrarySleepTimer>(SwitchingProvider(this, 57))
            playlistShareProcessorProvider = DoubleCheck.provider<PlaylistShareProcessor>(SwitchingProvider(this, 58))
            playlistShareProvider = DoubleCheck.provider<PlaylistShare>(SwitchingProvider(this, 59))
            provideFeedbackRemoteConfigSyncProvider = DoubleCheck.provider<FeedbackRemoteConfigSync>(SwitchingProvider(this, 60))
            startupUtilProvider = DoubleCheck.provider<StartupUtil>(SwitchingProvider(this, 61))
            ldsTimeUtilProvider = DoubleCheck.provider<LdsTimeUtil>(SwitchingProvider(this, 62))
            mediaPlayerUtilProvider = DoubleCheck.provider<MediaPlayerUtil>(SwitchingProvider(this, 63))
        }

        /**
         * Looks up the connectivity service from the application on each call, and a null or
         * differently typed result makes the cast throw. Only branch 18 calls it, and NetworkUtil
         * is cached, so it runs once per graph.
         */
        fun connectivityManager(): ConnectivityManager {
            val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
            val systemService = context.getSystemService("connectivity")
            return systemService as ConnectivityManager
        }

        /**
         * Same pattern for the download service; only branch 1 uses it, to build
         * DownloadManagerHelper.
         */
        fun downloadManager(): DownloadManager {
            val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
            val systemService = context.getSystemService("download")
            return systemService as DownloadManager
        }

        /**
         * A new AboutPrefs on each access; branch 27 reads it once while building the cached
         * Analytics.
         */
        override val aboutPrefs: AboutPrefs get() {
            val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
            return AboutPrefs(application)
        }

        /**
         * Built anew on every access, although each dependency it receives is a cached singleton.
         */
        override val appUpgrade: AppUpgrade get() {
            return AppUpgrade(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule),
                    playlistRepositoryProvider.get(),
                    settingsRepositoryProvider.get(),
                    catalogDatabaseRepositoryProvider.get(),
                    provideFileSystemProvider.get(), provideFileUtilProvider.get())
        }

        /**
         * The same FileUtil that branch 10 builds, shared with every other user.
         */
        override val fileUtil: FileUtil get() {
            return provideFileUtilProvider.get()
        }

        override val mobileCdnService: MobileCdnService get() {
            return mobileCdnServiceProvider.get()
        }

        /**
         * Calls the module's standard-client method on each access with no provider in between;
         * branch 13 calls the same method separately when it builds CatalogService.
         */
        override val okHttpClient: OkHttpClient get() {
            return WebServiceModule_ProvideStandardClientFactory.provideStandardClient(webServiceModule)
        }

        override val remoteConfig: RemoteConfig get() {
            return remoteConfigProvider.get()
        }

        /**
         * settingRepository and settingsRepository both expose the same cached SettingsRepository,
         * so either name gives the same object.
         */
        override val settingRepository: SettingsRepository get() {
            return settingsRepositoryProvider.get()
        }

        override val settingsRepository: SettingsRepository get() {
            return settingsRepositoryProvider.get()
        }

        override val workScheduler: WorkScheduler get() {
            return workSchedulerProvider.get()
        }

        /**
         * A new map and HiltWorkerFactory are made on every access, but the factory providers
         * inside are the cached SingleCheck fields. WorkManager asks the factory by worker class
         * name, so each key must equal the worker's fully qualified class name; a renamed or moved
         * worker without a matching key has no assisted factory here, and buildOrThrow rejects
         * duplicate names.
         */
        override val workerFactory: HiltWorkerFactory get() {
            // Worker class names mapped to their assisted factories
            // The 7 equals the number of put calls below; add one to both when a worker is added.
            val line = ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<*>>(7)
            line.put("org.valnoria.ldsmusic.work.CatalogUpdateWorker", catalogUpdateWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.download.DownloadProcessorWorker",
                    downloadProcessorWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.download.DownloadPublicationWorker",
                    downloadPublicationWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.work.InitialContentDownloaderWorker",
                    initialContentDownloaderWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.work.LanguagesUpdateWorker", languagesUpdateWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.work.PlaylistSyncWorker", playlistSyncWorker_AssistedFactoryProvider)
            line.put("org.valnoria.ldsmusic.work.StylesUpdateWorker", stylesUpdateWorker_AssistedFactoryProvider)
            val map = line.buildOrThrow()
            // The cast is unchecked: the builder was typed with Provider<*>, while the module
            // method expects providers of worker assisted factories.
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
                    map as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
        }

        /**
         * Assigns nothing; App receives no fields from this component.
         */
        override fun injectApp(app: App) {
        }

        /**
         * The default dispatcher is taken straight from Dispatchers.Default.
         * checkNotNullFromProvides throws NullPointerException only for a null value, and this
         * reference has a non-null Kotlin type; the other four fields are root singletons.
         */
        override fun injectDownloadReceiver(receiver: DownloadReceiver) {
            receiver.appScope = providesCoroutineScopeProvider.get()
            receiver.downloadManagerHelper = provideDownloadManagerHelperProvider.get()
            receiver.appDataRepository = appDataRepositoryProvider.get()
            receiver.downloadManager = sMDownloadManagerProvider.get()
            val scheduler = Dispatchers.Default
            Preconditions.checkNotNullFromProvides(scheduler)
            receiver.defaultDispatcher = scheduler
        }

        /**
         * The player API, player repository and app scope are the same cached instances that the
         * other components receive.
         */
        override fun injectSleepTimerReceiver(receiver: SleepTimerReceiver) {
            receiver.playerApi = providePlayerApiProvider.get()
            receiver.mediaLibraryPlayerRepository = mediaLibraryPlayerRepositoryProvider.get()
            receiver.appScope = providesCoroutineScopeProvider.get()
        }

        // Looks up the service only to make sure it is available; the result is not kept
        fun inputMethodManager() {
            val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
            val systemService = context.getSystemService("input_method")
            val manager = systemService as InputMethodManager
        }

        /**
         * A new builder on each call, bound to this root.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        /**
         * A new builder on each call; the service component it leads to draws every value from
         * this root.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(singletonCImpl)
        }

        // Looks up the service only to make sure it is available; the result is not kept
        fun windowManager() {
            val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)
            val systemService = context.getSystemService("window")
            val manager = systemService as WindowManager
        }

        /**
         * Chooses what to build by id, 0 to 63. Each branch reads its dependencies through
         * singletonCImpl's provider fields, so a branch builds any not-yet-built dependencies
         * recursively. DoubleCheck wraps most of these, so each such branch runs once per graph,
         * while the worker-factory branches run under SingleCheck.
         */
        class SwitchingProvider<T>(
            internal val singletonCImpl: SingletonCImpl,
            private val id: Int
        ) : Provider<T> {
            override fun get(): T {
                when (id) {
                    // One scope for the whole graph: SupervisorJob keeps a failed child from
                    // cancelling the scope or its other children, and Dispatchers.Default runs its
                    // work on the shared background pool.
                    0 -> {
                        val scheduler = Dispatchers.Default
                        Preconditions.checkNotNullFromProvides(scheduler)
                        return CoroutineScope(SupervisorJob() + scheduler) as T
                    }
                    // Triggers the download service lookup in downloadManager(), whose cast throws
                    // before the helper is built if the service is missing.
                    1 -> return DownloadManagerHelper(singletonCImpl.downloadManager()) as T
                    // Worked order on the first get(): the database wrapper (3) builds settings
                    // (4, which builds 0, 5 and 6) and catalog (7, which builds 8, which builds 9
                    // and 10); then 1 is built if needed, 9 and 10 come from cache, and the
                    // repository is created last.
                    2 -> return AppDataRepository(singletonCImpl.appDatabaseWrapperProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.provideDownloadManagerHelperProvider.get(),
                            singletonCImpl.provideFileSystemProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get()) as T
                    3 -> return AppDatabaseWrapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get()) as T
                    // Depends on the app scope from id 0 and the two preference sources, ids 5 and
                    // 6.
                    4 -> return SettingsRepository(singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.devicePreferenceDataSourceProvider.get(),
                            singletonCImpl.userPreferenceDataSourceProvider.get()) as T
                    5 -> return DevicePreferenceDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    6 -> return UserPreferenceDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    // A layer over the catalog database repository; both are singletons, so all
                    // callers share one database repository.
                    7 -> return CatalogRepository(singletonCImpl.catalogDatabaseRepositoryProvider.get()) as T
                    8 -> return CatalogDatabaseRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.provideFileSystemProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get()) as T
                    // okio's process-wide FileSystem.SYSTEM; the not-null check returns the
                    // reference unchanged.
                    9 -> {
                        val system = FileSystem.SYSTEM
                        Preconditions.checkNotNullFromProvides(system)
                        return system as T
                    }
                    // FileUtil comes from AppModule, with the system file system and the
                    // Application as inputs.
                    10 -> return AppModule_ProvideFileUtilFactory.provideFileUtil(singletonCImpl.appModule,
                            singletonCImpl.provideFileSystemProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    // Has ten dependencies, including appDataRepository (2) and catalogServiceUtil
                    // (12); the main dispatcher comes from the module function, not from a cached
                    // provider.
                    11 -> return SMDownloadManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.appDataRepositoryProvider.get(),
                            singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.catalogServiceUtilProvider.get(),
                            singletonCImpl.provideDownloadManagerHelperProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get(),
                            CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher(),
                            singletonCImpl.networkUtilProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    // The catalog service is fetched before remote config, and building it (id 13)
                    // already needs remote config, so remote config is cached by the second line;
                    // the constructor then takes the two in the opposite order.
                    12 -> {
                        val service = singletonCImpl.provideCatalogServiceProvider.get()
                        val config = singletonCImpl.remoteConfigProvider.get()
                        return CatalogServiceUtil(config, service) as T
                    }
                    // Passes a standard client from a direct module call, plus the shared Json and
                    // remote config, into the module's catalog service factory.
                    13 -> return WebServiceModule_ProvideCatalogServiceFactory.provideCatalogService(singletonCImpl.webServiceModule,
                            WebServiceModule_ProvideStandardClientFactory.provideStandardClient(singletonCImpl.webServiceModule),
                            singletonCImpl.provideJsonProvider.get(),
                            singletonCImpl.remoteConfigProvider.get()) as T
                    14 -> return AppModule_ProvideJsonFactory.provideJson(singletonCImpl.appModule) as T
                    // Remote config needs dev settings (16) and Json (14), so the first request
                    // builds those first.
                    15 -> return RemoteConfig(singletonCImpl.devSettingsRepositoryProvider.get(),
                            singletonCImpl.provideJsonProvider.get()) as T
                    16 -> return DevSettingsRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.devPreferenceDataSourceProvider.get()) as T
                    17 -> return DevPreferenceDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    // Triggers connectivityManager(); its cast fails before NetworkUtil is
                    // constructed if the service is missing.
                    18 -> return NetworkUtil(singletonCImpl.connectivityManager()) as T
                    19 -> return WorkScheduler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    // Needs the user-data database wrapper (21), which needs AssetsUtil (22),
                    // which pulls in many other singletons, so the first PlaylistRepository
                    // request builds a large part of the graph.
                    20 -> return PlaylistRepository(singletonCImpl.userDataDatabaseWrapperProvider.get(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    21 -> return UserDataDatabaseWrapper(singletonCImpl.assetsUtilProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.catalogDatabaseRepositoryProvider.get(),
                            singletonCImpl.provideJsonProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get()) as T
                    // Takes thirteen arguments; the first AssetsUtil request also builds the
                    // downloaded-catalog repository (23), the default HTTP client (24) and the
                    // language repository (25) if they are still unbuilt.
                    22 -> return AssetsUtil(singletonCImpl.appDatabaseWrapperProvider.get(),
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.catalogDatabaseRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.catalogServiceUtilProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.provideFileSystemProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get(),
                            singletonCImpl.getDefaultClientProvider.get(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            singletonCImpl.networkUtilProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    23 -> return DownloadedCatalogRepository(singletonCImpl.appDatabaseWrapperProvider.get(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher()) as T
                    // Creates a factory object around the web-service module and asks it for the
                    // default client; DoubleCheck keeps that client, which is a separate
                    // HttpClient from the mobile CDN (30) and annotation (41) clients.
                    24 -> return WebServiceModule_GetDefaultClientFactory(singletonCImpl.webServiceModule).get() as T
                    25 -> return LanguageRepository(singletonCImpl.appDatabaseWrapperProvider.get(),
                            singletonCImpl.catalogServiceUtilProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.languageRemoteDataSourceProvider.get(),
                            singletonCImpl.networkUtilProvider.get()) as T
                    26 -> return LanguageRemoteDataSource(singletonCImpl.remoteConfigProvider.get(),
                            singletonCImpl.provideCatalogServiceProvider.get()) as T
                    // Reads aboutPrefs through the getter, so Analytics gets a fresh AboutPrefs at
                    // the moment it is first built.
                    27 -> return AppModule_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.appModule,
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.providesCoroutineScopeProvider.get(), singletonCImpl.aboutPrefs,
                            singletonCImpl.remoteConfigProvider.get(),
                            singletonCImpl.ldsDeviceUtilProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get()) as T
                    28 -> return LdsDeviceUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    29 -> return MobileCdnService(singletonCImpl.getMobileCdnClientProvider.get()) as T
                    30 -> return WebServiceModule_GetMobileCdnClientFactory(singletonCImpl.webServiceModule).get() as T
                    // Passes this switching provider, whose singletonCImpl is internal rather than
                    // private, so the factory object can reach the root's providers.
                    31 -> return CatalogUpdateWorkerAssistedFactory(this) as T
                    // Takes Dispatchers.Default directly rather than the IO dispatcher from the
                    // coroutines module; its SMDownloadManager (11) is the same one
                    // DownloadReceiver gets.
                    32 -> {
                        val scheduler = Dispatchers.Default
                        Preconditions.checkNotNullFromProvides(scheduler)
                        return CatalogUtil(singletonCImpl.providesCoroutineScopeProvider.get(),
                                singletonCImpl.appDataRepositoryProvider.get(),
                                singletonCImpl.catalogRepositoryProvider.get(),
                                singletonCImpl.catalogServiceUtilProvider.get(),
                                singletonCImpl.sMDownloadManagerProvider.get(),
                                scheduler,
                                singletonCImpl.provideFileSystemProvider.get(),
                                singletonCImpl.provideFileUtilProvider.get(),
                                singletonCImpl.networkUtilProvider.get(),
                                singletonCImpl.settingsRepositoryProvider.get(),
                                singletonCImpl.workSchedulerProvider.get()) as T
                    }
                    // Like branch 31, passes this provider to the worker factory; branches 34, 36,
                    // 37, 38 and 45 follow the same pattern for their workers.
                    33 -> return DownloadProcessorWorkerAssistedFactory(this) as T
                    34 -> return DownloadPublicationWorkerAssistedFactory(this) as T
                    35 -> return SongRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.provideFileSystemProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get()) as T
                    36 -> return InitialContentDownloaderWorkerAssistedFactory(this) as T
                    37 -> return LanguagesUpdateWorkerAssistedFactory(this) as T
                    38 -> return PlaylistSyncWorkerAssistedFactory(this) as T
                    // The first build of PlaylistSync builds, if not yet cached, the annotation
                    // service (40), its client (41), the authentication manager (42) and the OAuth
                    // config (43), then the processor (44).
                    39 -> return PlaylistSync(singletonCImpl.getAnnotationServiceProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get(),
                            singletonCImpl.playlistSyncProcessorProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher()) as T
                    40 -> return AnnotationPlaylistService(singletonCImpl.getAnnotationServiceClientProvider.get()) as T
                    // This HttpClient is built from the authentication manager and dev settings
                    // and kept apart from the other two clients.
                    41 -> return WebServiceModule_GetAnnotationServiceClientFactory.getAnnotationServiceClient(singletonCImpl.webServiceModule,
                            singletonCImpl.provideAuthenticationManagerProvider.get(),
                            singletonCImpl.devSettingsRepositoryProvider.get()) as T
                    42 -> return AuthenticationManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.provideOauthConfigurationProvider.get()) as T
                    43 -> return AppModule_ProvideOauthConfigurationFactory.provideOauthConfiguration(singletonCImpl.appModule) as T
                    44 -> return PlaylistSyncProcessor(singletonCImpl.playlistRepositoryProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.assetsUtilProvider.get()) as T
                    45 -> return StylesUpdateWorkerAssistedFactory(this) as T
                    46 -> return StylesUpdateUtil(singletonCImpl.catalogServiceUtilProvider.get(),
                            singletonCImpl.devSettingsRepositoryProvider.get(),
                            singletonCImpl.provideFileSystemProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get(),
                            singletonCImpl.getDefaultClientProvider.get(),
                            singletonCImpl.networkUtilProvider.get(),
                            singletonCImpl.remoteConfigProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get()) as T
                    // Returns the SMPlayerManager singleton instead of constructing anything, so
                    // PlayerApi and SMPlayerManager requests hand out one object. The erased cast
                    // does not check the type here; a mismatch would fail where the result is
                    // used.
                    47 -> return singletonCImpl.sMPlayerManagerProvider.get() as T
                    // Uses provideContext for a plain Context where most branches use
                    // provideApplication; the check throws NullPointerException if the module
                    // returns null.
                    48 -> {
                        val analytics = singletonCImpl.provideAnalyticsProvider.get()
                        val applicationContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(applicationContext)
                        return SMPlayerManager(analytics, applicationContext,
                                singletonCImpl.providesCoroutineScopeProvider.get(),
                                CoroutinesModule_ProvidesMainDispatcherFactory.providesMainDispatcher()) as T
                    }
                    // The player repository wraps preference source 50; branches 57 and 63 and
                    // injectSleepTimerReceiver all share it.
                    49 -> return MediaLibraryPlayerRepository(singletonCImpl.mediaLibraryPreferenceDataSourceProvider.get()) as T
                    50 -> return MediaLibraryPreferenceDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    51 -> {
                        singletonCImpl.windowManager()
                        singletonCImpl.inputMethodManager()
                        val util = LdsUiUtil()
                        // Negative density means it has not been measured yet
                        util.displayDensity = -1.0f
                        return util as T
                    }
                    // PagerQueueRepository needs the PlayerApi, so its first get() can also build
                    // SMPlayerManager and Analytics.
                    52 -> return PagerQueueRepository(singletonCImpl.catalogDatabaseRepositoryProvider.get(),
                            singletonCImpl.providePlayerApiProvider.get()) as T
                    53 -> return GetCatalogsUiStateUseCase(singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.accountUtilProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    // AccountUtil needs PlaylistSync, so building it can set off the whole
                    // authentication chain, ids 39 to 44.
                    54 -> return AccountUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.providesCoroutineScopeProvider.get(),
                            singletonCImpl.provideAnalyticsProvider.get(),
                            singletonCImpl.provideAuthenticationManagerProvider.get(),
                            singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get(),
                            singletonCImpl.playlistSyncProvider.get()) as T
                    55 -> return GetEditPlaylistUiStateUseCase(singletonCImpl.playlistRepositoryProvider.get()) as T
                    // The CastManager comes from AppModule; VideoViewModel, MediaService and the
                    // anchored player state use case all get this one object.
                    56 -> return AppModule_ProvideCastManagerFactory.provideCastManager(singletonCImpl.appModule,
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    57 -> return MediaLibrarySleepTimer(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
                            singletonCImpl.mediaLibraryPlayerRepositoryProvider.get()) as T
                    58 -> return PlaylistShareProcessor(singletonCImpl.downloadedCatalogRepositoryProvider.get(),
                            singletonCImpl.assetsUtilProvider.get(),
                            singletonCImpl.catalogRepositoryProvider.get(),
                            singletonCImpl.playlistRepositoryProvider.get()) as T
                    59 -> return PlaylistShare(singletonCImpl.getAnnotationServiceProvider.get(),
                            singletonCImpl.provideFileUtilProvider.get()) as T
                    60 -> return FeedbackRemoteConfigSync(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)) as T
                    61 -> return StartupUtil(singletonCImpl.settingsRepositoryProvider.get(),
                            singletonCImpl.stylesUpdateUtilProvider.get(),
                            singletonCImpl.languageRepositoryProvider.get(),
                            singletonCImpl.workSchedulerProvider.get()) as T
                    // Has no dependencies but is still cached, so there is one LdsTimeUtil per
                    // graph.
                    62 -> return LdsTimeUtil() as T
                    63 -> return MediaPlayerUtil(singletonCImpl.mediaLibraryPlayerRepositoryProvider.get()) as T
                    else -> throw AssertionError(id)
                }
            }
        }
    }
}
