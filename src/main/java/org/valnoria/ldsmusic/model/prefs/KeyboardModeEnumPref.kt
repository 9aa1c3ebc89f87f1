/*
 * Backs a KeyboardMode property with a string preference holding the constant's name. getValue and
 * setValue derive the same key and apply the optional transformer in opposite directions, so
 * values round-trip, and a bad stored value yields the default.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class KeyboardModeEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: KeyboardMode,
    private val onChange: ((KeyboardMode) -> Unit)? = null
) : ReadWriteProperty<Any, KeyboardMode> {

    override fun getValue(thisRef: Any, property: KProperty<*>): KeyboardMode {
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            // When a transformer is set, whatever getString returns, including defaultValue.name
            // for a missing key, goes through decode before parsing.
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        return try {
            value?.let { KeyboardMode.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: KeyboardMode) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        // onChange fires only from setValue, never when getValue falls back to the default.
        onChange?.invoke(value)
    }
}
