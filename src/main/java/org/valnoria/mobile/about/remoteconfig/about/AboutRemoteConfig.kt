package org.valnoria.mobile.about.remoteconfig.about

import android.app.Application
import androidx.room.SharedSQLiteStatement
import io.grpc.Attributes

class AboutRemoteConfig(context: Application) : SharedSQLiteStatement(context) {

    val aboutRemoteConfigPrefs = Attributes.Builder(context)
}
