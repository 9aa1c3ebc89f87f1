package org.valnoria.mobile.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * The activity this context belongs to, found by unwrapping context wrappers; throws when the
 * context belongs to no activity.
 */
fun Context.requireActivity(): ComponentActivity {
    var context = this
    while (context is ContextWrapper) {
        if (context is ComponentActivity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity for $this")
}
