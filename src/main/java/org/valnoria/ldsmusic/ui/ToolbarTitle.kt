/*
 * Holds a toolbar's title text, which defaults to empty, and an optional subtitle.
 */
package org.valnoria.ldsmusic.ui

data class ToolbarTitle(
    val title: String = "",
    val subTitle: String? = null,
)
