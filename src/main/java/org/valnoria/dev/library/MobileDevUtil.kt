package org.valnoria.dev.library

import android.content.Context
import android.net.Uri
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
}
