/*
 * Assembles the playlist screens' view models and use cases by hand over TestStorage and
 * TestContent, using the real userdata.db, a content server and an annotation server. An Analytics
 * object records event names, and TestPlayer records what is played. The use-case getters and the
 * factory functions build a new instance on every call, and all of them share appScope, the
 * storage repositories and playlistRepository, so a write made through one is seen by all. Tests
 * keep flows active with collect() and poll with await(). close() is meant to run after each test.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestPlayer
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import org.valnoria.ldsmusic.domain.*
import org.valnoria.ldsmusic.domain.filterchips.*
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchViewModel
import android.os.Looper
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.sync.PlaylistSyncProcessor
import org.valnoria.ldsmusic.work.TestWorkManager
import java.util.Base64
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsmusic.TestAndroidKeyStore
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.stubs.annotation.AnnotationServer
import org.valnoria.stubs.content.ContentServer

/**
 * The app's playlist classes joined as the app's component joins them, on the real userdata.db and a
 * catalog built from the content server's data.
 */
class PlaylistTestGraph {
    val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds the names passed to either logEvent overload, in call order. The params maps are
     * dropped, so tests can check only names and counts.
     */
    val loggedEvents = mutableListOf<String>()
    val analytics = object : Analytics {
        override fun logEvent(name: String) { loggedEvents += name }
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) { loggedEvents += name }
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
    /**
     * SupervisorJob keeps a failing child from cancelling its siblings. The same scope goes to the
     * storage, the use cases and SMDownloadManager.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storage = TestStorage(application, appScope)
    val fileUtil = storage.fileUtil
    val catalogRepository = storage.catalogRepository
    val settingsRepository = storage.settingsRepository
    private val server = ContentServer().start()
    val annotationServer = AnnotationServer().start()
    /**
     * TestContent gets the content server's base URL, so the network helpers it hands out talk to
     * that server.
     */
    private val content = TestContent(storage, server.baseUrl)
    private val authenticationManager: AuthenticationManager
    val networkUtil = content.networkUtil
    val workScheduler = content.workScheduler
    private val assetsUtil = content.assetsUtil
    /**
     * The single repository shared by every use case and view model built here.
     */
    val playlistRepository = PlaylistRepository(content.userDataDatabaseWrapper, analytics, workScheduler)

    /**
     * Runs after the property initializers above, so both servers have already started when their
     * addresses are read.
     */
    init {
        // markAsDirty schedules a playlist sync
        TestWorkManager.install(application)
        // The annotation service's address setting points at the stand-in
        AnnotationServerType.PROD.baseUrl = annotationServer.baseUrl
        // Written with runBlocking, so the stored server type is in place before any client is
        // built from the settings.
        runBlocking { content.devPreferenceDataSource.annotationServerTypePref.setValue(AnnotationServerType.PROD) }
        TestAndroidKeyStore.install()
        // The cached OauthPrefs instance is cleared and the key store is installed before the
        // AuthenticationManager is built. This way the manager does not reuse prefs left over from
        // an earlier test in the same JVM.
        OauthPrefs.INSTANCE = null
        authenticationManager = AuthenticationManager(application, OauthConfiguration.ProdWithCmisId)
    }

    /**
     * These are getters rather than vals: each read builds a fresh use case over the same shared
     * scope and repositories.
     */
    val addSongToPlaylistUseCase get() = AddSongToPlaylistUseCase(appScope, catalogRepository, playlistRepository)
    val addSongsToPlaylistUseCase get() = AddSongsToPlaylistUseCase(appScope, catalogRepository, Dispatchers.IO, playlistRepository)
    val copyToPlaylistUseCase get() = CopyToPlaylistUseCase(playlistRepository, addSongsToPlaylistUseCase, appScope)

    /**
     * Records the play requests the view models make; tests read them through player.played().
     */
    val player = TestPlayer()
    private val playerApi = player.api

    /** The playlist detail's view model for the route's arguments, joined as the app's component joins it. */
    val appData get() = storage.appDataRepository

    /**
     * Builds a new PlaylistSongsViewModel on each call. The route map becomes its
     * SavedStateHandle, so a playlistId entry opens a stored playlist and a key entry opens a
     * shared one. The share, share-processor and account helpers passed in are also built fresh,
     * and accountUtil() makes its own PlaylistSync.
     */
    fun playlistSongsViewModel(route: Map<String, Any?>): PlaylistSongsViewModel {
        val queue = PagerQueueRepository(storage.catalogDatabaseRepository, playerApi)
        val audio = GetAudioItemUseCase(appData, application, catalogRepository)
        val select = SelectItemMediaTypeUseCase(catalogRepository)
        val online = IfNetworkAvailableUseCase(Dispatchers.Main, networkUtil)
        // Only DownloadPlaylistUseCase gets this manager. Single-song downloads go through
        // DownloadSongUseCase instead.
        val manager = SMDownloadManager(
            application, appData, appScope, catalogRepository, content.catalogServiceUtil, storage.downloadManagerHelper, fileUtil, Dispatchers.Main, networkUtil, workScheduler,
        )
        // The arguments are positional, so their order has to follow the constructor's parameter
        // list.
        return PlaylistSongsViewModel(
            analytics, playerApi, appData, content.downloadedCatalogRepository,
            DownloadRemoveUseCase(appScope, appData, appData), DownloadSongUseCase(catalogRepository, fileUtil, appData, workScheduler, online),
            DownloadPlaylistUseCase(appScope, manager, online), PlayLastUseCase(appScope, audio, playerApi, select, queue), playlistRepository,
            PlayNextUseCase(appScope, audio, playerApi, select, queue),
            PlayPlaylistUseCase(catalogRepository, audio, playerApi, queue, PlayPagedItemsUseCase(appScope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            PlaySongUseCase(appScope, catalogRepository, audio, playerApi, queue, select), SavedStateHandle(route), settingsRepository, select,
            AudioTypesFilterChipsUseCase(application, catalogRepository), FeaturesFilterChipsUserCase(application, catalogRepository, audio),
            TopicsFilterChipsUseCase(application, catalogRepository), assetsUtil, application, playlistShareProcessor(), accountUtil(), networkUtil,
            playlistShare(), catalogRepository,
        )
    }

    /**
     * A new search view model on each call. It adds songs through the same use case getter, so the
     * songs end up in playlistRepository.
     */
    fun addSongsSearchViewModel(route: Map<String, Any?>) = AddSongsToPlaylistSearchViewModel(
        addSongsToPlaylistUseCase, analytics, catalogRepository, playlistRepository, SavedStateHandle(route), settingsRepository,
        AudioTypesFilterChipsUseCase(application, catalogRepository),
        FeaturesFilterChipsUserCase(application, catalogRepository, GetAudioItemUseCase(appData, application, catalogRepository)),
        TopicsFilterChipsUseCase(application, catalogRepository),
    )

    // The sync, share and account classes of the playlists screen, on the app's annotation client
    fun playlistSync(): PlaylistSync {
        // A new processor and sync on each call, both built over the shared repositories and the
        // downloaded catalog.
        val processor = PlaylistSyncProcessor(playlistRepository, settingsRepository, catalogRepository, content.downloadedCatalogRepository, assetsUtil)
        return PlaylistSync(annotationService(), fileUtil, processor, settingsRepository, Dispatchers.IO)
    }
    /**
     * The client is built with the same authenticationManager that signIn() stores its token in.
     */
    fun annotationService() = AnnotationPlaylistService(WebServiceModule().getAnnotationServiceClient(authenticationManager, content.devSettingsRepository))
    fun playlistShare() = PlaylistShare(annotationService(), fileUtil)
    fun playlistShareProcessor() =
        PlaylistShareProcessor(content.downloadedCatalogRepository, assetsUtil, catalogRepository, playlistRepository)
    fun accountUtil() = AccountUtil(
        application, appScope, analytics, authenticationManager,
        settingsRepository, playlistRepository, playlistSync(),
    )

    /** Signs account [churchAccountId] in, with an access token holding its id as the sign-in server gives it. */
    fun signIn(churchAccountId: String) = runBlocking {
        // Example: for "42" the payload is the unpadded base64url form of
        // {"churchAccountId":"42"}. The token is three dot-separated parts with that payload in
        // the middle.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"churchAccountId":"$churchAccountId"}""".toByteArray())
        val token = TokenResponseDto(accessToken = "h.$payload.s", refreshToken = "r", expiresIn = 3600)
        // Stores the token under the username "user" followed by the id, for example user42.
        authenticationManager.validateAndStoreUserToken(Username("user$churchAccountId"), token, true)
    }

    /** The active network reports internet access. */
    fun online() = TestDevice.online(application)

    /** Installs the catalog of [lang] built from the content server's data, as a download would. */
    fun installCatalog(lang: String) = storage.installCatalog(lang)

    /** Adds the catalog's song to the end of the playlist, as the song list's "add to playlist" does. */
    fun addSong(playlistId: PlaylistId, documentId: String) = runBlocking {
        // The locale is always "eng", so installCatalog("eng") has to have run first.
        addSongsToPlaylistUseCase(LegacyLocaleCode("eng"), listOf(DocumentId(documentId)), playlistId)
    }

    /**
     * Reads the rows straight from the DAO and sorts them by position, giving document ids in
     * playlist order. A song added twice shows up twice.
     */
    fun songIds(playlistId: PlaylistId): List<String> = runBlocking {
        playlistRepository.playlistItemDao().findAllByPlaylistId(playlistId).sortedBy { it.position }.map { it.documentId.value }
    }

    /**
     * Kept apart from appScope, so close() can stop the screen collectors without touching the
     * storage's work.
     */
    private val screenScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Collects [flow] as the screen does while it is shown. */
    fun collect(flow: Flow<*>) {
        // The collected values are discarded. The collection exists only to keep the flow's value
        // current.
        screenScope.launch { flow.collect {} }
    }

    /** Runs the main looper (where view models launch) until [get] gives a value. */
    fun <T : Any> await(get: () -> T?): T {
        // The 10-second limit is measured in wall-clock time. Each round idles the main looper,
        // tries get(), then sleeps 10 ms so work on IO threads can move on.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            // check throws IllegalStateException("timed out") once the limit has passed without a
            // value.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun close() {
        // Undoes the install() done in init.
        TestWorkManager.uninstall()
        screenScope.cancel()
        // The storage shares the app's scope: its close() ends the scope's work (an insert still in its transaction) before any database closes
        storage.close()
        content.userDataDatabaseWrapper.closeDatabase()
        // The servers stop last, once nothing in the graph is left to send requests.
        server.close()
        annotationServer.close()
    }
}
