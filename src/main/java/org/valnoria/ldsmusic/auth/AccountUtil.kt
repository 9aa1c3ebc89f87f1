/*
 * Keeps one shared account-settings state (title, subtitle, signed-in flag) built from the
 * authentication manager's sign-in state, session expiry, user names and the last full sync time.
 * Callers read it through accountSettingsStateFlow, which refreshes it when collected, while
 * sign-in success and sign-out launch refreshes on the application scope. A composable at the end
 * starts the sign-in activity whenever a boolean flow turns true.
 */
package org.valnoria.ldsmusic.auth

import android.app.Application
import android.text.format.DateUtils
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.SignInState
import org.valnoria.ldsaccount.okta.prefs.OauthPrefsImpl
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.sync.PlaylistSync
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.okta.prefs.getSignInState

class AccountUtil(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val analytics: Analytics,
    private val authenticationManager: AuthenticationManager,
    private val settingsRepository: SettingsRepository,
    private val playlistRepository: PlaylistRepository,
    private val playlistSync: PlaylistSync,
) {
    /**
     * Shared by every collector; each refresh replaces the whole value, and until the first
     * refresh it reports signed in with empty texts.
     */
    private val accountSettingsStateFlow = MutableStateFlow(AccountSettingsState())

    // Hands out the state flow first, then refreshes its value
    fun accountSettingsStateFlow(addUserName: Boolean = true): Flow<AccountSettingsState> = flow {
        emit(accountSettingsStateFlow)
        updateAccountSettingStateFlow(addUserName)
    }.flatMapLatest {
        accountSettingsStateFlow
    }

    suspend fun getLastSyncSummary(): String {
        val timeAgo = settingsRepository.lastAnnotationFullSyncDateTimeFlow.first()
        val lastSyncAgoSummary = timeAgo?.let {
            val now = OffsetDateTime.now()
            val endInstant = timeAgo.toInstant()

            // Times between 6 days and 6 weeks away, ahead or behind, are rounded to whole weeks,
            // so a sync 10 days ago reads in weeks; anything else, such as 3 hours ago, uses
            // second resolution and lets DateUtils pick the unit.
            val relativeDateTimeString = if (endInstant.isAfter(now.plusDays(6).toInstant()) && endInstant.isBefore(now.plusWeeks(6).toInstant())) {
                DateUtils.getRelativeTimeSpanString(endInstant.toEpochMilli(), now.toInstant().toEpochMilli(), DateUtils.WEEK_IN_MILLIS).toString()
            } else if (endInstant.isBefore(now.minusDays(6).toInstant()) && endInstant.isAfter(now.minusWeeks(6).toInstant())) {
                DateUtils.getRelativeTimeSpanString(endInstant.toEpochMilli(), now.toInstant().toEpochMilli(), DateUtils.WEEK_IN_MILLIS).toString()
            } else {
                DateUtils.getRelativeTimeSpanString(endInstant.toEpochMilli(), now.toInstant().toEpochMilli(), DateUtils.SECOND_IN_MILLIS).toString()
            }
            relativeDateTimeString
        } ?: application.getString(R.string.sync_never)
        return application.getString(R.string.sync_last_settings, lastSyncAgoSummary)
    }

    suspend fun isSignedIn(): Boolean {
        // The cast throws ClassCastException if oauthPrefs is another implementation.
        return (authenticationManager.oauthPrefs as OauthPrefsImpl).getSignInState() == SignInState.SIGNED_IN
    }

    fun onSuccessfulSignIn() {
        applicationScope.launch {
            updateAccountSettingStateFlow(addUserName = true)
        }
    }

    suspend fun signInPrompt(onResult: (Exception?) -> Unit, onCancel: () -> Unit, onFailure: () -> Unit) = coroutineScope {
        // An already signed-in user with a live session gets onCancel; everyone else gets
        // onResult(null) so the caller can start sign-in.
        if (isSignedIn() && !authenticationManager.isSignInSessionExpired()) {
            onCancel()
        } else {
            onResult(null)
        }
    }

    fun signOut() {
        applicationScope.launch {
            authenticationManager.signOut()
            updateAccountSettingStateFlow(addUserName = true)
        }
    }

    suspend fun updateAccountSettingStateFlow(addUserName: Boolean) {
        val isSignedIn = isSignedIn()
        val sessionExpired = authenticationManager.isSignInSessionExpired()
        val signInState = (authenticationManager.oauthPrefs as OauthPrefsImpl).getSignInState()
        // The username is filled in only for a signed-in, unexpired session; otherwise it is
        // empty.
        val username = if (signInState == SignInState.SIGNED_IN && !sessionExpired) {
            authenticationManager.getUsername().orEmpty()
        } else {
            ""
        }

        // With a live session the title is the display name, followed by the username when
        // addUserName is true; otherwise it is the sign-in prompt.
        val primaryText = if (isSignedIn && !sessionExpired && addUserName) {
            application.getString(
                R.string.title_parentheses_subtitle,
                authenticationManager.getUserDisplayName()?.value ?: "",
                username,
            )
        } else if (isSignedIn && !sessionExpired && !addUserName) {
            authenticationManager.getUserDisplayName()?.value ?: ""
        } else {
            application.getString(R.string.signin)
        }
        // Signed in but expired shows the expiry message, signed out shows the general summary,
        // and a live session shows the last-sync summary with the sign-out text on a second line.
        val secondaryText = if (isSignedIn && sessionExpired) {
            application.getString(R.string.account_sign_in_expired_message)
        } else if (!isSignedIn) {
            application.getString(R.string.account_settings_summary)
        } else {
            getLastSyncSummary() + "\n" + application.getString(R.string.account_sign_out)
        }
        // Written in one assignment so collectors never see half-updated texts.
        accountSettingsStateFlow.value = AccountSettingsState(
            primaryText = primaryText,
            secondaryText = secondaryText,
            isSignedIn = isSignedIn,
        )
    }

    data class AccountSettingsState(
        val isSignedIn: Boolean = true,
        val primaryText: String = "",
        val secondaryText: String = "",
    )
}

@Composable
fun HandleSignInEvents(
    signInLauncher: ManagedActivityResultLauncher<Void?, out Any?>,
    showSignInFlow: StateFlow<Boolean>,
    onSignInReset: () -> Unit,
) {
    val showSignIn by showSignInFlow.collectAsStateWithLifecycle()
    // The reset runs before the launch so the caller can clear the flag; while it stays true, each
    // recomposition would launch sign-in again.
    if (showSignIn) {
        onSignInReset()
        signInLauncher.launch(null)
    }
}
