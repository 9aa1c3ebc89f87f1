/*
 * Runs a playlist sync as background WorkManager work, but only when the stored OAuth sign-in
 * state is not signed out. Hilt injects the sync and authentication dependencies, and WorkManager
 * supplies the assisted context and parameters.
 */
package org.valnoria.ldsmusic.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.SignInState
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.ldsaccount.okta.prefs.getSignInState

@HiltWorker
class PlaylistSyncWorker @AssistedInject constructor(
    private val playlistSync: PlaylistSync,
    private val authenticationManager: AuthenticationManager,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val signInState = authenticationManager.oauthPrefs.getSignInState()
        // Only SIGNED_OUT skips the sync. Every other sign-in state falls through to the else
        // branch.
        when (signInState) {
            SignInState.SIGNED_OUT -> {
                Logger.i { "Skipping Annotation Sync... not signed in" }
                // A skipped run still returns success, so WorkManager counts it as completed
                // rather than failed or retried.
                return Result.success()
            }

            else -> {
                // No exception from sync() is caught here, so a failure leaves doWork instead of
                // returning a Result.
                playlistSync.sync()
            }
        }
        return Result.success()
    }

    companion object {
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeAnnotationSyncWorker"
    }
}
