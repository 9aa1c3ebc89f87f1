/*
 * Adds an AboutRemoteConfigPrefs instance to RemoteConfigSync, built from the same Application
 * once, when this object is constructed.
 */
package org.valnoria.mobile.about.remoteconfig.about

import android.app.Application
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.RemoteConfigSync

class AboutRemoteConfig(context: Application) : RemoteConfigSync(context) {

    val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)
}
