package org.valnoria.mobile.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, looking through context wrappers; throws when there is none.
 */
tailrec fun Context.requireActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.requireActivity()
    else -> error("No activity for $this")
}
