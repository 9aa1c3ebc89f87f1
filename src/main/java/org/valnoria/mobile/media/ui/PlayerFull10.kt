/*
 * Holds the bodies of five unrelated one-argument callbacks, chosen by classId, that all reuse
 * three untyped captured slots. Each branch casts navState, state and currentLocation to whatever
 * its callback needs, so a classId paired with the wrong captures fails with a ClassCastException
 * when called. Branch 0 wires a navigation listener for a DisposableEffect. Branch 1 reports a
 * failure from an undelivered-element callback, and branch 2 turns frame timestamps into an
 * auto-scroll offset. Branch 3 fills a lazy column with grouped languages, and the last branch
 * keeps a search field's state in sync.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`NavHostKt$NavHost$16$1$invoke$$inlined$onDispose$1`
import com.adobe.marketing.mobile.internal.eventhub.`EventHubKt$filterRemove$1`
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import okio.Okio__OkioKt
import org.burnoutcrew.reorderable.ReorderableState
import org.valnoria.ldsmusic.ux.main.NavState
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState
import org.valnoria.mobile.ui.compose.material3.language.`LanguageSelectionUiState$1`

// classId selects which of the merged one-argument lambdas this instance stands for
class `PlayerFullKt$PlayerFull$10`(
    private val navState: Any?,
    private val state: Any?,
    private val currentLocation: Any?,
    private val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                // Registers the player's destination listener while the effect is active; when
                // navState or its navController is null nothing is registered, yet a dispose
                // result is still returned.
                Okio__OkioKt.checkNotNullParameter("\$this\$DisposableEffect", arg as DisposableEffectScope)
                val playerState = state as PlayerState
                val navBackStackEntry = currentLocation as NavBackStackEntry?

                val onDestinationChangedListener = `PlayerFullKt$PlayerFull$10$$ExternalSyntheticLambda0`(
                    state = playerState,
                    entry = navBackStackEntry,
                )
                val navState = this.navState as NavState?
                val navController = navState?.navController
                if (navController != null) {
                    navController.addOnDestinationChangedListener(onDestinationChangedListener)
                }
                // The dispose result is built from navState and the very listener object that was
                // passed to addOnDestinationChangedListener.
                return `NavHostKt$NavHost$16$1$invoke$$inlined$onDispose$1`(
                    navState, 10, onDestinationChangedListener
                )
            }

            1 -> {
                // The Throwable argument is only cast; the callback held in navState is run with
                // the element in state, and an exception it returns is passed to the handler of
                // the coroutine context in currentLocation.
                arg as Throwable?
                val exception = Okio__OkioKt.callUndeliveredElementCatchingException(
                    navState as Function1<Any?, Unit?>,
                    state,
                    null
                )
                if (exception != null) {
                    kotlin.ResultKt.handleCoroutineException(currentLocation as CoroutineContext, exception)
                }
                return Unit
            }

            2 -> {
                // The first timestamp is stored as the start and later calls measure from it, e.g.
                // a start of 1000 and a frame at 1016 give frameDelay 16, which with
                // maxScrollPerFrame produces the offset written to the FloatRef.
                val longValue = (arg as Number).toLong()
                val select = navState as Ref.LongRef
                val startTime = select.element
                if (startTime == 0L) {
                    select.element = longValue
                } else {
                    val frameDelay = longValue - startTime
                    val ref = state as Ref.FloatRef
                    // currentLocation must be non-null in this branch, because the !! below throws
                    // otherwise.
                    val reorderableState = currentLocation as ReorderableState<*>?
                    ref.element = reorderableState!!.calcAutoScrollOffset(reorderableState.maxScrollPerFrame, frameDelay)
                }
                return Unit
            }

            3 -> {
                val lazyListScope = arg as LazyListScope
                Okio__OkioKt.checkNotNullParameter("\$this\$LazyColumn", lazyListScope)

                val itemsMap = (navState as State<*>).value as Map<LanguageItemType, List<*>>
                val selectionUiState = state as LanguageSelectionUiState

                val currentLanguagePrimaryLocale = currentLocation as Map<*, *>

                // Each map entry becomes one header followed by its languages, in the map's
                // iteration order.
                itemsMap.forEach { (languageItemType, languageList) ->
                    val content = lazyListScope as LazyListIntervalContent
                    // sticky header: record the header's position before adding it
                    var headerIndexes = content._headerIndexes
                    if (headerIndexes == null) {
                        headerIndexes = ArrayList()
                        content._headerIndexes = headerIndexes
                    }
                    // The index is read from intervals.size before the header is added, so it
                    // points at the header itself; the index list is created on the first group
                    // and reused after that.
                    headerIndexes.add(content.intervals.size)
                    content.item(
                        languageItemType.nameId,
                        "Header",
                        ComposableLambdaImpl(`PlayerSheetKt$PlayerSheet$1$1$1`(13, languageItemType), true, -926486634)
                    )

                    // Adds one row per language; keys come from the filterRemove lambda over the
                    // list, and each row's content receives the list, its group type, the
                    // selection state and the primary-locale map.
                    content.items(
                        languageList.size,
                        null,
                        `EventHubKt$filterRemove$1`(4, languageList, `LanguageSelectionUiState$1`.`INSTANCE$1`),
                        ComposableLambdaImpl(
                            `PlayerFullKt$PlayerFull$5$1$1`(
                                languageList,
                                languageItemType,
                                selectionUiState,
                                currentLanguagePrimaryLocale,
                                1
                            ),
                            true,
                            -632812321
                        )
                    )
                }
                return Unit
            }

            else -> {
                val value = arg as TextFieldValue
                Okio__OkioKt.checkNotNullParameter("it", value)
                val mutableState = currentLocation as MutableState<TextFieldValue>
                // The full value, including selection and composition, is stored every time, but
                // the search callback fires only when the text differs from navState: moving the
                // cursor inside "abc" updates the field without starting a new search.
                mutableState.value = value

                val text = navState as String

                val annotatedString = value.annotatedString
                if (!Okio__OkioKt.areEqual(text, annotatedString.text)) {
                    val onSearchTextChange = state as Function1<String?, Unit?>
                    onSearchTextChange.invoke(annotatedString.text)
                }
                return Unit
            }
        }
    }
}
