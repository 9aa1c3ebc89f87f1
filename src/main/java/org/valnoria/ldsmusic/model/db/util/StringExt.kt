package org.valnoria.ldsmusic.model.db.util

/**
 * Example: it's_50% becomes it\'s\_50\%, and each " becomes "".
 */
fun String.sqlEncode(): String =
    this.replace("'", "\\'")
        .replace("\"", "\"\"")
        .replace("%", "\\%")
        .replace("_", "\\_")
        .replace("[", "\\[")
        .replace("]", "\\]")
