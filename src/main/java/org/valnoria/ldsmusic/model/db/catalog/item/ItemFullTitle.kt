/*
 * Combines title and subtitle as "Title (Subtitle)", or gives the title alone when the subtitle is
 * null or blank.
 */
package org.valnoria.ldsmusic.model.db.catalog.item

data class ItemFullTitle(
    val title: String,
    val subtitle: String?
) {
    fun getFullTitle() = if (subtitle?.isNotBlank() == true) "$title ($subtitle)" else title
}
