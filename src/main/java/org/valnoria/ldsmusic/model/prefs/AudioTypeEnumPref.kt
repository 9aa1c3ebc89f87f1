/*
 * Stores an ItemAudioType in the container's shared preferences as its constant name and serves it
 * as a Kotlin property delegate. setValue writes the name, encoded when a transformer is set, and
 * getValue reverses that path back to the enum.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class AudioTypeEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: ItemAudioType,
    private val onChange: ((ItemAudioType) -> Unit)? = null
) : ReadWriteProperty<Any, ItemAudioType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): ItemAudioType {
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        return try {
            // A null decode result or a name matching no constant falls back to defaultValue; for
            // example a stored "FOO" makes valueOf throw IllegalArgumentException, which the catch
            // turns into the default.
            value?.let { ItemAudioType.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ItemAudioType) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        // The listener runs after the edit block has been applied to the in-memory preferences, so
        // it can read the new value back through getValue.
        onChange?.invoke(value)
    }
}
