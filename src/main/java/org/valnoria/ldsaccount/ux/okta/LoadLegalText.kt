/*
 * Fetches the dates on which the terms of use and privacy policy were last changed and publishes a
 * sign-in notice with both labels underlined. Each non-blank date is turned into a dated label,
 * and both labels are formatted into the notice. The labels are then found in the notice to place
 * the spans, and the finished text replaces the value of _legalTextFlow.
 */
package org.valnoria.ldsaccount.ux.okta

import android.app.Application

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

import co.touchlab.kermit.Logger

import java.io.IOException

import kotlinx.coroutines.flow.update

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import org.valnoria.ldsaccount.util.LegalDataDto
import org.valnoria.ldsmusic.R

internal fun SignInViewModel.loadLegalText() {
    val request = Request.Builder().url(SignInViewModel.legalDatesUrl).build()

    // Only IOException is caught. On that path an empty LegalDataDto is used, which the blank
    // checks below turn into plain labels without dates.
    val legalData = try {
        // A new client with BASIC logging, which logs request and response lines, is built on
        // every call.
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
        okHttpClient.requestLegalData(request)
    } catch (e: IOException) {
        Logger.e(e) { "Failed to get legal dates" }
        LegalDataDto()
    }

    val application = getApplication<Application>()
    val annotatedString = buildAnnotatedString {
        // Built from legalData.terms, so it dates the terms-of-use label held in privacyString.
        val privacyUpdated = if (legalData.terms.isNotBlank()) {
            application.getString(R.string.signin_legal_notice_updated, legalData.terms)
        } else ""
        val privacyString = if (privacyUpdated.isNotBlank()) {
            application.getString(R.string.signin_update_with_date, application.getString(R.string.terms_of_use), privacyUpdated)
        } else {
            application.getString(R.string.terms_of_use)
        }

        val termsUpdated = if (legalData.privacy.isNotBlank()) {
            application.getString(R.string.signin_legal_notice_updated, legalData.privacy)
        } else ""
        val termsString = if (termsUpdated.isNotBlank()) {
            application.getString(R.string.signin_update_with_date, application.getString(R.string.privacy_policy), termsUpdated)
        } else {
            application.getString(R.string.privacy_policy)
        }

        val termsText = application.getString(R.string.signin_legal_notice, privacyString, termsString)
        // Underline bounds come from the first match of each label in the formatted notice, and
        // the end is exclusive. For example, a 12-character label found at index 25 is underlined
        // from 25 until 37.
        val privacyStart = termsText.indexOf(privacyString)
        val privacyEnd = privacyStart + privacyString.length
        val termsStart = termsText.indexOf(termsString)
        val termsEnd = termsStart + termsString.length

        append(termsText)

        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            start = privacyStart,
            end = privacyEnd,
        )
        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            start = termsStart,
            end = termsEnd,
        )
    }

    _legalTextFlow.update { annotatedString }
}
