package org.valnoria.ldsmusic.ui.widget

import org.valnoria.ldsmusic.model.prefs.MusicBackground

/**
 * Private so obj can only hold a MusicBackground or null.
 */
data class DropdownOption private constructor(val listValue: String, val selectedValue: String, val obj: Any?) {
    // The selected value is always the same text as the list value
    constructor(listValue: String, obj: MusicBackground?) : this(listValue, listValue, obj)
}
