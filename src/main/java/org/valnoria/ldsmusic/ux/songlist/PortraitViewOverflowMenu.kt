/*
 * Composable body for a list item's overflow menu. It renders SongListItemOverFlowMenu for the
 * held DocumentView, passing true only when the element is absent from the nonMediaItems list,
 * which is read again on each call.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

internal class PortraitViewOverflowMenu(
    private val uiState: SongListUiState,
    private val documentView: Any?,
    private val listElement: ListElement,
    private val nonMediaItems: State<*>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // When the changed flags' low two bits equal 2 and the composer is skipping, the previous
        // output is kept by jumping to the group end.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SongListItemOverFlowMenu(
                uiState,
                documentView as DocumentView,
                !(nonMediaItems.value as List<*>).contains(listElement),
                composer,
                0
            )
        }
        return Unit
    }
}
