/*
 * Hosts the Compose sign-in screen and turns view model events into an activity result. Subclasses
 * supply the authentication manager and the view model factory. onCreate passes the manager to the
 * model, starts reading its event channel, then sets the content.
 */
package org.valnoria.ldsaccount.ux.okta

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.ux.okta.SignInViewModel.Event

abstract class BaseSignInActivity : ComponentActivity() {

    companion object {
        const val EXTRA_USERNAME = "EXTRA_USERNAME"
    }

    abstract val authenticationManager: AuthenticationManager
    /**
     * viewModels() without a factory argument uses this, so it must be able to build
     * SignInViewModel.
     */
    abstract override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    private val viewModel: SignInViewModel by viewModels()

    open fun onAuthenticationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    open fun onAuthenticationCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation because the view model outlives configuration changes while the
        // activity is rebuilt.
        viewModel.authenticationManager = authenticationManager

        // Events are handled only while the activity is at least STARTED. The loop pauses
        // otherwise and ends when the channel closes.
        lifecycleScope.launchWhenStarted {
            for (event in viewModel.eventChannel) {
                when (event) {
                    is Event.SignInSuccess -> {
                        onAuthenticationSuccess()
                    }
                    Event.Close -> {
                        onAuthenticationCanceled()
                    }
                }
            }
        }

        setContent {
            MainSignInScreen(viewModel)
        }
    }
}
