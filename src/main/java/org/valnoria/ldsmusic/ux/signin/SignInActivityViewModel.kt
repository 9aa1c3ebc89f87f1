/*
 * Holds the injected AuthenticationManager so that it survives activity recreation. Each sign-in
 * outcome callback from the activity becomes one analytics event.
 */
package org.valnoria.ldsmusic.ux.signin

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.analytics.Analytics

@HiltViewModel
class SignInActivityViewModel @Inject constructor(
    private val analytics: Analytics,
    val authenticationManager: AuthenticationManager,
) : ViewModel() {

    fun onAuthenticationCanceled() {
        analytics.logEvent("User Cancelled Sign in")
    }

    fun onAuthenticationSuccess() {
        analytics.logEvent("Sign In")
    }
}
