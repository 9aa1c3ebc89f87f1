/*
 * Builds the system services, storage, serialization, account and library objects the rest of the
 * app injects, as bindings of the singleton component. Providers marked @AppScoped run once, and
 * their result is shared for the life of the application. The three unscoped providers (the
 * Analytics binding, the Display and EncryptUtil) run again on each request. Some providers feed
 * others: FileSystem goes into FileUtil, DownloadManager into DownloadManagerHelper,
 * OauthConfiguration into AuthenticationManager, and DefaultAnalytics backs the Analytics binding.
 */
package org.valnoria.ldsmusic.inject

import android.app.ActivityManager
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.analytics.DefaultAnalytics
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.media.cast.CastManager
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.util.EncryptUtil
import org.valnoria.mobile.util.LdsDeviceUtil

/**
 * The application-wide bindings that no class of the app can build through its own constructor:
 * system services, the file system, JSON, the account configuration and the library objects.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @AppScoped
    fun provideAboutPreferences(application: Application): AboutPrefs = AboutPrefs(application)

    @Provides
    @AppScoped
    fun provideActivityManager(application: Application): ActivityManager =
        application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * DefaultAnalytics gets the application-wide coroutine scope along with the preferences,
     * remote config, device util and settings it reads. The arguments are passed in its
     * constructor's order, which is not the order of this method's parameters.
     */
    @Provides
    @AppScoped
    fun provideAnalytics(
        application: Application,
        @ApplicationScope applicationScope: CoroutineScope,
        aboutPrefs: AboutPrefs,
        remoteConfig: RemoteConfig,
        deviceUtil: LdsDeviceUtil,
        settingsRepository: SettingsRepository,
    ): DefaultAnalytics = DefaultAnalytics(application, applicationScope, deviceUtil, aboutPrefs, remoteConfig, settingsRepository)

    /**
     * This binding is unscoped but hands back the single scoped DefaultAnalytics, so every
     * Analytics injection shares that instance.
     */
    @Provides
    fun provideAnalyticsApi(analytics: DefaultAnalytics): Analytics = analytics

    @Provides
    @AppScoped
    fun provideAssetManager(application: Application): AssetManager = application.assets

    @Provides
    @AppScoped
    fun provideAuthenticationManager(application: Application, oauthConfiguration: OauthConfiguration): AuthenticationManager =
        AuthenticationManager(application, oauthConfiguration)

    @Provides
    @AppScoped
    // Play services hands the cast context in (options from CastOptionsProvider); where they are missing the task
    // fails and castContext stays null, so no cast button shows and the service plays locally.
    fun provideCastManager(application: Application): CastManager = CastManager().also { castManager ->
        CastContext.getSharedInstance(application, ContextCompat.getMainExecutor(application))
            .addOnSuccessListener { castManager.castContext = it }
    }

    @Provides
    @AppScoped
    fun provideConnectivityManager(application: Application): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns the Firebase-managed instance, so the scope only avoids repeated lookups.
     */
    @Provides
    @AppScoped
    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Unscoped, so each injection reads the window manager's default display at that moment. Being
     * internal, it can only be seen within this module.
     */
    @Provides
    internal fun provideDisplay(application: Application): Display =
        (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    @Provides
    @AppScoped
    fun provideDownloadManager(application: Application): DownloadManager =
        application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    @AppScoped
    fun provideDownloadManagerHelper(downloadManager: DownloadManager): DownloadManagerHelper = DownloadManagerHelper(downloadManager)

    /**
     * Unscoped: each injection site gets a new EncryptUtil.
     */
    @Provides
    internal fun provideEncryptUtil(): EncryptUtil = EncryptUtil()

    @Provides
    @AppScoped
    fun provideFeedbackRemoteConfigSync(application: Application): FeedbackRemoteConfigSync = FeedbackRemoteConfigSync(application)

    @Provides
    @AppScoped
    fun provideFileSystem(): FileSystem = FileSystem.SYSTEM

    /**
     * The directories are resolved once, when FileUtil is first built. getExternalFilesDir returns
     * null when shared storage is unavailable, so that argument is nullable.
     */
    @Provides
    @AppScoped
    fun provideFileUtil(fileSystem: FileSystem, application: Application): FileUtil = FileUtil(
        fileSystem,
        application.cacheDir.toOkioPath(),
        application.filesDir.toOkioPath(),
        application.getExternalFilesDir(null)?.toOkioPath(),
        // databases live in the app's database folder, beside the Room databases
        application.getDatabasePath("catalog.db").parentFile!!.toOkioPath(),
    )

    @Provides
    @AppScoped
    fun provideInputMethodManager(application: Application): InputMethodManager =
        application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    @AppScoped
    fun provideJson(): Json = Json {
        // Compact output, with no indentation or line breaks.
        prettyPrint = false
        // Lenient parsing accepts relaxed syntax such as unquoted strings.
        isLenient = true
        // A null for a non-null property, or an unknown enum value, decodes as the property's
        // default instead of failing.
        coerceInputValues = true
        // Keys that the target class does not declare are skipped instead of throwing.
        ignoreUnknownKeys = true
    }

    @Provides
    @AppScoped
    fun provideNotificationManager(application: Application): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Starts from the ProdWithCmisId preset and changes only the user agent to the app's
     * build-config name. copy leaves the preset itself unchanged.
     */
    @Provides
    @AppScoped
    fun provideOauthConfiguration(): OauthConfiguration =
        OauthConfiguration.ProdWithCmisId.copy(userAgent = BuildConfig.USER_AGENT_APP_NAME)

    /**
     * The player manager itself serves as PlayerApi, so code that injects PlayerApi drives that
     * same object.
     */
    @Provides
    @AppScoped
    fun providePlayerApi(playerManager: SMPlayerManager): PlayerApi = playerManager

    @Provides
    @AppScoped
    fun provideWindowManager(application: Application): WindowManager =
        application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Returns WorkManager's process-wide instance, so the scope adds no second one.
     */
    @Provides
    @AppScoped
    fun provideWorkManager(application: Application): WorkManager = WorkManager.getInstance(application)
}
