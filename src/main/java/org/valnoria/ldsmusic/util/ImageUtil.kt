/*
 * Holds the Application passed in; the class declares no other members.
 */
package org.valnoria.ldsmusic.util

import android.app.Application

class ImageUtil(
    private val application: Application,
)
