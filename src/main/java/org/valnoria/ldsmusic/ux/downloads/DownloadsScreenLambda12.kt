/*
 * Two-argument function object that calls one of two composables with arguments held in six
 * untyped fields plus a Function field. With kind 0 it casts them to the DownloadsGrid parameters;
 * with any other kind it casts them to the SigninUsernameContent_J3cYGw0 parameters. The composer
 * comes from the first argument, and the second argument is not read. Every field is cast at
 * invocation, so the constructor caller must put values of the matching types in the matching
 * positions or invoke throws on the cast.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.ReadonlyStateFlow
import org.valnoria.ldsaccount.ux.okta.SignInViewModelLambda0
import org.valnoria.ldsaccount.ux.okta.screens.SignInUsernameScreenLambda1
import org.valnoria.ldsaccount.ux.okta.screens.SigninUsernameContent_J3cYGw0

class DownloadsScreenLambda12(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val function: Function<*>,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val changed: Int,
    // 0: recomposes DownloadsGrid, otherwise SigninUsernameContent
    val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as ComposerImpl
                // The stored changed value is ORed with 1 before updateChangedFlags, so that bit
                // is set whatever the caller stored.
                val changedFlags = updateChangedFlags(changed or 1)
                val modifier = first as Modifier
                val list = fourth as SnapshotStateList<DownloadItem>
                val gridState = fifth as LazyGridState
                val onClick = sixth as () -> Unit
                // Field order differs from parameter order: function supplies the (Int, Int)
                // callback, and fourth supplies the list.
                DownloadsGrid(
                    modifier,
                    second as DownloadsUiState,
                    third as SnackbarHostState,
                    function as (Int, Int) -> Unit,
                    list,
                    gridState,
                    onClick,
                    composer,
                    changedFlags,
                )
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                val legalTextFlow = first as ReadonlyStateFlow<*>
                val lambda = second as SignInViewModelLambda0
                val lambda1 = third as SignInUsernameScreenLambda1
                val lambda2 = function as SignInViewModelLambda0
                val lambda3 = fourth as SignInViewModelLambda0
                val inProgressFlow = fifth as ReadonlyStateFlow<*>
                val changedFlags = updateChangedFlags(changed or 1)
                SigninUsernameContent_J3cYGw0(
                    legalTextFlow,
                    lambda,
                    lambda1,
                    lambda2,
                    lambda3,
                    inProgressFlow,
                    sixth as String,
                    composer,
                    changedFlags,
                )
                return Unit
            }
        }
    }
}
