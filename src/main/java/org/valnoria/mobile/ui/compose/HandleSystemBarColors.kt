/*
 * Makes the activity's status bar transparent and picks system bar icon shades from the theme,
 * with dark icons for a light theme; the activity is found by unwrapping the view's context.
 */
package org.valnoria.mobile.ui.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun HandleSystemBarColors(darkTheme: Boolean) {
  val view = LocalView.current
  val context = view.context
  val activity = getActivity(context)
  // Without an Activity there is no window to change, so nothing is set.
  if (activity == null) {
    return
  }
  // Light navigation bar icons are only available from API 27
  if (Build.VERSION.SDK_INT < 27) {
    activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = !darkTheme
    // A black bar keeps the navigation bar's unchanged icons readable on these versions.
    activity.window.navigationBarColor = android.graphics.Color.BLACK
  } else {
    activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = !darkTheme
    activity.window.navigationBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars = !darkTheme
  }
}

/**
 * Follows baseContext through each ContextWrapper until an Activity turns up; when the chain ends
 * without one, logs an error and returns null.
 */
fun getActivity(context: Context): Activity? {
  if (context is Activity) {
    return context
  } else if (context is ContextWrapper) {
    val baseContext = context.baseContext
    return getActivity(baseContext)
  }
  Log.e("HandleSystemBarColors", "No Activity Found")
  return null
}
