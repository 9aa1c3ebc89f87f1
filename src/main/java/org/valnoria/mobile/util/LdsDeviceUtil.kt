package org.valnoria.mobile.util

import android.app.Application
import javax.inject.Inject

/**
 * The shared library's device helper: it hands out the application, whose package manager tells
 * the device's features and the app's install source.
 */
class LdsDeviceUtil @Inject constructor(val application: Application)
