/*
 * Holds composable lambdas that each resolve one string resource when they are called during
 * composition. This lets screens take a message as a value and read it for the current
 * configuration.
 */
package org.valnoria.ldsaccount.ux.okta

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

// Composable text providers used by the sign-in screens
internal val emptyLegalText: @Composable () -> String? = { null }

/**
 * Unlike emptyLegalText, which yields null, each provider from here on returns a non-null string
 * from stringResource.
 */
internal val pushTimeoutText: @Composable () -> String = { stringResource(R.string.signin_push_timeout) }

internal val termsOfUseText: @Composable () -> String = { stringResource(R.string.terms_of_use) }

internal val privacyPolicyText: @Composable () -> String = { stringResource(R.string.privacy_policy) }

internal val noInternetText: @Composable () -> String = { stringResource(R.string.no_internet) }

internal val invalidPasswordText: @Composable () -> String = { stringResource(R.string.signin_invalid_password) }

internal val unableToSignInText: @Composable () -> String = { stringResource(R.string.unable_to_signin) }

internal val twoStepVerificationErrorText: @Composable () -> String = {
    stringResource(R.string.signin_two_step_verification_error)
}

internal val invalidUsernameText: @Composable () -> String = { stringResource(R.string.signin_invalid_username) }
