/*
 * Captures the arguments of one composable call so Compose can re-run it later with a fresh
 * Composer. The same five fields hold different things depending on the constructor used. invoke
 * casts item and modifier to whatever its classId branch expects, so the stored values must match
 * that branch or the cast throws.
 */
package org.valnoria.mobile.media.ui

import _COROUTINE._BOUNDARY
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.material3.DatePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import kotlin.ResultKt
import kotlinx.coroutines.flow.StateFlow
import okio.Utf8
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState

/**
 * Restart lambda shared by several composables; [classId] selects which one is re-invoked.
 */
class CoverArtMiniContent(
    private val changed: Int,
    private val default: Int,
    private val classId: Int,
    private val item: Any?,
    private val modifier: Any?,
) : Function2<Composer, Int, Unit> {

    // Lazy layout item providers: index and key are passed through, followed by the changed flags.
    constructor(provider: LazyLayoutItemProvider, index: Int, key: Any?, changed: Int, classId: Int) :
        this(index, changed, classId, provider, key)

    /**
     * Fixes classId at 4 and stores displayMode in changed and the caller's flags in default. For
     * example, displayMode 1 with flags 6 gives changed=1 and default=6.
     */
    constructor(modifier: Modifier, displayMode: Int, onDisplayModeChange: Function1<*, *>, changed: Int) :
        this(displayMode, changed, 4, onDisplayModeChange, modifier)

    override fun invoke(composer: Composer, flags: Int) {
        when (classId) {
            // In cases 0 and 5 to 7, changed is the flag word and default is the default-argument
            // mask. "or 1" sets the lowest flag bit, which tells the runtime to run the call
            // rather than skip it.
            0 -> ResultKt.CoverArtMini(item as Playable?, modifier as Modifier, composer, EffectsKt.updateChangedFlags(changed or 1), default)
            // Cases 1 to 3 come from the provider constructor, so changed is the item index,
            // modifier is the key and default carries the flags. For example, index 3 with flags 0
            // calls Item(3, key, composer, updateChangedFlags(1)).
            1 -> (item as LazyListItemProviderImpl).Item(changed, modifier as Any, composer, EffectsKt.updateChangedFlags(default or 1))
            2 -> (item as LazyGridItemProviderImpl).Item(changed, modifier as Any, composer, EffectsKt.updateChangedFlags(default or 1))
            3 -> (item as PagerLazyLayoutItemProvider).Item(changed, modifier as Any, composer, EffectsKt.updateChangedFlags(default or 1))
            4 -> DatePickerKt.DisplayModeToggleButton_tER2X8s(modifier as Modifier, changed, item as Function1<*, *>, composer, EffectsKt.updateChangedFlags(default or 1))
            5 -> ResultKt.AcknowledgementWebview(item as StateFlow<*>, modifier as Modifier, composer, EffectsKt.updateChangedFlags(changed or 1), default)
            6 -> Utf8.HandleDialogUiState(item as StateFlow<*>, modifier as Function3<*, *, *, *>, composer, EffectsKt.updateChangedFlags(changed or 1), default)
            else -> _BOUNDARY.LanguageSelectionContent(item as LanguageSelectionUiState, modifier as Map<*, *>, composer, EffectsKt.updateChangedFlags(changed or 1), default)
        }
    }
}
