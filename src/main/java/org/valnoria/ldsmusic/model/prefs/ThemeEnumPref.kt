/*
 * Stores a DisplayThemeType under a preferences key as the constant's name and hands it back
 * through the property delegate accessors. An optional transformer encodes on write and decodes on
 * read, and an invalid stored name yields the default.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class ThemeEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: DisplayThemeType,
    private val onChange: ((DisplayThemeType) -> Unit)? = null
) : ReadWriteProperty<Any, DisplayThemeType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): DisplayThemeType {
        // Without an explicit key the delegated property's name becomes the key, so renaming that
        // property would leave the old entry unread.
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        return try {
            value?.let { DisplayThemeType.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: DisplayThemeType) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        // onChange receives only the value just written, not the previous one.
        onChange?.invoke(value)
    }
}
