/*
 * Builds the settings screen's state and handlers. A single SettingsUiState bundles flows from the
 * developer settings, settings and account components with the callbacks the UI invokes. Dialogs
 * appear when a dialog UI state is assigned to dialogUiStateFlow and close through dismissDialog,
 * so a new dialog replaces whatever was showing. Navigation goes through navigate with either a
 * route or an Intent, and a few actions start activities directly from the application context.
 * Changing the content server type is the destructive path: it asks twice, wipes assets, resets
 * the initial-download flag and restarts the app.
 */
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
 * Hilt builds this with injected dependencies; remoteConfig is not kept as a property and is read
 * only once, during construction, to seed the beta banner flow.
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
     * This is held as a StateFlow so the content dialog can read .value synchronously to preselect
     * the current radio item; it starts at MCMS_PROD until the repository emits.
     */
    private val contentServerTypeFlow = devSettingsRepository.contentServerTypeFlow.stateInDefault(viewModelScope, ContentServerType.MCMS_PROD)

    /**
     * Same pattern as the content flow; the annotation dialog reads .value for its preselected
     * item, starting at PROD.
     */
    private val annotationServerTypeFlow = devSettingsRepository.annotationServerTypeFlow.stateInDefault(viewModelScope, AnnotationServerType.PROD)

    /**
     * The config value is read once, so later remote config changes do not reach this flow because
     * nothing else writes to it.
     */
    private val showBetaLinkFlow = MutableStateFlow(remoteConfig.getBoolean("betaBanner"))

    /**
     * Set to true when the sign-in prompt reports a result and back to false by onSignInReset.
     */
    private val showSignInFlow = MutableStateFlow(false)

    /**
     * The raw repository flow; it is converted to a StateFlow with a null starting value only
     * where it is passed into uiState.
     */
    private val appStopDateFlow = settingsRepository.stopDateFlow

    /**
     * The flows declared above must already hold values when this initializer runs, because they
     * are passed in directly; the callbacks run only later, when the UI invokes them.
     */
    val uiState: SettingsUiState = SettingsUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        developerModeFlow = devSettingsRepository.developerModeFlow.stateInDefault(viewModelScope, false),
        developerModeLiteFlow = devSettingsRepository.developerModeLiteFlow.stateInDefault(viewModelScope, false),
        contentServerTypeFlow = contentServerTypeFlow,
        annotationServerTypeFlow = annotationServerTypeFlow,
        showDisplayOptionBannerFlow = settingsRepository.showDisplayOptionsBanner.stateInDefault(viewModelScope, false),
        accountSettingsStateFlow = accountUtil.accountSettingsStateFlow().stateInDefault(viewModelScope, AccountUtil.AccountSettingsState()),
        showSignInFlow = showSignInFlow,
        appStopDateFlow = appStopDateFlow.stateInDefault(viewModelScope, null),
        onSignInReset = { showSignInFlow.value = false},
        onSignInClicked = {
            viewModelScope.launch {
                // Runs in viewModelScope, so the prompt is tied to the ViewModel's lifetime; a
                // result raises showSignInFlow, while cancel and failure only close any open
                // dialog.
                accountUtil.signInPrompt(
                    onResult = { showSignInFlow.value = true },
                    onCancel = { dialogUiStateFlow.dismissDialog() },
                    onFailure = { dialogUiStateFlow.dismissDialog() },
                )
            }
        },
        onSignOut = { dialogUiStateFlow.value = MenuOptionsDialogUiState(
            title = { stringResource(R.string.settings_account) },
            options = listOf(
                MenuOptionsDialogItem(
                    text = { stringResource(R.string.account_sign_out) },
                    onClick = {
                        accountUtil.signOut()
                        dialogUiStateFlow.dismissDialog()
                    },
                )
            ),
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        ) },
        onSignInSuccessful = accountUtil::onSuccessfulSignIn,
        onFeatureAppsClicked = {
            // Open the store the app was installed from; anything other than Amazon goes to Google Play
            val installerPackageName: String? = application.packageName?.let { packageName ->
                application.packageManager?.let { packageManager ->
                    runCatching {
                        // getInstallSourceInfo exists only from API 30 (R). Older releases fall
                        // back to the deprecated getInstallerPackageName. runCatching turns any
                        // lookup exception into null, and a null installer takes the else branch
                        // of the when below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            packageManager.getInstallSourceInfo(packageName).installingPackageName
                        } else {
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
        onSendFeedbackClicked = { navigate(FeedbackRoute) },
        onAboutClicked = { navigate(AboutRoute) },
        onAppDevInfoClicked = { navigate(AppDevInfoRoute) },
        onWorkManagerStatusClicked = { navigate(WorkManagerStatusRoute) },
        onRemoteConfigClicked = { navigate(RemoteConfigRoute) },
        onForceUpdateLanguagesClicked = { viewModelScope.launch { languageRepository.updateLanguageList() } },
        onChangeContentServerTypeClicked = ::onChangeContentServerTypeClicked,
        onChangeAnnotationServerTypeClicked = ::onChangeAnnotationServerTypeClicked,
        showBetaLinkFlow = showBetaLinkFlow,
        onJoinBeta = {
            val url = "https://groups.google.com/g/example-beta-feedback".toUri()
            try {
                Logger.i("Opening $url")
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // Application context, not from an Activity.
                application.startActivity(Intent(Intent.ACTION_VIEW, url).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the VIEW intent, the failure is logged and a long toast is
                // shown instead of letting the exception crash the app.
                Logger.e("Can’t find web browser app", e)
                Toast.makeText(application, R.string.toast_error_browser_missing, Toast.LENGTH_LONG).show()
            }
        },
        onCloseDisplayOptionBanner = {
            viewModelScope.launch {
                // Only the repository is updated here; the banner's visibility then follows the
                // showDisplayOptionsBanner flow rather than being toggled locally.
                settingsRepository.setShowDisplayOptionsBannerEnabled()
            }
        },
        onListInstalledFonts = { navigate(FontsScreenRoute) },
        onForceSync = { viewModelScope.launch { playlistSync.sync() } },
        onResetPromptUserToSignInAsync = { settingsRepository.setPromptUserToSignInAsync(true) },
    )

    /**
     * The developer mode check runs once per ViewModel instance, at creation, so the developer
     * mode flows can update shortly after the screen opens.
     */
    init {
        viewModelScope.launch {
            devSettingsRepository.checkDevMode()
        }
    }

    private fun onChangeAnnotationServerTypeClicked() {
        // Lists every AnnotationServerType entry by its enum name and preselects the current
        // value. OK writes the choice asynchronously and closes the dialog, while Cancel or an
        // outside tap just closes it, leaving the setting unchanged.
        dialogUiStateFlow.value = RadioDialogUiState(
            title = { "Annotation Environment" },
            confirmButtonText = { stringResource(android.R.string.ok) },
            dismissButtonText = { stringResource(R.string.action_cancel) },
            items = RadioDialogDataItems(
                items = AnnotationServerType.entries.map {
                    // The text lambda captures this entry, so each row shows its own name. For
                    // example, PROD is displayed as "PROD".
                    RadioDialogDataItem(
                        text = { it.name },
                        item = it,
                    )
                },
                selectedItem = annotationServerTypeFlow.value
            ),
            onConfirm = { annotationServerType ->
                devSettingsRepository.setAnnotationServerTypeAsync(annotationServerType)
                dialogUiStateFlow.dismissDialog()
            },
            onDismissRequest = { dialogUiStateFlow.dismissDialog() },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
    }

    /**
     * Takes the Activity because confirming the restart has to call finishAffinity on the current
     * task.
     */
    private fun onChangeContentServerTypeClicked(activity: Activity) {
        // This is a two-step flow. Confirming a radio choice only swaps this dialog for a restart
        // warning, and the new server type is applied only when Restart is pressed. Cancel at
        // either step dismisses the dialog and leaves the stored type as it was.
        dialogUiStateFlow.value = RadioDialogUiState(
            title = { "Content Lane Type" },
            confirmButtonText = { stringResource(android.R.string.ok) },
            dismissButtonText = { stringResource(R.string.action_cancel) },
            items = RadioDialogDataItems(
                items = ContentServerType.entries.map {
                    RadioDialogDataItem(
                        text = { it.name },
                        item = it,
                    )
                },
                selectedItem = contentServerTypeFlow.value
            ),
            onConfirm = { contentServerType ->
                dialogUiStateFlow.dismissDialog()
                dialogUiStateFlow.showMessageDialog(
                    title = { "Restart Required" },
                    text = { "Changing the Content Server Type requires all data be cleared and the app to restart." },
                    confirmButtonText = { "Restart" },
                    dismissButtonText = { stringResource(R.string.action_cancel) },
                    onConfirm = {
                        devSettingsRepository.setContentServerType(contentServerType)
                        application.startActivity(Intent(application, StartupActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        runBlocking {
                            // runBlocking holds the click handler until assets are removed and the
                            // initial-content flag is set to false. The order is: store the new
                            // type, launch StartupActivity in a new task, wipe the data, then
                            // finishAffinity closes the old activities.
                            assetsUtil.removeAllAssets()
                            settingsRepository.setInitialContentDownloadedAsync(false)
                        }
                        activity.finishAffinity()
                    },
                    onDismiss = { dialogUiStateFlow.dismissDialog() },
                )
            },
            onDismissRequest = { dialogUiStateFlow.dismissDialog() },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
    }

    /**
     * Each resume logs a "Settings" screen view, so returning to this screen from another screen
     * or from the background counts again.
     */
    override fun onResume() {
        analytics.logScreen("Settings")
    }

}
