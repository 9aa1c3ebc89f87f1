/*
 * Fills the song list's lazy layouts, choosing the layout by the constructor used, which sets a
 * private class id. The list path adds a shuffle bar, then walks the elements in order, emitting a
 * sticky header for each Header and a document row for each Item holding a DocumentView, and ends
 * with a bottom spacer. The grid path adds a header item and a shuffle item, then adds all
 * elements as one items block whose keys come from SongListCallbacks and whose spans come from
 * SongListSlots.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ux.topics.TopicScreenKeyLambda

/**
 * state3 to state10 are handed to the item composables by position, so reordering constructor
 * arguments changes which state each composable reads.
 */
class SongListIntervals
private constructor(
    private val classId: Int,
    private val uiState: SongListUiState,
    private val listElements: Any?, // MutableState<List<ListElement>> for the list, List<ListElement> for the grid
    private val state3: State<*>,
    private val state4: State<*>,
    private val state5: State<*>,
    private val state6: State<*>,
    private val state7: State<*>,
    private val state8: State<*>,
    private val state9: State<*>,
    private val state10: State<*>,
) : Function1<Any?, Any?> {

    // List-view constructor with class id 0; state1 becomes listElements and must hold a
    // List<ListElement>, because invoke casts its value.
    constructor(
        state: SongListUiState,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        state5: MutableState<*>,
        state6: MutableState<*>,
        state7: MutableState<*>,
        state8: MutableState<*>,
        state9: MutableState<*>,
    ) : this(0, state, state1, state2, state3, state4, state5, state6, state7, state8, state9)

    // Grid-view constructor with class id 1; the plain list becomes listElements, and the eight
    // states fill state3 to state10 in the order given.
    constructor(
        state: State<*>,
        state1: State<*>,
        state2: State<*>,
        state3: State<*>,
        state4: State<*>,
        state5: State<*>,
        state6: State<*>,
        state7: State<*>,
        list: List<ListElement>,
        uiState: SongListUiState,
    ) : this(1, uiState, list, state, state1, state2, state3, state4, state5, state6, state7)

    override fun invoke(value: Any?): Any? =
        when (classId) {
            0 -> {
                // Class id 0 expects a LazyListIntervalContent, and any other id casts to
                // LazyGridIntervalContent, so the wrong receiver throws ClassCastException.
                val content = value as LazyListIntervalContent
                // The shuffle bar is added first, so it sits above every element.
                content.item(content = ComposableLambdaImpl(-725241203, PortraitViewShuffleBar(uiState), true))
                (listElements as MutableState<List<ListElement>>).value.forEach { listElement ->
                    when {
                        // Elements that are neither Item nor Header, and Items whose obj is not a
                        // DocumentView, add nothing.
                        listElement is ListElement.Item -> {
                            when (listElement.obj) {
                                is DocumentView -> {
                                    // Each document row receives its element, state3 to state10
                                    // and the UI state; no key is given, so rows are identified by
                                    // position.
                                    content.item(
                                        content = ComposableLambdaImpl(
                                            1901497452,
                                            PortraitViewDocumentItem(
                                                listElement,
                                                state3,
                                                uiState,
                                                state4,
                                                state5,
                                                state6,
                                                state7,
                                                state8,
                                                state9,
                                                state10,
                                            ),
                                            true,
                                        )
                                    )
                                }
                            }
                        }
                        listElement is ListElement.Header -> {
                            // A header stays pinned while the items after it scroll, until the
                            // next header pushes it out.
                            content.stickyHeader(
                                content = ComposableLambdaImpl(-671104680, PortraitViewStickyHeader(listElement), true)
                            )
                        }
                    }
                }
                // The spacer is added after every element, so it always comes last.
                bottomSpacer(content)
                Unit
            }
            else -> {
                val content = value as LazyGridIntervalContent
                // The header and shuffle items come before the elements, and each has its own span
                // callback.
                content.item(
                    span = TopicScreenKeyLambda(8),
                    content = ComposableLambdaImpl(-651240168, SongListGridHeaderItem(uiState), true),
                )
                // The items block receives indices local to its own interval, so the key and span
                // callbacks read elements[index] directly, and element 0 sits after these two
                // items; keys join header key and index, for example key A at index 3 gives A3.
                content.item(
                    span = TopicScreenKeyLambda(9),
                    content = ComposableLambdaImpl(1710532751, SongListGridShuffleItem(uiState), true),
                )
                (listElements as List<ListElement>).also { elements ->
                    content.items(
                        count = elements.size,
                        key = SongListCallbacks(2, elements),
                        span = SongListSlots(elements),
                        itemContent = ComposableLambdaImpl(
                            -758337025,
                            SongListGridListItems(
                                state3,
                                state4,
                                state5,
                                state6,
                                state7,
                                state8,
                                state9,
                                state10,
                                elements,
                                uiState,
                            ),
                            true,
                        ),
                    )
                }
                Unit
            }
        }
}
