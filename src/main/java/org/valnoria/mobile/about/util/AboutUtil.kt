package org.valnoria.mobile.about.util

import android.app.Application

/**
 * Helpers of the About screens that need the application (the clipboard, resources).
 */
class AboutUtil(val application: Application)
