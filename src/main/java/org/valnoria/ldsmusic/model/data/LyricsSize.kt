package org.valnoria.ldsmusic.model.data

/**
 * Lyrics text sizes, smallest first. size is the value written to the page's data-text-size
 * attribute. Stored by name.
 */
enum class LyricsSize(val size: String) {
    ExtraSmall("x-small"),
    Small("small"),
    Medium("medium"),
    Large("large"),
    ExtraLarge("x-large");

    companion object {
        val Default = Medium

        /**
         * A null name or one that matches no size gives Default.
         */
        fun getLyricsSize(name: String?): LyricsSize = entries.firstOrNull { it.name == name } ?: Default
    }
}
