package org.valnoria.mobile.ext

import androidx.lifecycle.LifecycleOwner

/**
 * Groups the collectors a screen starts on one lifecycle owner.
 */
class LifecycleGroup(val lifecycleOwner: LifecycleOwner)
