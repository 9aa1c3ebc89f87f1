/*
 * Re-runs a composable when invoked with a Composer and an Int, and classId picks which of
 * seventeen call shapes is used. The three captured values title, artist and album are cast to
 * that callee's parameter types. Where a mask is passed, changed is first given its low bit
 * through updateChangedFlags and default is passed unchanged. The two secondary constructors
 * reorder their arguments into these same six fields so that cases 1 and 2 find them where their
 * branches read them.
 */
package org.valnoria.mobile.media.ui

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`

import android.net.Uri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState.SnackbarDataImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle

import coil.size._Dimensions

import kotlin.ResultKt
import kotlin.jvm.internal.Lambda

import okio.Okio
import okio._JvmPlatformKt

import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.jsoup.Jsoup
import org.valnoria.mobile.ui.compose.material3.appbar.AppNavBarData

/**
 * Shared restart lambda for several composables; [classId] selects which one is re-invoked
 * with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class `ItemHeaderKt$ItemHeader$2`(
    @JvmField val title: Any?,
    @JvmField val artist: Any?,
    @JvmField val album: Any?,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val classId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Maps provider to title, key to artist, content to album, index to changed and flags to
     * default, fixing classId at 1; so new(p, k, 4, c, 0) stores changed = 4 and default = 0.
     */
    constructor(provider: LazyLayoutItemProvider, key: Any?, index: Int, content: Any?, flags: Int) :
        this(provider, key, content, index, flags, 1)

    /**
     * Maps key to title, list to artist, function to album, index to changed and flags to default,
     * with classId 2; case 2 therefore reads its flags from default, and default = 0 becomes 1
     * after the low bit is set.
     */
    constructor(key: Any?, index: Int, list: LazyLayoutPinnedItemList, function: Function2<Any?, Any?, Unit>, flags: Int) :
        this(key, list, function, index, flags, 2)

    /**
     * Untyped entry point: p1 must be a Composer and p2 a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        // Unit is returned because Function2 must yield a value, though the typed overload
        // produces none.
        return Unit
    }

    /**
     * The flags argument is not read; every branch builds the value it passes on from the captured
     * fields.
     */
    fun invoke(composer: Composer, flags: Int) {
        // An id outside 0 to 16 is not rejected and falls to the final branch, whose casts then
        // decide whether the call succeeds.
        when (classId) {
            // Worked case: changed = 6 becomes 6 or 1 = 7 before it is passed on, while default
            // goes through unchanged.
            0 -> ResultKt.ItemHeader(
                title as String, artist as String, album as String, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // For this variant the flags are held in [default] and the index in [changed].
            1 -> _JvmPlatformKt.`_access$SkippableItem_JVlU9Rs`(
                title as LazyLayoutItemProvider, artist, changed, album, composer,
                EffectsKt.updateChangedFlags(default or 1)
            )
            // This branch passes no separate default mask; changed supplies the index argument.
            2 -> _JvmPlatformKt.LazyLayoutPinnableItem(
                title, changed, artist as LazyLayoutPinnedItemList, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(default or 1)
            )
            // The cast to List<Nothing> is unchecked, so under erasure any List passes it here.
            3 -> _Dimensions.`_access$BaselinesOffsetColumn`(
                title as List<Nothing>, artist as Modifier, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            4 -> {
                // In this branch title is only handed to m; the following call receives just
                // artist and album.
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(title)
                _Dimensions.FadeInFadeOutWithScale(
                    artist as Modifier, album as Function3<Any?, Any?, Any?, Unit>, composer,
                    EffectsKt.updateChangedFlags(changed or 1), default
                )
            }
            // This branch takes the androidx.compose.material SnackbarHostState, while case 7
            // takes the material3 type.
            5 -> _Dimensions.SnackbarHost(
                title as SnackbarHostState, artist as Modifier, album as Function3<Any?, Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // title must be the material3 SnackbarDataImpl.
            6 -> CardKt.FadeInFadeOutWithScale(
                title as SnackbarDataImpl, artist as Modifier, album as Function3<Any?, Any?, Any?, Unit>,
                composer, EffectsKt.updateChangedFlags(changed or 1), default
            )
            7 -> CardKt.SnackbarHost(
                title as androidx.compose.material3.SnackbarHostState, artist as Modifier,
                album as Function3<Any?, Any?, Any?, Unit>,
                composer, EffectsKt.updateChangedFlags(changed or 1), default
            )
            // Casts title to a Lifecycle, artist to a one-argument callback and album to a
            // no-argument function.
            8 -> CardKt.ObserveState(
                title as Lifecycle, artist as Function1<Any?, Unit>, album as Function0<Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // Casts title to a no-argument function, artist to a PopupPositionProvider and album
            // to the content function.
            9 -> Jsoup.ExposedDropdownMenuPopup(
                title as Function0<Unit>, artist as PopupPositionProvider, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // Here album is cast to a Function2 returning Any? instead of Unit.
            10 -> LayoutKt.SubcomposeLayout(
                title as SubcomposeLayoutState, artist as Modifier, album as Function2<Any?, Any?, Any?>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // Here title is cast to a one-argument function and album to a one-argument callback.
            11 -> AndroidView_androidKt.AndroidView(
                title as Function1<Any?, Any?>, artist as Modifier, album as Function1<Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            12 -> _JvmPlatformKt.Dialog(
                title as Function0<Unit>, artist as DialogProperties, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            13 -> Okio.AboutTopAppBar(
                title as String, artist as Function0<Unit>, album as Function3<Any?, Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // The Modifier is the third captured value here, while in most other branches it is
            // the second.
            14 -> Okio.FeedbackImageFullScreen(
                title as Uri, artist as Function0<Unit>, album as Modifier, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            15 -> ResultKt.PlayerSheet(
                title as Modifier, artist as PlayerState, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            // Casts artist to a ReorderableLazyListState; title must be a PlayerState.
            16 -> _JvmPlatformKt.PlayingNext(
                title as PlayerState, artist as ReorderableLazyListState, album as Function2<Any?, Any?, Unit>, composer,
                EffectsKt.updateChangedFlags(changed or 1), default
            )
            else -> ResultKt.`_access$AppScaffoldContentWrapper`(
                title as PaddingValues, artist as AppNavBarData, album as Function3<Any?, Any?, Any?, Unit>,
                composer, EffectsKt.updateChangedFlags(changed or 1), default
            )
        }
    }
}
