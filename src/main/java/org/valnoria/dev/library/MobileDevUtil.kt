package org.valnoria.dev.library

import android.net.Uri
import kotlinx.serialization.json.Json

val DATA_QUERY_URI: Uri = Uri.parse("content://org.valnoria.dev.DevInfoContentProvider/data")

val json = Json {
    // Extra keys in the payload are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    allowSpecialFloatingPointValues = true
    useArrayPolymorphism = true
}
