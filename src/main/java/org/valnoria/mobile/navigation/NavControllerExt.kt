package org.valnoria.mobile.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.NavController

/**
 * Pops the current screen; on the last screen of the graph, where nothing can be popped, the
 * activity is finished instead.
 */
fun NavController.popBackStackOrFinishActivity(context: Context) {
    if (!popBackStack()) {
        context.findActivity()?.finish()
    }
}

/**
 * Leaves value under key in the previous screen's SavedStateHandle, then goes back as
 * popBackStackOrFinishActivity does.
 */
fun NavController.navigateUpWithResult(key: String, value: Any? = null, context: Context) {
    previousBackStackEntry?.savedStateHandle?.set(key, value)
    popBackStackOrFinishActivity(context)
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
