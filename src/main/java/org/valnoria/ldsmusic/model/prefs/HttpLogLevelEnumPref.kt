/*
 * Persists an OkHttp HttpLoggingInterceptor.Level as its constant name under one preferences key,
 * for use as a property delegate. Writes store the name, encoded if a transformer is set, and
 * reads decode and parse it, falling back to the supplied default.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class HttpLogLevelEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: HttpLoggingInterceptor.Level,
    private val onChange: ((HttpLoggingInterceptor.Level) -> Unit)? = null
) : ReadWriteProperty<Any, HttpLoggingInterceptor.Level> {

    override fun getValue(thisRef: Any, property: KProperty<*>): HttpLoggingInterceptor.Level {
        // An explicit key wins over the property name; Prefs passes "httpLogLevel", so the stored
        // value survives a rename of the Kotlin property.
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        return try {
            // Without a transformer, a stored "BODY" returns Level.BODY, while null or an
            // unrecognised name returns defaultValue.
            value?.let { HttpLoggingInterceptor.Level.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: HttpLoggingInterceptor.Level) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        onChange?.invoke(value)
    }
}
