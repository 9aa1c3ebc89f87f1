/*
 * LaunchedEffect block that runs one optional NavigationAction against the stored context and
 * controller. It passes the view model's resetNavigate as a callback. create copies the captured
 * values into a fresh instance per launch, and invoke runs it immediately. There is no suspension
 * point, so the work completes on the first resume.
 */
package org.valnoria.mobile.ui.compose.navigation

import android.content.Context
import androidx.navigation.NavController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Function2
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.mobile.navigation.NavigationAction

internal class HandleNavigationCoroutine(
    val navigationAction: NavigationAction?,
    val context: Context,
    val navController: NavController,
    val viewModelNav: BaseViewModel,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<@ParameterName(name = "\$this\$LaunchedEffect") CoroutineScope, @ParameterName(name = "completion") Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Any?): Any? {
        // When navigationAction is null, the safe call skips navigation entirely and the block
        // still returns Unit.
        navigationAction?.navigate(
            context,
            navController,
            viewModelNav::resetNavigate,
        )
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // A fresh instance is needed per launch because each SuspendLambda holds its own
        // continuation state.
        return HandleNavigationCoroutine(navigationAction, context, navController, viewModelNav, completion)
    }

    override operator fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? {
        // Runs the bound copy at once with Unit; the scope value only reaches create and is
        // otherwise unused.
        return (create(scope, completion) as HandleNavigationCoroutine).invokeSuspend(Unit)
    }
}
