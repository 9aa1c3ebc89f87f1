/*
 * Bundles the settings screen's observable state and its action callbacks into one immutable
 * value, so a producer fills in live flows and handlers while the screen only reads flows and
 * invokes lambdas. Every parameter has a default, so an instance built with no arguments gets
 * fixed flows and no-op handlers. Only the dialog flow is exposed as mutable, which lets a holder
 * of this state set or clear the current dialog directly.
 */
package org.valnoria.ldsmusic.ux.settings

import android.app.Activity
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.prefs.ContentServerType

/**
 * A null value in the dialog flow means no dialog is shown. Both developer-mode flows default to
 * true, and the content-server change handler is the only callback that takes an argument, an
 * Activity.
 */
data class SettingsUiState(
    val dialogUiStateFlow: MutableStateFlow<DialogUiState<*>?> = MutableStateFlow(null),
    val developerModeFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val developerModeLiteFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val contentServerTypeFlow: StateFlow<ContentServerType> = MutableStateFlow(ContentServerType.MCMS_PROD),
    val annotationServerTypeFlow: StateFlow<AnnotationServerType> = MutableStateFlow(AnnotationServerType.PROD),
    val showDisplayOptionBannerFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val accountSettingsStateFlow: StateFlow<AccountUtil.AccountSettingsState> = MutableStateFlow(AccountUtil.AccountSettingsState()),
    val showSignInFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val appStopDateFlow: StateFlow<LocalDate?> = MutableStateFlow(null),
    val onSignInReset: () -> Unit = {},
    val onSignInClicked: () -> Unit = {},
    val onSignOut: () -> Unit = {},
    val onSignInSuccessful: () -> Unit = {},
    val onFeatureAppsClicked: () -> Unit = {},
    val onSendFeedbackClicked: () -> Unit = {},
    val onAboutClicked: () -> Unit = {},
    val onAppDevInfoClicked: () -> Unit = {},
    val onWorkManagerStatusClicked: () -> Unit = {},
    val onRemoteConfigClicked: () -> Unit = {},
    val onForceUpdateLanguagesClicked: () -> Unit = {},
    val onChangeContentServerTypeClicked: (Activity) -> Unit = {},
    val onChangeAnnotationServerTypeClicked: () -> Unit = {},
    val showBetaLinkFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val onJoinBeta: () -> Unit = {},
    val onCloseDisplayOptionBanner: () -> Unit = {},
    val onListInstalledFonts: () -> Unit = {},
    val onForceSync: () -> Unit = {},
    val onResetPromptUserToSignInAsync: () -> Unit = {},
)
