/*
 * Bundles several three-argument callbacks behind one class, selected by classId, and each branch
 * reads the captured state and allItemsSelected slots differently. Branches 1 to 3 only cast their
 * arguments and pass the composer to the two-argument invoke. That method builds a remembered
 * modifier: an indication modifier, a press-tracking pointer input or an animated magnifier
 * position. The other branches draw an edit-mode select-all checkbox, apply a resolved typeface to
 * a text span, and show an image that fills its content area. Each composable path opens and
 * closes its replaceable groups in a fixed order, because remembered values are read back by
 * position on recomposition.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.NoIndication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.`SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1`
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.StructuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import androidx.compose.animation.core.Animatable
import okio.Okio
import okio.Okio__OkioKt
import okio._JvmPlatformKt
import org.valnoria.ldsmusic.ui.theme.AppTheme

// classId selects which of the merged three-argument lambdas this instance stands for
class `PlayerFullKt$PlayerFull$2$2`(
    private val state: Any?,
    private val classId: Int,
    private val allItemsSelected: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reached only from the Modifier branches of the three-argument invoke; it tests for 1 and 2
     * and sends every other value to the magnifier path, so classId 3 ends up there.
     */
    fun invoke(modifier: Modifier?, composer: Composer): Modifier {
        val empty = Composer.Empty
        when (classId) {
            1 -> {
                val changed: Composer = composer
                changed as ComposerImpl
                changed.startReplaceableGroup(-353972293)
                // A null state falls back to NoIndication before the instance for the interaction
                // source in allItemsSelected is requested.
                val instance = (state as Indication?
                    ?: NoIndication).rememberUpdatedInstance(allItemsSelected as InteractionSource, changed)
                changed.startReplaceableGroup(1157296644)
                val instanceChanged = changed.changed(instance)
                var rememberedValue = changed.rememberedValue()
                // A new IndicationModifier is built on first composition or whenever the instance
                // changes; otherwise the remembered one is reused.
                if (instanceChanged || rememberedValue === empty) {
                    rememberedValue = IndicationModifier(instance)
                    changed.updateRememberedValue(rememberedValue)
                }
                // The two end calls close the key group and then the outer group opened above, in
                // reverse order of opening.
                changed.end(false)
                val indicationModifier = rememberedValue as IndicationModifier
                changed.end(false)
                return indicationModifier
            }
            2 -> {
                val changed: Composer = composer
                changed as ComposerImpl
                changed.startReplaceableGroup(-102778667)
                changed.startReplaceableGroup(773894976)
                changed.startReplaceableGroup(-492369756)
                // The canceller wrapper is what gets remembered, created once for this slot; the
                // coroutine scope is read back from it on every composition.
                var rememberedScope = changed.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope =
                        CompositionScopedCoroutineScopeCanceller(
                            EffectsKt.createCompositionCoroutineScope(
                                changed
                            )
                        )
                    changed.updateRememberedValue(rememberedScope)
                }
                changed.end(false)
                val coroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
                changed.end(false)
                changed.startReplaceableGroup(-492369756)
                // The press state starts as null, is created only on first composition and
                // compares values structurally.
                var rememberedPressState = changed.rememberedValue()
                if (rememberedPressState === empty) {
                    val mutableStateOf = _JvmPlatformKt.mutableStateOf(null, StructuralEqualityPolicy)
                    changed.updateRememberedValue(mutableStateOf)
                    rememberedPressState = mutableStateOf
                }
                changed.end(false)
                val mutableState = rememberedPressState as MutableState<*>
                // rememberUpdatedState lets the running pointer handler see the latest Offset
                // callback without the handler being rebuilt.
                val rememberUpdatedState =
                    _JvmPlatformKt.rememberUpdatedState(state as Function1<Offset?, Unit?>, changed)
                val mutableInteractionSource = allItemsSelected as MutableInteractionSource
                changed.startReplaceableGroup(922652220)
                val pressStateChanged = changed.changed(mutableState)
                val sourceChanged = changed.changed(mutableInteractionSource)
                var rememberedEffect = changed.rememberedValue()
                // The effect body is rebuilt when the press state or the interaction source
                // changes, and the effect itself is keyed on the interaction source.
                if (pressStateChanged || sourceChanged || rememberedEffect === empty) {
                    rememberedEffect = `Latch$await$2$2`(
                        mutableState,
                        13,
                        mutableInteractionSource
                    )
                    changed.updateRememberedValue(rememberedEffect)
                }
                changed.end(false)
                EffectsKt.DisposableEffect(
                    mutableInteractionSource,
                    rememberedEffect as Function1<DisposableEffectScope, DisposableEffectResult>,
                    changed
                )
                // The pointer input element is keyed on the interaction source, and its handler
                // gets the scope, the press state, the source and the updated callback; a new
                // element object is returned on every composition.
                val suspendPointerInputElement = SuspendPointerInputElement(
                    mutableInteractionSource,
                    pointerInputHandler = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2`(
                        coroutineScope,
                        mutableState,
                        mutableInteractionSource,
                        rememberUpdatedState,
                        null
                    )
                )
                // Closes the outer group that was opened first in this branch, after each inner
                // group has already been closed.
                changed.end(false)
                return suspendPointerInputElement
            }
            else -> {
                val changed: Composer = composer
                changed as ComposerImpl
                changed.startReplaceableGroup(759876635)
                // Here state holds the function that computes the magnifier target; the local
                // named state declared below shadows the field for the rest of the branch.
                val targetCalculation = state as Function0<*>
                val animationVector2D = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                changed.startReplaceableGroup(-1589795249)
                changed.startReplaceableGroup(-492369756)
                var rememberedTarget = changed.rememberedValue()
                if (rememberedTarget === empty) {
                    // The derived target is created only on first composition and recomputes when
                    // the states read by the lambda change.
                    val derivedStateOf = _JvmPlatformKt.derivedStateOf(targetCalculation)
                    changed.updateRememberedValue(derivedStateOf)
                    rememberedTarget = derivedStateOf
                }
                changed.end(false)
                val state = rememberedTarget as State<Offset>
                changed.startReplaceableGroup(-492369756)
                var rememberedAnimatable = changed.rememberedValue()
                if (rememberedAnimatable === empty) {
                    // The Animatable starts at the target's current value, uses a converter that
                    // accepts unspecified offsets, and takes OffsetDisplacementThreshold as its
                    // visibility threshold.
                    val offset =
                        Offset(state.value.packedValue)
                    val threshold = Offset(SelectionMagnifierKt.OffsetDisplacementThreshold)
                    val unspecifiedSafeOffsetVectorConverter =
                        SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
                    rememberedAnimatable =
                        Animatable(offset, unspecifiedSafeOffsetVectorConverter, threshold)
                    changed.updateRememberedValue(rememberedAnimatable)
                }
                changed.end(false)
                val animatable = rememberedAnimatable as Animatable<*, *>
                // Keyed on Unit, the effect starts once when this branch enters composition and
                // drives the animatable toward the derived target until the branch leaves.
                EffectsKt.LaunchedEffect(
                    Unit,
                    `SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1`(
                        state,
                        animatable,
                        null
                    ),
                    changed
                )
                val internalState = animatable.internalState
                changed.end(false)
                val modifier = allItemsSelected as Function1<Function0<Offset>, Modifier>
                changed.startReplaceableGroup(1227294510)
                val internalStateChanged = changed.changed(internalState)
                var rememberedValue = changed.rememberedValue()
                // The position provider is rebuilt only when the animatable's internal state
                // object changes, and it is then handed to the modifier factory held in
                // allItemsSelected.
                if (internalStateChanged || rememberedValue === empty) {
                    rememberedValue =
                        `PlayerFullKt$PlayerFull$pagerState$1$1`(internalState, 5)
                    changed.updateRememberedValue(rememberedValue)
                }
                val positionProvider = rememberedValue as Function0<Offset>
                changed.end(false)
                val magnifierModifier =
                    modifier.invoke(positionProvider)
                // Closes the outermost group; the returned modifier is whatever the captured
                // factory produced.
                changed.end(false)
                return magnifierModifier
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId) {
            0 -> {
                p1 as RowScope?
                p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                Okio__OkioKt.checkNotNullParameter("\$this\$EditModeTopAppBar", p1)
                // The body runs unless the masked changed flags equal 16 while the composer is
                // skipping; in that case the group is skipped and the previous output is kept.
                if ((changedFlags and 81) != 16 || !p2.skipping) {
                    // The checkbox shows the allItemsSelected state, sends toggles to the sheet
                    // music state's onCheckAllChange and takes its colors from the theme's error
                    // color.
                    CheckboxKt.Checkbox(
                        (allItemsSelected as State<Boolean>).value,
                        (state as PlayerState).sheetMusicState.onCheckAllChange,
                        null,
                        false,
                        CardKt.colors_5tl4gsc(
                            AppTheme.getColorScheme(p2).error,
                            p2
                        ),
                        null,
                        p2,
                        0,
                        44
                    )
                } else {
                    p2.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                p1 as Modifier?
                p2 as Composer
                (p3 as Number).toInt()
                // The integer flags are cast but not passed on; only the composer goes to the
                // two-argument invoke.
                return invoke(p1, p2)
            }

            2 -> {
                p1 as Modifier?
                p2 as Composer
                (p3 as Number).toInt()
                return invoke(p1, p2)
            }

            3 -> {
                p1 as Modifier?
                p2 as Composer
                (p3 as Number).toInt()
                // classId 3 reaches the magnifier path of the two-argument invoke, since that
                // method has no case for 3.
                return invoke(p1, p2)
            }

            4 -> {
                p1 as SpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = state as Spannable
                // Missing style fields get defaults before the typeface is resolved: no weight
                // becomes FontWeight.Normal, no style becomes value 0 and no synthesis becomes
                // value 1, so a span that sets only a family resolves with all three defaults.
                val typeface = (allItemsSelected as Function4<FontFamily?, FontWeight, FontStyle, FontSynthesis, Typeface>).invoke(
                    p1.fontFamily,
                    p1.fontWeight ?: FontWeight.Normal,
                    FontStyle(p1.fontStyle?.value ?: 0),
                    FontSynthesis(p1.fontSynthesis?.value ?: 1)
                )
                // Each call adds a new TypefaceSpan over the range from start to end on the
                // captured Spannable.
                spannable.setSpan(TypefaceSpan(typeface), start, end, 33)
                return Unit
            }

            else -> {
                p1 as PaddingValues?
                p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                Okio__OkioKt.checkNotNullParameter("it", p1)
                if ((changedFlags and 81) != 16 || !p2.skipping) {
                    // The image source may be null; the image is drawn with the captured modifier
                    // extended to fill the maximum size, and the padding values are only
                    // null-checked.
                    val data: Uri? = allItemsSelected as Uri?
                    Okio.AsyncImage_3HmZ8SU(
                        data,
                        null,
                        (state as Modifier).then(SizeKt.FillWholeMaxSize),
                        null,
                        p2,
                        56,
                        1016
                    )
                } else {
                    p2.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
