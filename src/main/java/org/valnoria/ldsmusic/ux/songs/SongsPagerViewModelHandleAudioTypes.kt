/*
 * Loads a document's audio media types from the catalog, sorts them by their sort value and
 * publishes them to audioTypesFlow as selectable chips.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

internal suspend fun handleAudioTypes(model: SongsPagerViewModel, lang: DocumentIdAndLang) {
    val sortedTypes = (model.catalogRepository
        .getDocumentMediaAudioTypes(lang.locale.value, lang.documentId) ?: listOf())
        .sortedBy { it.sort }
    val audioTypesList = sortedTypes.map { dmt ->
            val type = model.application.getString(dmt.nameId)
            ChipItem.Selectable(
                type,
                dmt,
                sortedTypes.indexOf(dmt) == 0
            )
        }
    model.audioTypesFlow.value = audioTypesList
}
