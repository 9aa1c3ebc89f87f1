package org.valnoria.ldsmusic.model.db.util

/**
 * Example: it's_50% becomes it's\_50\%. Values are bound as parameters, so quotes need no escape.
 */
fun String?.sqlEncode(): String =
    this.orEmpty().replace("%", "\\%")
        .replace("_", "\\_")
        .replace("[", "\\[")
        .replace("]", "\\]")

/**
 * Wraps the text in LIKE wildcards, so it matches anywhere: "morn" becomes "%morn%".
 */
fun String?.wrapQuery(): String = "%${this.orEmpty()}%"
