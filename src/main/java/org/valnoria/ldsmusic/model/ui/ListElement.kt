package org.valnoria.ldsmusic.model.ui

sealed class ListElement {
    data class Header(val label: String, private val sticky: Boolean = false) : ListElement()
    data class Item<T>(val headerName: String, val obj: T) : ListElement() {
        // obj comes before headerName in the hash and string forms
        override fun hashCode(): Int = obj.hashCode() * 31 + headerName.hashCode()

        override fun toString(): String = "Item(obj=$obj, headerName=$headerName)"
    }
    /**
     * A Header's key and an Item's key are both marked sticky, so since equality
     * includes the flag, they match for the same label.
     */
    val stickyHeaderKey: Header
        get() = when (this) {
            is Header -> this.copy(sticky = true)
            is Item<*> -> Header(headerName, true)
        }

    companion object {
        const val HEADER = "header"
        const val ITEM = "item"
    }
}

/**
 * Puts between each pair of neighbouring items (and before the first and after the last, where one
 * side is null) the header the generator gives; a null result adds nothing.
 */
fun <T> List<ListElement.Item<T>>.insertSeparators(
    generator: (before: ListElement.Item<T>?, after: ListElement.Item<T>?) -> ListElement.Header?,
): List<ListElement> = buildList {
    for (index in 0..this@insertSeparators.size) {
        generator(this@insertSeparators.getOrNull(index - 1), this@insertSeparators.getOrNull(index))?.let { add(it) }
        this@insertSeparators.getOrNull(index)?.let { add(it) }
    }
}
