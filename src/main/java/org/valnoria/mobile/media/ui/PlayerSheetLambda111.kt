/*
 * Implements a set of small Compose lambdas chosen by classId. They cover modifier factories that
 * remember inset, text-size and selection modifiers, measure blocks that place a single child, and
 * composable bodies for an icon button, a web view screen and a list header. The three-argument
 * invoke is the entry point: it sends classIds 1, 2 and 6 to invoke_3p2s80s, sends 4, 5, 7 and 8
 * to the two-argument invoke, and handles the rest itself. The single captured value is cast
 * differently in each branch, so every classId needs a matching capture type. Case 7 creates a
 * case-6 instance around the TextFieldSize it remembers, which ties the text-size modifier to its
 * measure block.
 */
package org.valnoria.mobile.media.ui

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import androidx.compose.animation.`AnimatedContentKt$AnimatedContent$6$1$1$1`
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.ConsumedInsetsModifier
import androidx.compose.foundation.layout.InsetsPaddingModifier
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.`BasicTextKt$BasicText$4$1`
import androidx.compose.foundation.text.TextFieldDelegateKt
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.StructuralEqualityPolicy
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.SessionMutex
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.`NodeCoordinator$drawBlock$1$1`
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.`FontFamily$Resolver`
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import coil.compose.`ContentPainterModifier$measure$1`
import coil.compose.`UtilsKt$onStateOf$1`
import coil.size.Dimension
import kotlin.ResultKt
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import okio.Okio__OkioKt
import okio._JvmPlatformKt
import org.jsoup.Jsoup
import org.valnoria.mobile.about.ux.about.`ComposableSingletons$AboutScreenKt`
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType
import org.valnoria.pdf.`PdfPageKt$PdfPage$1$1`

/** Several merged lambdas; [classId] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class `PlayerSheetKt$PlayerSheet$1$1$1`(
    @JvmField val classId: Int,
    @JvmField val `$floatingActionButton`: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Modifier factory for classIds 4, 5 and 7; any other classId falls through to the selection
     * branch. Each branch stores its work in composer slots, so the order of the remember calls
     * must stay the same across recompositions.
     */
    fun invoke(modifier: Modifier, composer: Composer): Modifier {
        val empty = `Composer$Companion`.Empty
        val captured = `$floatingActionButton`
        when (classId) {
            4 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1608161351)
                val block = captured as (WindowInsets) -> Unit
                impl.startReplaceableGroup(1157296644)
                // The modifier is rebuilt only when the captured callback changes. Otherwise the
                // same instance is returned, so the modifier compares equal between compositions.
                val changed = impl.changed(block)
                var remembered = impl.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = ConsumedInsetsModifier(block)
                    impl.updateRememberedValue(remembered)
                }
                impl.end(false)
                val modifier1 = remembered as ConsumedInsetsModifier
                impl.end(false)
                return modifier1
            }

            5 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1415685722)
                val insets = captured as WindowInsets
                impl.startReplaceableGroup(1157296644)
                // Keyed on the insets object, so passing a different WindowInsets creates a new
                // padding modifier, while the same one reuses the remembered modifier.
                val changed = impl.changed(insets)
                var remembered = impl.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = InsetsPaddingModifier(insets)
                    impl.updateRememberedValue(remembered)
                }
                impl.end(false)
                val modifier1 = remembered as InsetsPaddingModifier
                impl.end(false)
                return modifier1
            }

            7 -> {
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1582736677)
                val density = impl.consume(CompositionLocalsKt.LocalDensity) as Density
                val resolver = impl.consume(CompositionLocalsKt.LocalFontFamilyResolver) as `FontFamily$Resolver`
                val direction = impl.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                val style = captured as TextStyle
                impl.startReplaceableGroup(511388516)
                // Style defaults are resolved against the layout direction and cached until either
                // the style or the direction changes.
                val styleChanged = impl.changed(style) or impl.changed(direction)
                var rememberedStyle = impl.rememberedValue()
                if (styleChanged || rememberedStyle === empty) {
                    rememberedStyle = Actual_jvmKt.resolveDefaults(style, direction)
                    impl.updateRememberedValue(rememberedStyle)
                }
                impl.end(false)
                val resolvedStyle = rememberedStyle as TextStyle
                impl.startReplaceableGroup(511388516)
                // The typeface is resolved only when the resolver or the resolved style changes.
                // Missing style parts fall back to FontWeight.Normal, font style 0 and font
                // synthesis 1 before the resolver is called.
                val typefaceChanged = impl.changed(resolver) or impl.changed(resolvedStyle)
                var rememberedTypeface = impl.rememberedValue()
                if (typefaceChanged || rememberedTypeface === empty) {
                    val spanStyle: SpanStyle = resolvedStyle.spanStyle
                    val fontFamily: FontFamily? = spanStyle.fontFamily
                    val fontWeight = spanStyle.fontWeight
                    val weight = if (fontWeight == null) FontWeight.Normal else fontWeight
                    val fontStyle = spanStyle.fontStyle
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val fontSynthesis = spanStyle.fontSynthesis
                    val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 1
                    rememberedTypeface = (resolver as FontFamilyResolverImpl).resolve_DPcqOEQ(
                        fontFamily,
                        weight,
                        styleValue,
                        synthesisValue
                    )
                    impl.updateRememberedValue(rememberedTypeface)
                }
                impl.end(false)
                val typefaceState = rememberedTypeface as State<*>
                impl.startReplaceableGroup(-492369756)
                var rememberedSize = impl.rememberedValue()
                // The TextFieldSize holder is created once per call site and seeded with the
                // current inputs and a first minimum size. Later changes update it in place below
                // rather than replacing it.
                if (rememberedSize === empty) {
                    val typeface = typefaceState.value
                    val newSize = TextFieldSize()
                    rememberedSize = newSize
                    newSize.layoutDirection = direction
                    newSize.density = density
                    newSize.fontFamilyResolver = resolver
                    newSize.resolvedStyle = style
                    newSize.typeface = typeface
                    newSize.minSize = TextFieldDelegateKt.`computeSizeForDefaultText$default`(style, density, resolver)
                    impl.updateRememberedValue(rememberedSize)
                }
                impl.end(false)
                val size = rememberedSize as TextFieldSize
                val typeface = typefaceState.value
                // Recompute the minimum size only when one of its inputs changed.
                if (direction != size.layoutDirection || !Okio__OkioKt.areEqual(density, size.density) ||
                    !Okio__OkioKt.areEqual(resolver, size.fontFamilyResolver) ||
                    !Okio__OkioKt.areEqual(resolvedStyle, size.resolvedStyle) ||
                    !Okio__OkioKt.areEqual(typeface, size.typeface)
                ) {
                    // All five inputs are stored before the minimum is recomputed, so the next
                    // comparison checks against the values that minimum was built from.
                    size.layoutDirection = direction
                    size.density = density
                    size.fontFamilyResolver = resolver
                    size.resolvedStyle = resolvedStyle
                    size.typeface = typeface
                    size.minSize = TextFieldDelegateKt.`computeSizeForDefaultText$default`(resolvedStyle, density, resolver)
                }
                // The layout modifier measures through classId 6 of this class, which reads
                // size.minSize at measure time. Updates made to the holder in place therefore take
                // effect without creating a new modifier.
                val modifier1: Modifier = LayoutKt.layout(
                    `Modifier$Companion`.`$$INSTANCE`,
                    `PlayerSheetKt$PlayerSheet$1$1$1`(6, size)
                )
                impl.end(false)
                return modifier1
            }

            else -> {
                val impl = composer as ComposerImpl
                // Selection branch: a mutable IntSize starting at zero is remembered once and
                // shared by the draw block and by the density-based function built below.
                impl.startReplaceableGroup(1980580247)
                val density = impl.consume(CompositionLocalsKt.LocalDensity) as Density
                impl.startReplaceableGroup(-492369756)
                var rememberedState = impl.rememberedValue()
                if (rememberedState === empty) {
                    rememberedState = _JvmPlatformKt.mutableStateOf(IntSize(0L), StructuralEqualityPolicy.INSTANCE)
                    impl.updateRememberedValue(rememberedState)
                }
                impl.end(false)
                val state = rememberedState as MutableState<*>
                val manager = captured as TextFieldSelectionManager
                val drawBlock = `NodeCoordinator$drawBlock$1$1`(manager, 7, state)
                impl.startReplaceableGroup(-233457119)
                // The function is rebuilt when the size state or the density changes, and is
                // otherwise reused from the slot.
                val changed = impl.changed(state) or impl.changed(density)
                var rememberedFunction = impl.rememberedValue()
                if (changed || rememberedFunction === empty) {
                    rememberedFunction = `PlayerMiniKt$PlayerMini$2$1`(density, state, 2)
                    impl.updateRememberedValue(rememberedFunction)
                }
                val function = rememberedFunction as Function1<*, *>
                impl.end(false)
                val unspecified = SelectionMagnifierKt.UnspecifiedAnimationVector2D
                // The result is composed onto the incoming modifier. The other branches ignore
                // that argument and return a modifier of their own.
                val modifier1: Modifier = SessionMutex.composed(
                    modifier,
                    `PlayerFullKt$PlayerFull$2$2`(drawBlock, 3, function)
                )
                impl.end(false)
                return modifier1
            }
        }
    }

    /**
     * Measure blocks: each measures its single child once and reports a layout of exactly the
     * child's size, with no alignment lines.
     */
    fun invoke_3p2s80s(scope: MeasureScope, measurable: Measurable, l: Long): MeasureResult {
        val captured = `$floatingActionButton`
        when (classId) {
            // ClassId 1 measures with the incoming constraints unchanged. It places the child
            // through a placement block that also holds the captured ContentTransform.
            1 -> {
                val placeable: Placeable = measurable.measure_BRTryo0(l)
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    `AnimatedContentKt$AnimatedContent$6$1$1$1`(placeable, 0, captured as ContentTransform)
                )
            }

            // ClassId 2 measures with the incoming constraints and places the child through a
            // plain placement block.
            2 -> {
                val placeable: Placeable = measurable.measure_BRTryo0(l)
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(captured)
                if (scope.isLookingAhead) {
                    throw NullPointerException()
                }
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    `ContentPainterModifier$measure$1`(1, placeable)
                )
            }

            else -> {
                SizeKt.`defaultMinSize_VpY3zN4$default`(`Modifier$Companion`.`$$INSTANCE`, 0.0f, 0.0f, 3)
                // Worked example: a stored minimum of 120 wide and 56 high, against widths 0..100
                // and heights 0..200, is clamped to 100 and 56. These clamped values become the
                // child's minimum width and height.
                val minSize: Long = (captured as TextFieldSize).minSize
                // The packed minimum size holds the width in the high and the height in the low 32 bits.
                val placeable: Placeable = measurable.measure_BRTryo0(
                    Constraints.`copy_Zbe2FdA$default`(
                        l,
                        Dimension.coerceIn(
                            (minSize shr 32).toInt(),
                            Constraints.getMinWidth_impl(l),
                            Constraints.getMaxWidth_impl(l)
                        ),
                        0,
                        Dimension.coerceIn(
                            (minSize and 0xffffffffL).toInt(),
                            Constraints.getMinHeight_impl(l),
                            Constraints.getMaxHeight_impl(l)
                        ),
                        0,
                        10
                    )
                )
                // The reported size is the child's measured size, which under the raised
                // constraints is at least the clamped minimum.
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    `ContentPainterModifier$measure$1`(10, placeable)
                )
            }
        }
    }

    /**
     * Entry point for every classId. What p1, p2 and p3 mean depends on the branch, and an
     * argument of the wrong type fails at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val captured = `$floatingActionButton`
        when (classId) {
            // Runs the captured composable with the supplied composer and a changed mask of 0,
            // which gives it no skip hints. p1 and p3 are ignored.
            0 -> {
                val composer = p2 as Composer
                (captured as Function2<Composer, Int, Any?>).invoke(composer, 0)
                return Unit
            }

            // Constraints arrive boxed and are unwrapped to their packed Long before measuring.
            1 -> return invoke_3p2s80s(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            2 -> return invoke_3p2s80s(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            // Returns the captured animation spec unchanged, from inside a group of its own.
            3 -> {
                val impl = p2 as ComposerImpl
                impl.startReplaceableGroup(438406499)
                val spec = captured as FiniteAnimationSpec<*>
                impl.end(false)
                return spec
            }

            4 -> return invoke(p1 as Modifier, p2 as Composer)

            5 -> return invoke(p1 as Modifier, p2 as Composer)

            6 -> return invoke_3p2s80s(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            7 -> return invoke(p1 as Modifier, p2 as Composer)

            8 -> return invoke(p1 as Modifier, p2 as Composer)

            // Select-clause branch: classId 9 builds a lambda from p3, the captured channel and
            // the select instance, and classId 10 builds one from the captured mutex and p2. The
            // lambda is returned, not invoked.
            9, 10 -> {
                val instance = p1 as SelectInstance<*>
                val lambda: Lambda<*> = when (classId) {
                    9 -> `UtilsKt$onStateOf$1`(p3, captured as BufferedChannel<*>, instance, 29)
                    else -> `PdfPageKt$PdfPage$1$1`(captured as MutexImpl, 11, p2)
                }
                return lambda
            }

            // Icon button body: with mask 0x51 it skips only when exactly the flag 16 is set and
            // the composer is skipping.
            11 -> {
                val composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.skipping) {
                        skipImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(798122804)
                val menuState = captured as MutableState<*>
                // The click handler is remembered once per call site with no keys, so it keeps the
                // first menuState it captured.
                var remembered = impl.rememberedValue()
                if (remembered === `Composer$Companion`.Empty) {
                    remembered = `BasicTextKt$BasicText$4$1`(menuState, 4)
                    impl.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.end(false)
                CardKt.IconButton(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    `ComposableSingletons$AboutScreenKt`.lambda_1,
                    impl,
                    196614,
                    30
                )
                return Unit
            }

            // Content that takes PaddingValues as p1 and a StateFlow capture.
            12 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // If the caller left the padding bits at zero, the composer compares the padding
                // and ORs in 2 when it is unchanged or 4 when it changed. Example: changed = 16
                // with equal padding gives 18, which passes the skip test below.
                val dirty: Int = if ((changed and 0xe) == 0) {
                    changed or (if (!(composer as ComposerImpl).changed(padding)) 2 else 4)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The captured StateFlow of nullable strings is passed to the web view composable,
                // together with a modifier that applies the padding.
                ResultKt.AcknowledgementWebview(
                    captured as StateFlow<String?>,
                    OffsetKt.padding(`Modifier$Companion`.`$$INSTANCE`, padding),
                    composer,
                    8,
                    0
                )
                return Unit
            }

            else -> {
                // Any classId not matched above renders a list header. Its text is the string
                // resource named by the captured LanguageItemType's nameId.
                val composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                _JvmPlatformKt.ListItemTextHeader_T042LqI(
                    Jsoup.stringResource((captured as LanguageItemType).nameId, composer),
                    null,
                    0L,
                    null,
                    null,
                    composer,
                    0,
                    30
                )
                return Unit
            }
        }
    }
}
