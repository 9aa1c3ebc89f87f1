/*
 * Turns measured sizes into values stored in one shared MutableState. Depending on classId it
 * stores a Boolean width check, a Dp height, a Dp width or an IntSize, so readers must cast to
 * match the id that wrote it. The generic invoke unwraps its argument and sends layout cases to
 * the LayoutCoordinates overload. Id 2 instead returns a magnifier modifier whose size reports
 * flow back into the same state through an id 1 callback.
 */
package org.valnoria.mobile.media.ui

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl
import androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl
import androidx.compose.foundation.isPlatformMagnifierSupported
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Size callbacks writing into [showExtraControls]; [classId] selects what is stored.
 */
class PlayerMiniLayoutCallback(
    private val density: Density,
    private val showExtraControls: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Any?> {

    fun invoke(coordinates: LayoutCoordinates) {
        when (classId) {
            // Converts pixel width to dp with the given density. For example, density 3 and 900 px
            // give 300 dp, stored as true when that is at least miniExtraControlsWidth.
            0 -> showExtraControls.value = with(density) { coordinates.size.width.toDp() } >= PlayerSheetDefaults.miniExtraControlsWidth
            3 -> {
                val height = with(density) { coordinates.size.height.toDp() }
                showExtraControls.value = height
            }
            else -> {
                val width = with(density) { coordinates.size.width.toDp() }
                showExtraControls.value = width
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                invoke(o as LayoutCoordinates)
                return Unit
            }
            1 -> {
                val size = o as DpSize
                // Rounds each dp dimension to whole pixels, so density 2 turns DpSize(10.5 dp, 20
                // dp) into IntSize(21, 40).
                val intSize = with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
                showExtraControls.value = intSize
                return Unit
            }
            2 -> {
                val sourceCenter = o as () -> Offset
                // A sibling callback with id 1 that shares this density and state, so size changes
                // reported by the magnifier are written there as an IntSize.
                val onSizeChanged = PlayerMiniLayoutCallback(density, showExtraControls, 1) as (DpSize) -> Unit
                if (!isPlatformMagnifierSupported()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // Exactly API 28 uses its own factory; every later level uses the API 29
                // implementation.
                val factory: PlatformMagnifierFactory = if (Build.VERSION.SDK_INT == 28) {
                    PlatformMagnifierFactoryApi28Impl
                } else {
                    PlatformMagnifierFactoryApi29Impl
                }
                return if (isPlatformMagnifierSupported()) {
                    // Wraps sourceCenter so the centre is read again on each evaluation rather
                    // than captured once.
                    MagnifierElement({ sourceCenter() }, null, onSizeChanged, Float.NaN, true, DpSize.Unspecified, Dp.Unspecified, Dp.Unspecified, true, factory)
                } else {
                    InspectableValueKt.inspectableWrapper(Modifier, Modifier)
                }
            }
            3 -> {
                invoke(o as LayoutCoordinates)
                return Unit
            }
            else -> {
                invoke(o as LayoutCoordinates)
                return Unit
            }
        }
    }
}
