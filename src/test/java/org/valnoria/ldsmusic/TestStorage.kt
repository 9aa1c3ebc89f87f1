/*
 * Builds the app's storage objects on the test Application's cache, files, external and database
 * folders, with each one handed the ones made before it. installCatalog builds one language's
 * catalog from the ContentServer data folder with CatalogBuilder and unpacks it into the file
 * FileUtil names for that language. TestContent puts the web service, remote config and asset
 * layers on top of a TestStorage, and sets the content server type before any of them is built.
 * Members marked lazy are built only when a case first reads them.
 */
package org.valnoria.ldsmusic

import android.app.Application
import android.app.DownloadManager
import android.net.ConnectivityManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.tukaani.xz.XZInputStream
import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRemoteDataSource
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.WebServiceModule
import org.valnoria.ldsmusic.model.webservice.WebServiceModule_ProvideStandardClientFactory
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.stubs.content.CatalogBuilder
import org.valnoria.stubs.content.ContentServer

/**
 * The app's storage joined as its component joins it, in the application's folders: the files, the catalog and app
 * databases, the settings and the app's data. close() ends the scope's work, then closes the databases.
 */
class TestStorage(val application: Application, val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
    /**
     * The external files folder is null when there is no external storage, so it goes in as a
     * nullable path. The database folder is the parent of a database path, and it is created first
     * because a fresh test application may not have it yet.
     */
    val fileUtil = FileUtil(
        FileSystem.SYSTEM, application.cacheDir.toOkioPath(), application.filesDir.toOkioPath(), application.getExternalFilesDir(null)?.toOkioPath(),
        application.getDatabasePath("x").parentFile!!.apply { mkdirs() }.toOkioPath(),
    )
    val catalogDatabaseRepository = CatalogDatabaseRepository(application, FileSystem.SYSTEM, fileUtil)
    val catalogRepository = CatalogRepository(catalogDatabaseRepository)
    val devicePreferenceDataSource = DevicePreferenceDataSource(application)
    val settingsRepository = SettingsRepository(scope, devicePreferenceDataSource, UserPreferenceDataSource(application))
    /**
     * This needs the settings and catalog repositories made above, so these lines must keep their
     * order.
     */
    val appDatabaseWrapper = AppDatabaseWrapper(application, settingsRepository, catalogRepository)
    /**
     * This is lazy, so the DownloadManager system service is only requested, and checked for null,
     * in cases that use app data.
     */
    val downloadManagerHelper by lazy { DownloadManagerHelper(application.getSystemService(DownloadManager::class.java)!!) }
    val appDataRepository by lazy { AppDataRepository(appDatabaseWrapper, catalogRepository, downloadManagerHelper, FileSystem.SYSTEM, fileUtil) }

    /** Installs the catalog of [lang] built from the content stand-in's data (its [sql] edited), its media at [mediaBaseUrl], as a download would. */
    fun installCatalog(lang: String = "eng", mediaBaseUrl: String = "http://localhost/", sql: (String) -> String = { it }) {
        val dataDir = ContentServer.findDataDir()
        val catalogDir = File(dataDir, "catalog")
        // Each media file's size, as the content stand-in gives it
        val mediaSizes = File(dataDir, "media").walk().filter { it.isFile }.associate { it.relativeTo(dataDir).invariantSeparatorsPath to it.length() }
        // schema.sql gives the tables and the language's SQL file fills them, after the sql hook
        // has edited its text. Each media URL is built on mediaBaseUrl, and its size comes from
        // mediaSizes, which is keyed by paths relative to the data folder with forward slashes.
        val catalog = CatalogBuilder(File(catalogDir, "schema.sql").readText(), application.cacheDir)
            .build(lang, sql(File(catalogDir, "$lang.sql").readText()), mediaBaseUrl, mediaSizes)
        // The built catalog is xz-compressed. It is unpacked straight over any database file the
        // language already had.
        XZInputStream(catalog.xz.inputStream()).use { input ->
            fileUtil.getCatalogDatabaseFile(lang).toFile().outputStream().use { input.copyTo(it) }
        }
    }

    fun close() {
        // Work of the scope that a case set going (a write still in its transaction) ends before the databases close
        scope.cancel()
        // cancel() only asks the jobs to stop. This waits until the scope's job has completed, and
        // fails with the message if it never does.
        TestDevice.idleUntil({ "the storage scope's work did not end" }) { scope.coroutineContext.job.isCompleted }
        // The databases close only after the scope's work has ended: the app database first, then
        // the catalog databases.
        appDatabaseWrapper.closeDatabase()
        catalogDatabaseRepository.closeAllDatabases()
    }
}

/**
 * The app's catalog service and assets over [storage], joined as its component joins them, reading the content stand-in
 * at [baseUrl] (the developer setting's test lane), with the build's Firebase settings.
 */
class TestContent(storage: TestStorage, baseUrl: String) {
    /**
     * This init block comes before every property below, so Firebase is set up and the base URL is
     * in place before the module and remote config are made.
     */
    init {
        TestDevice.firebase(storage.application)
        // The URL is stored on the enum constant itself, so it stays set for later code in the
        // same process.
        ContentServerType.MCMS_TEST.baseUrl = baseUrl
    }
    val module = WebServiceModule()
    /**
     * The developer setting is written synchronously, so the DevSettingsRepository made next
     * already reads MCMS_TEST.
     */
    val devPreferenceDataSource = DevPreferenceDataSource(storage.application).apply {
        runBlocking { contentServerTypePref.setValue(ContentServerType.MCMS_TEST) }
    }
    val devSettingsRepository = DevSettingsRepository(storage.application, storage.scope, devPreferenceDataSource)
    val remoteConfig = RemoteConfig(devSettingsRepository, Json)
    /**
     * The catalog service gets its own Json that ignores unknown keys, while RemoteConfig gets the
     * default Json.
     */
    val catalogService = module.provideCatalogService(
        WebServiceModule_ProvideStandardClientFactory.provideStandardClient(module), Json { ignoreUnknownKeys = true }, remoteConfig,
    )
    val catalogServiceUtil = CatalogServiceUtil(remoteConfig, catalogService)
    val networkUtil = NetworkUtil(storage.application.getSystemService(ConnectivityManager::class.java)!!)
    val workScheduler = WorkScheduler(storage.application)
    val downloadedCatalogRepository by lazy { DownloadedCatalogRepository(storage.appDatabaseWrapper, Dispatchers.IO) }
    val languageRepository by lazy {
        LanguageRepository(storage.appDatabaseWrapper, catalogServiceUtil, storage.settingsRepository, LanguageRemoteDataSource(remoteConfig, catalogService), networkUtil)
    }
    /**
     * Reading this builds downloadedCatalogRepository and languageRepository first, and reading
     * userDataDatabaseWrapper below builds this in turn.
     */
    val assetsUtil by lazy {
        with(storage) {
            AssetsUtil(
                appDatabaseWrapper, application, catalogDatabaseRepository, catalogRepository, catalogServiceUtil, downloadedCatalogRepository,
                FileSystem.SYSTEM, fileUtil, module.getDefaultClient(), languageRepository, networkUtil, settingsRepository, workScheduler,
            )
        }
    }
    val userDataDatabaseWrapper by lazy {
        with(storage) { UserDataDatabaseWrapper(assetsUtil, application, catalogDatabaseRepository, Json, settingsRepository) }
    }
}
