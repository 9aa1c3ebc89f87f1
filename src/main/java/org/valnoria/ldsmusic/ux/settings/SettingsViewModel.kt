package org.valnoria.ldsmusic.ux.settings

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.settings.about.AboutRoute
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoRoute
import org.valnoria.ldsmusic.ux.settings.feedback.FeedbackRoute
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenRoute
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigRoute
import org.valnoria.ldsmusic.ux.settings.workmanager.WorkManagerStatusRoute
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogItem
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItem
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItems
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog

/**
 * Settings screen state, plus developer-only server switches whose content change wipes local
 * assets and restarts the app.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val analytics: Analytics,
    private val accountUtil: AccountUtil,
    private val application: Application,
    private val assetsUtil: AssetsUtil,
    private val devSettingsRepository: DevSettingsRepository,
    private val languageRepository: LanguageRepository,
    remoteConfig: RemoteConfig,
    private val settingsRepository: SettingsRepository,
    private val playlistSync: PlaylistSync,
) : BaseViewModel() {

    /**
     * Holds MCMS_PROD until the repository emits, so the radio dialog always has a selected value.
     */
    private val contentServerTypeFlow = devSettingsRepository.contentServerTypeFlow.stateInDefault(viewModelScope, ContentServerType.MCMS_PROD)

    /**
     * Holds PROD until the repository emits; the annotation dialog reads this value directly.
     */
    private val annotationServerTypeFlow = devSettingsRepository.annotationServerTypeFlow.stateInDefault(viewModelScope, AnnotationServerType.PROD)

    /**
     * Read once when the ViewModel is built, so later remote config changes do not update the
     * banner on this screen.
     */
    private val showBetaLinkFlow = MutableStateFlow(remoteConfig.getBoolean("betaBanner"))

    private val showSignInFlow = MutableStateFlow(false)

    private val appStopDateFlow = settingsRepository.stopDateFlow

    /**
     * Every flow is converted with a default value, so the screen can render before any repository
     * emits.
     */
    val uiState: SettingsUiState = SettingsUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        developerModeFlow = devSettingsRepository.developerModeFlow.stateInDefault(viewModelScope, false),
        developerModeLiteFlow = devSettingsRepository.developerModeLiteFlow.stateInDefault(viewModelScope, false),
        contentServerTypeFlow = contentServerTypeFlow,
        annotationServerTypeFlow = annotationServerTypeFlow,
        showDisplayOptionsBannerFlow = settingsRepository.showDisplayOptionsBanner.stateInDefault(viewModelScope, false),
        accountSettingsStateFlow = accountUtil.accountSettingsStateFlow().stateInDefault(viewModelScope, AccountUtil.AccountSettingsState()),
        showSignInFlow = showSignInFlow,
        appStopDateFlow = appStopDateFlow.stateInDefault(viewModelScope, null),
        dismissSignIn = { showSignInFlow.value = false},
        signIn = {
            viewModelScope.launch {
                // The dialog and sign-in visibility callbacks write to this ViewModel's flows, so
                // the prompt drives this screen's state.
                accountUtil.signInPrompt(
                    setDialogUiState = { dialogUiStateFlow.value = it },
                    promptUserToSignIn = { showSignInFlow.value = true },
                    dismissDialog = dialogUiStateFlow::dismissDialog,
                )
            }
        },
        showAccountPopupMenu = { dialogUiStateFlow.value = MenuOptionsDialogUiState(
            title = { stringResource(R.string.settings_account) },
            menuOptions = listOf(
                MenuOptionsDialogItem(
                    title = { stringResource(R.string.account_sign_out) },
                    onClick = {
                        accountUtil.signOut()
                        dialogUiStateFlow.dismissDialog()
                    },
                )
            ),
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        ) },
        onSignInSucceeded = accountUtil::onSuccessfulSignIn,
        navToAppStore = {
            // Open the store the app was installed from; anything other than Amazon goes to Google Play
            val installerPackageName: String? = application.packageName?.let { packageName ->
                application.packageManager?.let { packageManager ->
                    runCatching {
                        // getInstallSourceInfo exists only from API 30 (R). Both calls can throw
                        // if the package is not found; runCatching turns that into null, which
                        // falls through to the Google Play branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            packageManager.getInstallSourceInfo(packageName).installingPackageName
                        } else {
                            // getInstallerPackageName is deprecated from API 30 but is the only
                            // option below it.
                            @Suppress("DEPRECATION")
                            packageManager.getInstallerPackageName(packageName)
                        }
                    }.getOrNull()
                }
            }

            when (installerPackageName) {
                "com.android.vending" -> navigate(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID".toUri()))
                "com.amazon.venezia" -> navigate(Intent(Intent.ACTION_VIEW, "https://www.amazon.com/s?rh=n%3A2350149011%2Cp_4%3AExample+Publisher&ref=bl_dp_s_web_0".toUri()))
                else -> navigate(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID".toUri()))
            }
        },
        navToFeedback = { navigate(FeedbackRoute) },
        navToAbout = { navigate(AboutRoute) },
        navToAppDevInfo = { navigate(AppDevInfoRoute) },
        navToWorkManagerStatus = { navigate(WorkManagerStatusRoute) },
        navToRemoteConfig = { navigate(RemoteConfigRoute) },
        refreshLanguageList = { viewModelScope.launch { languageRepository.updateLanguageList() } },
        onChangeEnvironmentClick = ::onChangeContentServerTypeClicked,
        onChangeAnnotationServerClick = ::onChangeAnnotationServerTypeClicked,
        showBetaLinkFlow = showBetaLinkFlow,
        goToBetaFeedback = {
            val url = "https://groups.google.com/g/example-beta-feedback".toUri()
            try {
                Logger.i("Opening $url")
                // The Application context is not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                application.startActivity(Intent(Intent.ACTION_VIEW, url).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app handles ACTION_VIEW for the URL; a toast is shown
                // instead of crashing.
                Logger.e("Can’t find web browser app", e)
                Toast.makeText(application, R.string.toast_error_browser_missing, Toast.LENGTH_LONG).show()
            }
        },
        recheckDisplayOptionsBanner = {
            viewModelScope.launch {
                settingsRepository.setShowDisplayOptionsBannerEnabled()
            }
        },
        navToFonts = { navigate(FontsScreenRoute) },
        resyncPlaylists = { viewModelScope.launch { playlistSync.sync() } },
        promptUserToSignIn = { settingsRepository.setPromptUserToSignInAsync(true) },
    )

    /**
     * Runs once per ViewModel instance, not on each resume.
     */
    init {
        viewModelScope.launch {
            devSettingsRepository.checkDevMode()
        }
    }

    /**
     * The selected item is the value at the moment the dialog opens; picking an entry stores it
     * and closes the dialog with no restart.
     */
    private fun onChangeAnnotationServerTypeClicked() {
        dialogUiStateFlow.value = RadioDialogUiState(
            title = { "Annotation Environment" },
            positiveButtonText = { stringResource(R.string.action_cancel) },
            radioDialogDataItems = RadioDialogDataItems(
                dialogDataItems = AnnotationServerType.entries.map {
                    // One radio item per enum entry, in declaration order, labelled with the raw
                    // enum name.
                    RadioDialogDataItem(
                        text = { it.name },
                        data = it,
                    )
                },
                selectedDataItem = annotationServerTypeFlow.value
            ),
            onItemClick = { annotationServerType ->
                devSettingsRepository.setAnnotationServerTypeAsync(annotationServerType)
                dialogUiStateFlow.dismissDialog()
            },
            onPositive = { dialogUiStateFlow.dismissDialog() },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
    }

    /**
     * Takes an Activity because finishAffinity needs one; the Application context cannot finish
     * activities. A picked server type is stored only when the restart is confirmed, so cancelling
     * the second dialog leaves the setting unchanged.
     */
    private fun onChangeContentServerTypeClicked(activity: Activity) {
        dialogUiStateFlow.value = RadioDialogUiState(
            title = { "Content Lane Type" },
            positiveButtonText = { stringResource(R.string.action_cancel) },
            radioDialogDataItems = RadioDialogDataItems(
                dialogDataItems = ContentServerType.entries.map {
                    RadioDialogDataItem(
                        text = { it.name },
                        data = it,
                    )
                },
                selectedDataItem = contentServerTypeFlow.value
            ),
            onItemClick = { contentServerType ->
                dialogUiStateFlow.dismissDialog()
                dialogUiStateFlow.showMessageDialog(
                    title = { "Restart Required" },
                    message = { "Changing the Content Server Type requires all data be cleared and the app to restart." },
                    confirmCta = { "Restart" },
                    dismissCta = { stringResource(R.string.action_cancel) },
                    onConfirm = {
                        devSettingsRepository.setContentServerType(contentServerType)
                        application.startActivity(Intent(application, StartupActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        runBlocking {
                            // runBlocking holds the main thread until the assets are removed and
                            // the flag is stored. Work launched in viewModelScope could be
                            // cancelled once finishAffinity finishes the activities and this
                            // ViewModel is cleared.
                            assetsUtil.removeAllAssets()
                            // Reset together with the asset removal, so the stored flag does not
                            // claim content that was just deleted.
                            settingsRepository.setInitialContentDownloadedAsync(false)
                        }
                        activity.finishAffinity()
                    },
                    onDismiss = { dialogUiStateFlow.dismissDialog() },
                )
            },
            onPositive = { dialogUiStateFlow.dismissDialog() },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
    }

    /**
     * Logged on every resume, so returning to Settings counts as a new screen view.
     */
    override fun onResume() {
        analytics.logScreen("Settings")
    }

}
