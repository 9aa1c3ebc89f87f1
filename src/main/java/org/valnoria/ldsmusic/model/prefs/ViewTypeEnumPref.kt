/*
 * Keeps a ViewType in shared preferences as its constant name, read and written through a property
 * delegate. Both accessors use the same key rule and transformer, so a written value is returned
 * by the next read, and a missing or unparseable value gives the default.
 */
package org.valnoria.ldsmusic.model.prefs

import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.mobile.prefs.PreferenceTransformer
import org.valnoria.mobile.prefs.PrefsContainer

class ViewTypeEnumPref(
    private val container: PrefsContainer,
    private val key: String? = null,
    private val transformer: PreferenceTransformer? = null,
    private val defaultValue: ViewType,
    private val onChange: ((ViewType) -> Unit)? = null
) : ReadWriteProperty<Any, ViewType> {

    override fun getValue(thisRef: Any, property: KProperty<*>): ViewType {
        val keyName = key ?: property.name
        val value = if (transformer != null) {
            transformer.decode(container.preferenceManager.getString(keyName, defaultValue.name)) as String?
        } else {
            container.preferenceManager.getString(keyName, defaultValue.name)
        }
        return try {
            // A name that matches no ViewType constant, or a null decode result, returns
            // defaultValue rather than propagating the exception.
            value?.let { ViewType.valueOf(it) } ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ViewType) {
        val keyName = key ?: property.name
        container.preferenceManager.edit {
            // androidx edit without commit=true applies the change asynchronously to disk, so the
            // caller is not blocked by the write.
            putString(keyName, if (transformer != null) transformer.encode(value.name) else value.name)
        }
        onChange?.invoke(value)
    }
}
