/*
 * Builds the body of a player sheet laid out inside a BoxWithConstraints and, under any other
 * classId, the items of a dropdown menu. For classId 0, the available height sets the pixel-per-dp
 * ratio, the peek height and the drag range stored on PlayerState. A column then shows the
 * floating action button while the sheet is not expanded and, while audio is active, the player
 * content under a swipeable modifier anchored at closed, open and expanded offsets. The other
 * branch turns a list of strings into menu items whose click handlers are remembered per item. The
 * captured fields are typed Any? and cast on each call, so callers must pass the types each branch
 * expects.
 */
package org.valnoria.mobile.media.ui

import _COROUTINE._BOUNDARY
import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.`SwipeableKt$swipeable$1`
import androidx.compose.material.`SwipeableKt$swipeable$3`
import androidx.compose.material.SwipeableState
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.SessionMutex
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.LifecycleKt
import kotlin.jvm.internal.Lambda
import okhttp3.`CertificatePinner$check$1`
import okio.Okio__OkioKt
import okio.Utf8
import okio._SegmentedByteString
import org.valnoria.mobile.ui.compose.material3.setting.`Setting$Clickable$2`

/** Two merged lambdas; [classId] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class `PlayerSheetKt$PlayerSheet$1`(
    @JvmField val `$state`: Any?,
    @JvmField val `$swipeableState`: Any?,
    @JvmField val `$floatingActionButton`: Any?,
    @JvmField val classId: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val `$this$BoxWithConstraints`: BoxWithConstraintsScopeImpl =
                    p1 as BoxWithConstraintsScopeImpl
                val `$composer`: Composer = p2 as Composer
                val `$changed`: Int = (p3 as Number).toInt()
                // If the caller left the scope bits (mask 0xe) at zero, the composer is asked
                // whether the BoxWithConstraints scope changed, and 4 (changed) or 2 (unchanged)
                // is ORed in. Example: $changed = 16 with an unchanged scope gives $dirty = 18.
                val `$dirty`: Int = if ((`$changed` and 0xe) == 0) {
                    `$changed` or (if ((`$composer` as ComposerImpl).changed(`$this$BoxWithConstraints`)) 4 else 2)
                } else {
                    `$changed`
                }
                // Skipping happens only when the masked flags equal exactly 18, as in the example
                // above, and the composer reports that it is skipping. The whole body is then
                // bypassed and Unit is returned.
                if ((`$dirty` and 0x5b) == 18) {
                    val skipImpl = `$composer` as ComposerImpl
                    if (skipImpl.skipping) {
                        skipImpl.skipToGroupEnd()
                        return Unit
                    }
                }

                val constraints: Long = `$this$BoxWithConstraints`.constraints
                val maxHeightPx: Float = Constraints.getMaxHeight_impl(constraints).toFloat()
                val hasBoundedHeight: Boolean = Constraints.getHasBoundedHeight_impl(constraints)
                val density = `$this$BoxWithConstraints`.density
                // Pixels per dp of the available height.
                val pxPerDp: Float = maxHeightPx / (if (hasBoundedHeight)
                    density.toDp_u2uoSUM(Constraints.getMaxHeight_impl(constraints)) else Float.POSITIVE_INFINITY)
                // The peek height is the mini player height converted to pixels. It becomes both
                // the lower end of the drag range and the Open anchor below.
                val peek: Float = PlayerSheetDefaults.miniPlayerHeight * pxPerDp
                // Heights below minPortraitHeight in dp select a horizontal layout for the player
                // content, and all others select a vertical one. Unbounded height compares as
                // infinity, so it is vertical.
                val compare: Int = (if (Constraints.getHasBoundedHeight_impl(constraints))
                    density.toDp_u2uoSUM(Constraints.getMaxHeight_impl(constraints)) else Float.POSITIVE_INFINITY)
                    .compareTo(PlayerSheetDefaults.minPortraitHeight)
                val orientation: Orientation =
                    if (compare < 0) Orientation.Horizontal else Orientation.Vertical
                val max: Float = Constraints.getMaxHeight_impl(constraints).toFloat()
                val state = `$state` as PlayerState
                // The drag range runs from the peek height to the full available height in pixels.
                // It is set again on every recomposition of this body, so it follows size changes.
                state.setRange(peek..max)
                // The active-audio flow is collected in a lifecycle-aware way, and the resulting
                // State drives both the swipe flag and whether the sheet is emitted at all.
                val isActiveAudioState: State<*> =
                    LifecycleKt.collectAsStateWithLifecycle(state.isActiveAudioFlow(), `$composer`)
                val isActiveAudio: Boolean = isActiveAudioState.value as Boolean
                val closed = PlayerValue.Closed
                // Swiping is enabled only while audio is active and the swipeable state's current
                // value is not Closed.
                val enabled: Boolean = isActiveAudio &&
                    (`$swipeableState` as SwipeableState<*>).`currentValue$delegate`.value !== closed
                // Converts the swipeable offset from pixels back to dp. It is used below as the
                // sheet height, so the sheet grows as it is dragged toward the Expanded anchor.
                val `mini-player-offset`: Float =
                    (state.swipeableState.offsetState.value as Number).toFloat() / pxPerDp
                val companion = `Modifier$Companion`.`$$INSTANCE`
                val modifier: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                val swipeableState = `$swipeableState` as SwipeableState<*>
                val floatingActionButton = `$floatingActionButton` as Function2<*, *, *>
                val impl = `$composer` as ComposerImpl
                // Lays out a full-width column with top arrangement and start alignment. On first
                // composition the layout node is created; later compositions reuse the existing
                // node.
                impl.startReplaceableGroup(-483455358)
                val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, `Alignment$Companion`.Start, impl)
                impl.startReplaceableGroup(-1323940314)
                val compoundKeyHash: Int = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val constructor = `ComposeUiNode$Companion`.Constructor
                val materializer = LayoutKt.modifierMaterializerOf(modifier)
                if (impl.applier !is Applier<*>) {
                    _SegmentedByteString.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                _BOUNDARY.set_impl(impl, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                _BOUNDARY.set_impl(impl, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                // The compound key hash is written only while inserting, or when the value
                // remembered in this slot differs from the current hash.
                if (impl.inserting || !Okio__OkioKt.areEqual(impl.rememberedValue(), compoundKeyHash)) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                val instance = ColumnScopeInstance.INSTANCE
                // The floating action button is animated in and out while the sheet is not
                // expanded, aligned to the column end with 16 dp padding. Its content runs the
                // captured composable through classId 0 of the companion lambda class.
                SessionMutex.AnimatedVisibility(
                    instance,
                    !state.isExpanded,
                    OffsetKt.padding_3ABfNKs(instance.align(companion, `Alignment$Companion`.End), 16.0f),
                    null,
                    null,
                    null,
                    SessionMutex.composableLambda(
                        impl,
                        399271434,
                        `PlayerSheetKt$PlayerSheet$1$1$1`(0, floatingActionButton)
                    ),
                    impl,
                    1572870,
                    28
                )
                impl.startReplaceableGroup(-1398703637)
                // The sheet itself is emitted only while audio is active. Otherwise the column
                // holds just the floating action button.
                if (isActiveAudioState.value as Boolean) {
                    val sheetModifier: Modifier =
                        SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), `mini-player-offset`)
                    // Maps anchor pixels to sheet values: 0 is Closed, the peek height is Open and
                    // the full height is Expanded. If two pixel values coincide, mapOf keeps the
                    // later pair, so a zero peek height turns the 0 anchor into Open.
                    val anchors: Map<Float, PlayerValue> = mapOf(
                        Pair(0.0f, closed),
                        Pair(peek, PlayerValue.Open),
                        Pair(max, PlayerValue.Expanded)
                    )
                    val thresholds = `SwipeableKt$swipeable$1`.INSTANCE
                    val animationSpec = SwipeableDefaults.AnimationSpec
                    val keys: Set<Float> = anchors.keys
                    val config: ResistanceConfig?
                    if (keys.size <= 1) {
                        config = null
                    } else {
                        val maxKey: Float = keys.maxOrNull()!!
                        val minKey: Float = keys.minOrNull()!!
                        config = ResistanceConfig(maxKey - minKey, 10.0f, 10.0f)
                    }
                    val velocityThreshold: Float = SwipeableDefaults.VelocityThreshold
                    // The player content receives the shared state, the orientation chosen above
                    // and a modifier that sizes it to the dragged height. That modifier also makes
                    // it swipeable over the anchors, using the enabled flag computed earlier.
                    Utf8.PlayerContent(
                        state,
                        orientation,
                        SessionMutex.composed(
                            sheetModifier,
                            `SwipeableKt$swipeable$3`(
                                velocityThreshold,
                                null,
                                config,
                                swipeableState,
                                anchors,
                                thresholds,
                                enabled,
                                true
                            )
                        ),
                        impl,
                        0,
                        0
                    )
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, false, false, true, false)
                impl.end(false)
                return Unit
            }

            else -> {
                // Menu branch: the three captures are reused as the item list, the selection
                // callback and a mutable state that every click handler receives.
                val `$composer`: Composer = p2 as Composer
                val `$changed`: Int = (p3 as Number).toInt()
                // When the force bit is clear and the first slot is reported unchanged (exactly 16
                // under mask 0x51), a skipping composer bypasses the loop. A value of 17 has the
                // force bit set and always recomposes.
                if ((`$changed` and 0x51) == 16) {
                    val skipImpl = `$composer` as ComposerImpl
                    if (skipImpl.skipping) {
                        skipImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val items = `$state` as List<String>
                val onSelect = `$swipeableState` as Function1<*, *>
                val expandedState = `$floatingActionButton` as MutableState<*>
                // Emits one DropdownMenuItem per string in list order. An empty list emits
                // nothing, and duplicate strings each get their own item.
                for (item: String in items) {
                    val text = SessionMutex.composableLambda(
                        `$composer`,
                        -1349501541,
                        `Setting$Clickable$2`(item, 6)
                    )
                    val impl = `$composer` as ComposerImpl
                    impl.startReplaceableGroup(967256259)
                    // The click handler is rebuilt only when the callback or the item changed, or
                    // when nothing has been remembered yet. expandedState is not a key, so a new
                    // state object on its own keeps the old handler.
                    val changed = impl.changed(onSelect) or impl.changed(item)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === `Composer$Companion`.Empty) {
                        remembered = `CertificatePinner$check$1`(onSelect, item, expandedState)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.end(false)
                    CardKt.DropdownMenuItem(
                        text,
                        onClick,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        impl,
                        6,
                        508
                    )
                }
                return Unit
            }
        }
    }
}
