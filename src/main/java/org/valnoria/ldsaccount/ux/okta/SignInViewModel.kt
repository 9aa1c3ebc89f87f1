/*
 * Holds the sign-in screens' state in StateFlows and turns user actions into AuthenticationManager
 * calls. A navigation request is written as a single pending action, which the UI performs and
 * clears through resetNavigate. A dialog is shown by writing its state into the dialog flow.
 * Replies from the password and factor steps all pass through goToNextScreen, which stores them in
 * currentSignInResult for later steps. Success and close reach the host through eventChannel.
 */
package org.valnoria.ldsaccount.ux.okta

import android.app.Application
import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.OktaRequestResult
import org.valnoria.ldsaccount.okta.OktaSignInResult
import org.valnoria.ldsaccount.okta.dto.OktaAuthNFactor
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNStatusType
import org.valnoria.ldsaccount.ui.compose.shared.AccountDialogUiState
import org.valnoria.ldsaccount.ui.compose.shared.AccountMenuOptionsDialogItem
import org.valnoria.ldsaccount.ui.compose.shared.AccountMenuOptionsDialogUiState
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationRoute
import org.valnoria.ldsaccount.ui.compose.shared.SignInViewModelNavigation
import org.valnoria.ldsaccount.ui.compose.shared.StringGetter
import org.valnoria.ldsaccount.ui.compose.shared.showMessageDialog
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaOptionsRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaPushRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaTotpRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInPasswordRoute

/**
 * Drives the sign-in screens: username, then password, then (when the account asks for it) a
 * second factor, and last the swap of the session token for the account's tokens. The activity
 * sets authenticationManager before the first screen shows and finishes on the events it receives.
 */
class SignInViewModel(application: Application) : AndroidViewModel(application), SignInViewModelNavigation {

    /**
     * Each event goes through eventChannel once per send. Unlike a StateFlow, sending the same
     * event twice delivers it twice.
     */
    sealed class Event {
        data object SignInSuccess : Event()
        data object Close : Event()
    }

    /**
     * Must be set before onSubmitPassword, onVerify or goToNextScreen runs. Reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authenticationManager: AuthenticationManager

    /**
     * With a BUFFERED capacity, send returns without a waiting receiver until the buffer fills.
     * Each event is received by one collector only.
     */
    val eventChannel = Channel<Event>(Channel.BUFFERED)

    private val _signInNavigationAction = MutableStateFlow<SignInNavigationAction?>(null)
    override val signInNavigationAction: StateFlow<SignInNavigationAction?> = _signInNavigationAction.asStateFlow()

    /**
     * null means no dialog. Writing a state shows that dialog, and writing null closes it.
     */
    internal val _dialogUiStateFlow = MutableStateFlow<AccountDialogUiState?>(null)
    val dialogUiStateFlow: StateFlow<AccountDialogUiState?> = _dialogUiStateFlow.asStateFlow()

    /**
     * Starts empty, so the screens show no legal text until loadLegalText fills it.
     */
    internal val _legalTextFlow = MutableStateFlow(AnnotatedString(""))
    val legalTextFlow: StateFlow<AnnotatedString> = _legalTextFlow.asStateFlow()

    /**
     * Supporting text for the factor screens. twoStepTryAnotherWay resets it to empty.
     */
    internal val _twoStepSupportingTextFlow = MutableStateFlow("")
    val twoStepSupportingTextFlow: StateFlow<String> = _twoStepSupportingTextFlow.asStateFlow()

    /**
     * True while a password or factor request is in flight, and screens disable their actions
     * meanwhile. Each request clears it in a finally block, so an exception also resets it.
     */
    private val _twoStepInProgressFlow = MutableStateFlow(false)
    val twoStepInProgressFlow: StateFlow<Boolean> = _twoStepInProgressFlow.asStateFlow()

    /**
     * The trimmed username from the first step. signIn reads it, and so does the session-token
     * swap after SUCCESS.
     */
    private val _usernameFlow = MutableStateFlow("")
    val usernameFlow: StateFlow<String> = _usernameFlow.asStateFlow()

    /**
     * null means the password field shows no error. It is cleared only when a password sign-in
     * succeeds.
     */
    private val _passwordErrorFlow = MutableStateFlow<StringGetter?>(null)
    val passwordErrorFlow: StateFlow<StringGetter?> = _passwordErrorFlow.asStateFlow()

    /** The last AuthN transaction reply; its state token carries the next step. */
    var currentSignInResult: OktaSignInResult? = null
        /**
         * Only goToNextScreen writes it in this class. onVerify and the factor options screen read
         * it.
         */
        internal set

    val awaitingPush = AtomicBoolean(false)

    @Volatile
    var verifyCancelRequested = false

    init {
        // requestLegalData executes its call synchronously, so loading the legal text runs on
        // Dispatchers.IO, starting when the view model is built.
        viewModelScope.launch(Dispatchers.IO) { loadLegalText() }
    }

    fun sendEvent(event: Event) {
        // Sending inside a coroutine means callers need not suspend. If the buffer is full, that
        // coroutine waits, not the caller.
        viewModelScope.launch { eventChannel.send(event) }
    }

    fun navigate(route: SignInNavigationRoute) {
        // Overwrites any action not yet performed, so only the latest request survives until it is
        // reset.
        _signInNavigationAction.value = SignInNavigationAction.Navigate(route)
    }

    fun navigate(intent: Intent) {
        _signInNavigationAction.value = SignInNavigationAction.NavigateIntent(intent)
    }

    /** Goes back one screen. */
    fun pop() {
        _signInNavigationAction.value = SignInNavigationAction.Pop
    }

    /**
     * Clears the action only if it is still the pending one, so an action requested meanwhile is
     * kept.
     */
    override fun resetNavigate(navigationAction: SignInNavigationAction) {
        // compareAndSet compares with equals. An equal action requested again meanwhile, such as
        // Navigate with the same route, is cleared as well.
        _signInNavigationAction.compareAndSet(navigationAction, null)
    }

    /** Opens the menu with the Terms of Use and the Privacy Policy. */
    fun onLegalClick() {
        // Both items and both dismiss handlers are SignInViewModelLambda instances, told apart by
        // an integer id.
        _dialogUiStateFlow.value = AccountMenuOptionsDialogUiState(
            title = null,
            options = listOf(
                AccountMenuOptionsDialogItem(termsOfUseText, SignInViewModelLambda(this, 0)),
                AccountMenuOptionsDialogItem(privacyPolicyText, SignInViewModelLambda(this, 1)),
            ),
            onDismiss = SignInViewModelLambda(this, 2),
            onDismissRequest = SignInViewModelLambda(this, 3),
        )
    }

    /**
     * Builds the SignInViewModelLambda with id 15 and invokes it at once.
     */
    fun onForgotPassword() = SignInViewModelLambda(this, 15)()

    fun onCancel() {
        // The flag is set before Close is queued, so work still running already sees the cancel
        // request.
        verifyCancelRequested = true
        sendEvent(Event.Close)
    }

    fun onBack() {
        // Leaving the screen marks any running verification as cancelled before the Pop is
        // requested.
        verifyCancelRequested = true
        pop()
    }

    fun onTryAnother() = twoStepTryAnotherWay()

    /** Back to the list of the account's factors, to pick another one. */
    fun twoStepTryAnotherWay() {
        // PopAndNavigate replaces the current factor screen with the options list instead of
        // stacking it. The supporting text is cleared so the next factor screen starts blank.
        verifyCancelRequested = true
        _twoStepSupportingTextFlow.value = ""
        _signInNavigationAction.value = SignInNavigationAction.PopAndNavigate(SignInMfaOptionsRoute)
    }

    fun onTwoStepFactorSelected(factor: OktaAuthNFactor) {
        viewModelScope.launch { onTwoStepFactorOptionSelected(factor) }
    }

    /** The username step: a blank name is refused, any other goes on to the password. */
    fun onSubmitUsername(username: String?) {
        // null becomes empty and surrounding whitespace is removed. "  ana  " is stored as "ana",
        // and "   " is refused.
        val trimmed = username.orEmpty().trim()
        if (trimmed.isBlank()) {
            showMessageDialog(_dialogUiStateFlow, message = invalidUsernameText)
            return
        }
        _usernameFlow.value = trimmed
        navigate(SignInPasswordRoute)
    }

    /** The password step: primary authentication with the username and password. */
    fun onSubmitPassword(password: String?) {
        // Only null or empty is refused. A password of spaces is sent as typed, unlike the
        // username, which is trimmed.
        if (password.isNullOrEmpty()) {
            _passwordErrorFlow.value = invalidPasswordText
            return
        }
        viewModelScope.launch {
            _twoStepInProgressFlow.value = true
            try {
                val result = authenticationManager.signIn(_usernameFlow.value, password)
                // Only INVALID_CREDENTIALS shows an inline field error. Every other failure opens
                // a dialog, and the field error is left as it was.
                when (result.result) {
                    OktaRequestResult.OK -> {
                        _passwordErrorFlow.value = null
                        goToNextScreen(result)
                    }
                    OktaRequestResult.INVALID_CREDENTIALS -> _passwordErrorFlow.value = invalidPasswordText
                    // NO_CREDENTIALS is reported as an invalid username, not as a password error.
                    OktaRequestResult.NO_CREDENTIALS -> showMessageDialog(_dialogUiStateFlow, message = invalidUsernameText)
                    OktaRequestResult.NO_INTERNET -> showMessageDialog(_dialogUiStateFlow, message = noInternetText)
                    else -> showMessageDialog(_dialogUiStateFlow, message = unableToSignInText)
                }
            } finally {
                _twoStepInProgressFlow.value = false
            }
        }
    }

    /** The code step: verifies the code the person entered for the factor. */
    fun onVerify(factorType: OktaAuthNFactorType, code: String) {
        // If any piece is missing (no stored reply, no factor of that type, no state token), the
        // call returns with no request and no dialog.
        val stateHandle = currentSignInResult ?: return
        val factor = stateHandle.getFactor(factorType) ?: return
        val stateToken = stateHandle.resultData?.stateToken ?: return
        viewModelScope.launch {
            _twoStepInProgressFlow.value = true
            try {
                // The code is checked against the state token of the reply that the last
                // goToNextScreen stored.
                val result = authenticationManager.sendOrVerifyFactor(factor.id, stateToken, code)
                if (result.result == OktaRequestResult.OK) {
                    goToNextScreen(result)
                } else {
                    // The cause goes only to the log. The user sees one generic verification error
                    // for every failure.
                    Logger.d { "Factor verify failed: ${result.result} ${result.verifyDto?.errorSummary}" }
                    showMessageDialog(_dialogUiStateFlow, message = twoStepVerificationErrorText)
                }
            } finally {
                _twoStepInProgressFlow.value = false
            }
        }
    }

    /**
     * Moves on from an AuthN reply: SUCCESS swaps the session token for the account's tokens and
     * ends the sign-in; MFA_REQUIRED goes to the only factor or to the list of factors.
     */
    suspend fun goToNextScreen(result: OktaSignInResult) {
        // The reply is stored before branching, so the factor list and onVerify use this reply
        // even when its status leads to an error dialog.
        currentSignInResult = result
        val resultData = result.resultData
        when (resultData?.status) {
            OktaAuthNStatusType.SUCCESS -> {
                val sessionToken = resultData.sessionToken
                // && short-circuits, so a null or blank session token skips the swap and counts as
                // a failure. An exception from the swap is logged and also counts as a failure
                // instead of propagating.
                val signedIn = !sessionToken.isNullOrBlank() && try {
                    authenticationManager.signInSessionToken(Username(_usernameFlow.value), sessionToken)
                } catch (e: Exception) {
                    Logger.e(e) { "Failed to sign in with the session token" }
                    false
                }
                if (signedIn) {
                    sendEvent(Event.SignInSuccess)
                } else {
                    showMessageDialog(_dialogUiStateFlow, message = unableToSignInText)
                }
            }

            OktaAuthNStatusType.MFA_REQUIRED -> {
                // A reply without an embedded factor list is treated as having no factors.
                val factors = resultData.embedded?.factors.orEmpty()
                // singleOrNull gives null for zero factors and for two or more, so both go to the
                // options list. The factor screen is entered directly only when exactly one factor
                // is enrolled.
                val factor = factors.singleOrNull()
                when (factor?.factorType) {
                    null -> navigate(SignInMfaOptionsRoute)
                    OktaAuthNFactorType.PUSH -> {
                        // The push screen is requested before the challenge is sent, so it is
                        // pending while the push goes out.
                        navigate(SignInMfaPushRoute)
                        sendFactorChallenge(OktaAuthNFactorType.PUSH, OktaAuthNFactorProviderType.UNKNOWN)
                    }
                    // A lone PASSWORD factor goes back to the password screen, with no challenge
                    // sent.
                    OktaAuthNFactorType.PASSWORD -> navigate(SignInPasswordRoute)
                    else -> {
                        // factorType is non-null here because the null case matched above. A
                        // missing provider becomes UNKNOWN for the challenge, but the route gets
                        // it as it is.
                        navigate(SignInMfaTotpRoute(factor.factorType, factor.provider))
                        sendFactorChallenge(factor.factorType, factor.provider ?: OktaAuthNFactorProviderType.UNKNOWN)
                    }
                }
            }

            else -> showMessageDialog(_dialogUiStateFlow, message = unableToSignInText)
        }
    }

    /**
     * legalDatesUrl is read when the legal text loads. System.getProperty returns the given
     * default when the property is unset, and assigning the var later changes the address for
     * later loads.
     */
    companion object {
        /**
         * Address of the legal notice's dates: a setting that starts from the system property
         * "valnoria.legalDatesUrl" and may be set at run time.
         */
        @JvmStatic
        var legalDatesUrl: String = System.getProperty("valnoria.legalDatesUrl", "https://edge.legal-config.example/mobile/config/legal/dates.json")
    }
}
