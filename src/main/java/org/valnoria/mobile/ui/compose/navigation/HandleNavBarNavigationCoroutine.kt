/*
 * Navigation step run as a LaunchedEffect block that asks the navigator currently held in a
 * MutableState to navigate with the stored context, controller and view model. create builds a
 * fresh copy with the same captured values, and invoke runs that copy at once. invokeSuspend
 * contains no suspension point, so the block finishes on its first resume and returns Unit.
 */
package org.valnoria.mobile.ui.compose.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.Function2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.mobile.navigation.ViewModelNavigationBarNavigator

internal class HandleNavBarNavigationCoroutine(
    val context: Context,
    val navController: NavHostController,
    val viewModelNavBar: MainViewModel,
    val navigator: MutableState<ViewModelNavigationBarNavigator?>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<@ParameterName(name = "\$this\$LaunchedEffect") CoroutineScope, @ParameterName(name = "completion") Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Any?): Any? {
        // The navigator is read when the block runs, not when it is built, so the latest state
        // value is used; if it is null, nothing happens.
        navigator.value?.navigate(context, navController, viewModelNavBar)
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // Each launch gets its own instance, because a SuspendLambda carries its own continuation
        // state and cannot be resumed twice.
        return HandleNavBarNavigationCoroutine(context, navController, viewModelNavBar, navigator, completion)
    }

    override operator fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>,
    ): Any? {
        // Binds the new instance to the given completion and runs it straight away; the scope
        // argument itself is not used.
        return (create(scope, completion) as HandleNavBarNavigationCoroutine).invokeSuspend(Unit)
    }
}
