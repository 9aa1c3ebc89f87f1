/*
 * Sign-in activity that takes its AuthenticationManager from a Hilt view model. Cancel and success
 * callbacks run the base-class handling first, then pass the outcome to the view model for
 * analytics. A screen view is also logged on each resume.
 */
package org.valnoria.ldsmusic.ux.signin

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.analytics.Analytics

@AndroidEntryPoint
class SignInActivity : Hilt_SignInActivity() {

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: SignInActivityViewModel by viewModels()
    override val authenticationManager: AuthenticationManager
        get() = viewModel.authenticationManager

    override fun onAuthenticationCanceled() {
        super.onAuthenticationCanceled()
        viewModel.onAuthenticationCanceled()
    }

    override fun onAuthenticationSuccess() {
        super.onAuthenticationSuccess()
        viewModel.onAuthenticationSuccess()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so one visit can log several screen views.
        analytics.logScreen("Sign In View")
    }
}
