/*
 * Exposes a SongListSortType as a property delegate backed by one string preference holding the
 * constant's name. Both accessors derive the key the same way and apply the optional transformer
 * in opposite directions, and reads never throw on an unknown stored name.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class SongSortEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: SongListSortType,
    private val onChange: ((SongListSortType) -> Unit)? = null
) : ReadWriteProperty<Any, SongListSortType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): SongListSortType {
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        // For example a stored "NUMERIC" parses to SongListSortType.NUMERIC, while null or an
        // unmatched name returns defaultValue because the catch absorbs what valueOf throws.
        return try {
            value?.let { SongListSortType.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SongListSortType) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            // The transformer, when present, encodes the name before writing, mirroring decode in
            // getValue.
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        onChange?.invoke(value)
    }
}
