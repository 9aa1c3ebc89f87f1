/*
 * Renders the lazy list entry at index p2, reading it from items and comparing it against
 * selected. It first computes Compose dirty flags for the scope and index and skips the body when
 * nothing relevant changed. Variant 0 shows a sleep timer option as a bottom sheet item with one
 * remembered click callback. Variant 1 shows a language item with two remembered actions. Each
 * remembered value is rebuilt only when its inputs changed or nothing is stored yet, and every
 * startReplaceGroup is closed by a matching end in reverse order.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.sqlite.SQLite
import coil.util.ContinuationCallback
import kotlin.jvm.internal.Lambda
import okhttp3.internal.http2.Http2Connection
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.mobile.ext.KtorExtKt
import org.valnoria.mobile.ui.compose.material3.language.LanguageItem
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState

// Lazy list item content: sleep timer entries (variant 0) or language selection entries (variant 1)
class SleepTimerItemContent(val items: List<*>, val selected: Enum<*>, val payload: Any?, val variant: Int) : Lambda<Unit>(4), (LazyItemScopeImpl, Int, ComposerImpl, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScopeImpl, p2: Int, p3: ComposerImpl, p4: Int) {
        // Compose change flags for the item scope and index parameters
        var dirty = if ((p4 and 6) == 0) (if (p3.changed(p1)) 4 else 2) or p4 else p4
        // Bits 0x30 hold p2's state; when the caller left them unset, 32 marks the index changed
        // and 16 unchanged.
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // 0x93 masks bit 128, the p2 unchanged bit 16, the p1 unchanged bit 2 and bit 1. For
        // example, p4 of 0 with both unchanged gives 18, not 146, so skipping also needs bit 128
        // set in p4.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                // p2 indexes items directly, so it must lie within the list's bounds.
                val type = items[p2] as MediaLibrarySleepTimerType
                p3.startReplaceGroup(-934340658)
                val title = SQLite.stringResource(type.stringResId, p3)
                val isSelected = type == selected as MediaLibrarySleepTimerType
                p3.startReplaceGroup(-1831250114)
                val onSleepTimeTypeSelected = payload as Function1<*, *>
                // The click callback is rebuilt when either the callback instance or the timer
                // type differs from the last composition.
                val invalid = p3.changed(onSleepTimeTypeSelected) or p3.changed(type)
                var onClick = p3.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = Http2Connection.ReaderRunnable(onSleepTimeTypeSelected, type)
                    p3.updateRememberedValue(onClick)
                }
                p3.end(false)
                BottomSheetItem(0, p3, title, onClick as () -> Unit, isSelected)
                p3.end(false)
            }
            else -> {
                // In this variant, items must hold LanguageItem values and payload must be a
                // LanguageSelectionUiState.
                val item = items[p2] as LanguageItem
                p3.startReplaceGroup(-1055800182)
                p3.startReplaceGroup(-1746271574)
                val state = payload as LanguageSelectionUiState
                val map = emptyMap<Any?, Any?>()
                // A new empty map is built on every call and included in the invalidation check
                // with state and item.
                val invalid = p3.changedInstance(state) or p3.changedInstance(item) or p3.changedInstance(map)
                var firstAction = p3.rememberedValue()
                if (invalid || firstAction === Composer.Empty) {
                    // The trailing 1 or 2 is the only argument that distinguishes the two
                    // remembered actions.
                    firstAction = ContinuationCallback(state, item, 1)
                    p3.updateRememberedValue(firstAction)
                }
                p3.end(false)
                // Uses the same key as the previous group, so the two sibling groups are told
                // apart only by their order.
                p3.startReplaceGroup(-1746271574)
                val invalid2 = p3.changedInstance(state) or p3.changedInstance(item) or p3.changedInstance(map)
                var secondAction = p3.rememberedValue()
                if (invalid2 || secondAction === Composer.Empty) {
                    secondAction = ContinuationCallback(state, item, 2)
                    p3.updateRememberedValue(secondAction)
                }
                p3.end(false)
                // selected is cast to LanguageItemType here, so callers must pass that enum type
                // in variant 1.
                KtorExtKt.LanguageSelectionItem(item, selected as LanguageItemType, firstAction as Function1<*, *>, secondAction as Function1<*, *>, p3, 0)
                // Closes the outer group opened before the two action groups.
                p3.end(false)
            }
        }
    }
}
