package org.valnoria.dev.library

import android.content.Context
import android.net.Uri
import co.touchlab.kermit.Logger
import kotlinx.serialization.json.Json

val DATA_QUERY_URI: Uri = Uri.parse("content://org.valnoria.dev.DevInfoContentProvider/data")

val json = Json {
    // Extra keys in the payload are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    allowSpecialFloatingPointValues = true
    useArrayPolymorphism = true
}

/**
 * Reads the developer info that the separate dev app publishes through its content provider.
 */
object MobileDevUtil {
    /**
     * Null when the dev app is absent, publishes nothing, or its payload does not decode.
     */
    fun getDevInfo(context: Context): DevInfoDto? =
        try {
            context.contentResolver.query(DATA_QUERY_URI, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) json.decodeFromString(DevInfoDtoSerializer, cursor.getString(0)) else null
            }
        } catch (e: Exception) {
            null
        }

    /**
     * The developer info the dev app publishes for the app [packageName] (the provider picks it by
     * the selection argument). Null as for [getDevInfo]; a failure is logged when [logErrors].
     */
    fun requestDevInfo(context: Context, packageName: String, logErrors: Boolean): DevInfoDto? =
        try {
            context.contentResolver.query(DATA_QUERY_URI, null, null, arrayOf(packageName), null)?.use { cursor ->
                if (cursor.moveToFirst()) json.decodeFromString(DevInfoDtoSerializer, cursor.getString(0)) else null
            }
        } catch (e: Exception) {
            if (logErrors) {
                Logger.e(e) { "Unable to read the dev info for $packageName" }
            }
            null
        }
}
