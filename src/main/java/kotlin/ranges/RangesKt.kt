package kotlin.ranges

import android.content.Context

import androidx.collection.`IntListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.TextFieldKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.`ContentScale$Companion`
import androidx.compose.ui.layout.`ContentScale$Companion$Fit$1`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.core.AtomicInt
import androidx.datastore.core.DataStore
import androidx.navigation.NavController
import androidx.work.WorkerFactory

import coil.compose.AsyncImageKt
import coil.compose.LocalImageLoaderKt
import coil.request.`ImageRequest$Builder`

import java.io.IOException
import java.time.OffsetDateTime

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.TypeIntrinsics

import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.EnumsKt

import okhttp3.Protocol
import okhttp3.logging.Utf8Kt

import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.RefreshToken
import org.valnoria.ldsaccount.model.domain.RefreshTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshTokenInactiveExpiration
import org.valnoria.ldsaccount.okta.SignInState
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.okta.prefs.OauthPrefsImpl
import org.valnoria.ldsaccount.okta.prefs.`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.media.ui.`CoverArtImageKt$$ExternalSyntheticLambda0`
import org.valnoria.media.ux.mediaplayer.PlayerSizeDefaults
import org.valnoria.mobile.about.ui.compose.`FeedbackTextFieldKt$$ExternalSyntheticLambda0`
import org.valnoria.mobile.about.ui.compose.`FeedbackTextFieldKt$$ExternalSyntheticLambda2`
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.navigation.ViewModelNavigation
import org.valnoria.mobile.ui.compose.material3.setting.`Setting$Clickable$2`
import org.valnoria.mobile.ui.compose.navigation.`HandleNavigationKt$$ExternalSyntheticLambda0`
import org.valnoria.mobile.ui.compose.navigation.`HandleNavigationKt$HandleNavigation$2$1`

/**
 * Clamps to the inclusive range, for example 5.5 in 0.0..5.0 gives 5.0. The result is typed as
 * Comparable<Float>.
 */
public fun Float.coerceIn(range: ClosedFloatRange): Comparable<Float> {
    val start = range.start
    val endInclusive = range.endInclusive
    // The negated form also throws when either bound is NaN, because any comparison with NaN is
    // false.
    if (!(start <= endInclusive)) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        this < start -> start
        this > endInclusive -> endInclusive
        else -> this
    }
}
/**
 * Never returns normally. It always reports the class name as an unregistered subtype of the base
 * class.
 */
public fun findPolymorphicSerializer(
    serializer: AbstractPolymorphicSerializer<*>,
    decoder: CompositeDecoder,
    klassName: String?
): KSerializer<*> {
    decoder.serializersModule
    serializer.baseClass
    TypeIntrinsics.isFunctionOfArity(1, null)
    EnumsKt.throwSubtypeNotRegistered(klassName, serializer.baseClass)
    throw NullPointerException()
}
public fun findPolymorphicSerializer(
    serializer: AbstractPolymorphicSerializer<*>,
    encoder: Utf8Kt,
    value: Any
): KSerializer<*> {
    encoder.serializersModule
    if (serializer.baseClass.isInstance(value)) {
        TypeIntrinsics.isFunctionOfArity(1, null)
    }
    val valueClass = value::class
    val baseClass = serializer.baseClass
    val simpleName = valueClass.simpleName
    // Anonymous and local classes have no simpleName, so their toString() is used in the message
    // instead.
    EnumsKt.throwSubtypeNotRegistered(simpleName ?: valueClass.toString(), baseClass)
    throw NullPointerException()
}
public fun coerceIn(
    value: Int,
    minimum: Int,
    maximum: Int
): Int {
    // The bounds are validated before the value is looked at, so an empty range throws even when
    // the value would fit.
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Long,
    minimum: Long,
    maximum: Long
): Long {
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Float,
    minimum: Float,
    maximum: Float
): Float {
    // A NaN value fails both comparisons and is returned unchanged. A NaN bound never triggers the
    // empty-range check.
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Double,
    minimum: Double,
    maximum: Double
): Double {
    // Same NaN behavior as the Float overload: a NaN value passes through and a NaN bound is never
    // rejected.
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun CoverArtImage_DaaIsQE(
    assetId: String?,
    renditions: ImageRenditions?,
    modifier: Modifier,
    aspectRatio: Float,
    shape: RoundedCornerShape,
    painter: VectorPainter?,
    alignment: BiasAlignment,
    contentScale: `ContentScale$Companion$Fit$1`,
    alpha: Float,
    composer: ComposerImpl,
    changed: Int
) {
    val miniArtworkSize = PlayerSizeDefaults.miniArtworkSize
    composer.startRestartGroup(991236420)
    val shape1: RoundedCornerShape
    val contentScale1: `ContentScale$Companion$Fit$1`
    var alpha1 = alpha
    var scopeModifier = modifier
    // Skip when none of the tracked parameters changed
    if (((changed or (if (composer.changed(if (assetId != null) ImageAssetId(assetId) else null)) 4 else 2)
            or (if (composer.changedInstance(renditions)) 32 else 16) or 0xc86000
            or (if (composer.changedInstance(painter)) 67108864 else 33554432)) and 0x12492493) == 306783378
        && composer.skipping
    ) {
        composer.skipToGroupEnd()
        shape1 = shape
        contentScale1 = contentScale
    } else {
        composer.startDefaults()
        val companion = Modifier
        val modifier1: Modifier
        // When the caller's defaults are still valid, the passed values are kept. Otherwise the
        // small theme shape, Crop scaling and full opacity are applied.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            modifier1 = modifier
            shape1 = shape
            contentScale1 = contentScale
        } else {
            shape1 = (composer.consume(ShapesKt.LocalShapes) as Shapes).small
            contentScale1 = `ContentScale$Companion`.Crop
            alpha1 = 1.0f
            modifier1 = companion
        }
        composer.endDefaults()
        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalScope()
        val materializedModifier = Modifier_jvmKt.materializeModifier(composer, modifier1)
        val constructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        // A new layout node is created only while inserting. On recomposition the existing node is
        // reused.
        if (composer.inserting) composer.createNode(constructor) else composer.useNode()
        AnchoredGroupPath.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered one,
        // which avoids redundant node updates.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            `IntListKt$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
        val builder = `ImageRequest$Builder`(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context)
        builder.data = orImageRenditions_JUc2Wso(assetId, renditions)
        builder.crossfade()
        val imageRequest = builder.build()
        // Width is fixed to the mini artwork size and height comes from aspectRatio. The
        // surfaceVariant background shows behind the clipped image while it loads or where it is
        // transparent.
        val imageModifier = ImageKt.background_bw27NRU(
            ClipKt.clip(OffsetKt.`aspectRatio$default`(SizeKt.width_3ABfNKs(companion, miniArtworkSize), aspectRatio), shape1),
            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant,
            ColorKt.RectangleShape
        )
        composer.startReplaceableGroup(1693837359)
        val defaultModelEqualityDelegate = AsyncImageKt.DefaultModelEqualityDelegate
        val imageLoader = AsyncImageKt.getCurrent(LocalImageLoaderKt.LocalImageLoader, composer)
        scopeModifier = modifier1
        AsyncImageKt.AsyncImage_J_FEaFM(imageRequest, null, imageLoader, imageModifier, null, null, painter, alignment, contentScale1, alpha1,
            defaultModelEqualityDelegate, composer, 2392632, 438, 0)
        composer.end(false)
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart block reuses the resolved shape, content scale and alpha, so a recomposition
        // repeats the same appearance.
        scope.block = `CoverArtImageKt$$ExternalSyntheticLambda0`(assetId, renditions, scopeModifier, aspectRatio, shape1, painter,
            alignment, contentScale1, alpha1, changed)
    }
}
public fun FeedbackTextField(
    label: String,
    textFlow: StateFlowImpl<String>,
    onTextChange: Function1<String, Unit>,
    modifier: Modifier?,
    errorTextFlow: StateFlow<String?>?,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions?,
    maxLength: Int,
    trailingContent: ComposableLambdaImpl?,
    composer: ComposerImpl,
    changed: Int,
    default: Int
) {
    composer.startRestartGroup(792593014)
    val dirtyBase = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedInstance(textFlow)) 32 else 16) or
        (if (composer.changedInstance(onTextChange)) 256 else 128)
    // Bit 0x8 of `default` marks an omitted modifier, 0x10 an omitted errorTextFlow, and 0x100 an
    // omitted trailingContent.
    val modifierDefault = default and 8
    var modifier1 = modifier
    val dirtyModifier = if (modifierDefault != 0) {
        dirtyBase or 0xc00
    } else {
        dirtyBase or (if (composer.changed(modifier)) 2048 else 1024)
    }
    var errorTextFlow1 = errorTextFlow
    val errorBits = if ((default and 0x10) == 0) {
        if (composer.changedInstance(errorTextFlow)) 16384 else 8192
    } else {
        8192
    }
    val dirtyError = dirtyModifier or errorBits
    var dirty = 0xdb0000 or dirtyError
    val trailingDefault = default and 0x100
    var trailingContent1 = trailingContent
    if (trailingDefault != 0) {
        dirty = 0x6db0000 or dirtyError
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(trailingContent)) 67108864 else 33554432)
    }
    var singleLine1 = singleLine
    var maxLength1 = maxLength
    val keyboardOptions1: KeyboardOptions?
    if ((0x2492493 and dirty) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
        keyboardOptions1 = keyboardOptions
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((default and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            keyboardOptions1 = keyboardOptions
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier
            }
            // If errorTextFlow was omitted (default bit 0x10), a private flow holding null is
            // used, so no error ever shows. Its change bits are cleared because the caller never
            // supplied that argument.
            if ((default and 0x10) != 0) {
                errorTextFlow1 = MutableStateFlow(null)
                dirty = dirty and 0xe000.inv()
            }
            // On a defaults pass, keyboard options, maxLength (-1) and singleLine (true) are
            // always reset here, whatever the caller passed.
            keyboardOptions1 = KeyboardOptions.Default
            maxLength1 = -1
            singleLine1 = true
            if (trailingDefault != 0) {
                trailingContent1 = null
            }
        }
        composer.endDefaults()
        val textState = AnchoredGroupPath.collectAsState(textFlow, composer, dirty shr 3 and 0xe)
        val errorState = AnchoredGroupPath.collectAsState(errorTextFlow1, composer, dirty shr 12 and 0xe)
        val systemInDarkTheme = ImageKt.isSystemInDarkTheme(composer)
        val empty = `Composer$Companion`.Empty
        // Outlined field in light theme, filled field in dark theme
        if (!systemInDarkTheme) {
            composer.startReplaceGroup(1820161968)
            val fieldModifier = SizeKt.fillMaxWidth(modifier1, 1.0f)
            val text = textState.value as String
            val errorText = errorState.value as String?
            composer.startReplaceGroup(-79820746)
            val supportingText = if (errorText == null) null
                else ThreadMap_jvmKt.rememberComposableLambda(-743838181, `Setting$Clickable$2`(errorText, 11), composer)
            composer.end(false)
            val hasTrailingContent = trailingContent1 != null
            val currentError = errorState.value as String?
            val isError = !(currentError == null || currentError.isBlank())
            composer.startReplaceGroup(-79828184)
            // The remembered change handler is rebuilt only on first composition or when
            // onTextChange reported a change. It also captures maxLength1, so a new maxLength
            // alone does not refresh the captured value.
            val callbackChanged = (dirty and 0x380) == 256
            var onValueChange = composer.rememberedValue()
            if (callbackChanged || onValueChange === empty) {
                onValueChange = `FeedbackTextFieldKt$$ExternalSyntheticLambda0`(maxLength1, onTextChange, 0)
                composer.updateRememberedValue(onValueChange)
            }
            val onValueChange1 = onValueChange as Function1<*, *>
            composer.end(false)
            OutlinedTextFieldKt.OutlinedTextField(text, onValueChange1, fieldModifier, false, hasTrailingContent, null,
                ThreadMap_jvmKt.rememberComposableLambda(2123600417, `Setting$Clickable$2`(label, 12), composer),
                trailingContent1, supportingText, isError, null, keyboardOptions1, null, singleLine1, 0, 0, null, null, composer,
                dirty shl 3 and 0x70000000 or 0x180000, 12779520, 8211880)
            composer.end(false)
        } else {
            composer.startReplaceGroup(1820723192)
            val fieldModifier = SizeKt.fillMaxWidth(modifier1, 1.0f)
            val text = textState.value as String
            val errorText = errorState.value as String?
            composer.startReplaceGroup(-79802890)
            val supportingText = if (errorText == null) null
                else ThreadMap_jvmKt.rememberComposableLambda(1030455416, `Setting$Clickable$2`(errorText, 13), composer)
            composer.end(false)
            val hasTrailingContent = trailingContent1 != null
            val currentError = errorState.value as String?
            val isError = !(currentError == null || currentError.isBlank())
            composer.startReplaceGroup(-79810328)
            val callbackChanged = (dirty and 0x380) == 256
            var onValueChange = composer.rememberedValue()
            if (callbackChanged || onValueChange === empty) {
                onValueChange = `FeedbackTextFieldKt$$ExternalSyntheticLambda0`(maxLength1, onTextChange, 1)
                composer.updateRememberedValue(onValueChange)
            }
            val onValueChange1 = onValueChange as Function1<*, *>
            composer.end(false)
            val labelContent = ThreadMap_jvmKt.rememberComposableLambda(-1813442570, `Setting$Clickable$2`(label, 14), composer)
            TextFieldKt.TextField(text, onValueChange1, fieldModifier, false, hasTrailingContent, null, labelContent,
                trailingContent1, supportingText, isError, null, keyboardOptions1, null, singleLine1, 0, 0, null, null, composer,
                dirty shl 3 and 0x70000000 or 0x180000, 12779520, 8211880)
            composer.end(false)
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart block re-invokes with the resolved values, including any defaults chosen
        // above, plus the original changed and default masks.
        scope.block = `FeedbackTextFieldKt$$ExternalSyntheticLambda2`(label, textFlow, onTextChange, modifier1, errorTextFlow1,
            singleLine1, keyboardOptions1, maxLength1, trailingContent1, changed, default)
    }
}
public fun HandleNavigation(
    viewModel: BaseViewModel,
    navController: NavController?,
    composer: ComposerImpl,
    changed: Int
) {
    composer.startRestartGroup(-752507314)
    var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(navController)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Without a NavController there is nothing to navigate. The restart group must still be
        // closed exactly once before returning early, which is why this path ends it and registers
        // its own restart block.
        if (navController == null) {
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `HandleNavigationKt$$ExternalSyntheticLambda0`(viewModel, navController, changed, 0)
            }
            return
        }
        val action = WorkerFactory.collectAsStateWithLifecycle(viewModel.navigationActionFlow, composer, 0).value as NavigationAction?
        val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        composer.startReplaceGroup(-1224400529)
        // The effect lambda is recreated whenever any captured input changes. The launched effect
        // itself is keyed on the action, so each new action restarts it.
        val invalid = composer.changedInstance(action) or composer.changedInstance(context) or
            composer.changedInstance(navController) or composer.changedInstance(viewModel)
        var effect = composer.rememberedValue()
        if (invalid || effect === `Composer$Companion`.Empty) {
            effect = `HandleNavigationKt$HandleNavigation$2$1`(action, context, navController, viewModel, null)
            composer.updateRememberedValue(effect)
        }
        val effect1 = effect as Function2<*, *, *>
        composer.end(false)
        AnchoredGroupPath.LaunchedEffect(composer, action, effect1)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `HandleNavigationKt$$ExternalSyntheticLambda0`(viewModel, navController, changed, 1)
    }
}
@Throws(IOException::class)
public fun get(protocol: String): Protocol {
    // Matching is exact and case-sensitive. An unknown identifier raises IOException rather than
    // returning null.
    if (protocol == "http/1.0") {
        return Protocol.HTTP_1_0
    }
    if (protocol == "http/1.1") {
        return Protocol.HTTP_1_1
    }
    // This identifier maps to H2_PRIOR_KNOWLEDGE, which differs from the plain "h2" handled below.
    if (protocol == "h2_prior_knowledge") {
        return Protocol.H2_PRIOR_KNOWLEDGE
    }
    if (protocol == "h2") {
        return Protocol.HTTP_2
    }
    if (protocol == "spdy/3.1") {
        return Protocol.SPDY_3
    }
    if (protocol == "quic") {
        return Protocol.QUIC
    }
    throw IOException("Unexpected protocol: " + protocol)
}
public suspend fun OauthPrefs.getSignInState(): SignInState {
    val prefs = this as OauthPrefsImpl
    // With no current account stored, no token data is read and the user is signed out.
    val churchAccountId = prefs.currentChurchAccountIdFlow.first() as ChurchAccountId?
    val value = churchAccountId?.value
    if (value == null) {
        return SignInState.SIGNED_OUT
    }
    return prefs.getSignInState_NkAwJvE(value)
}
public suspend fun OauthPrefs.getSignInState_NkAwJvE(churchAccountId: String): SignInState {
    val prefs = this as OauthPrefsImpl
    // Each missing piece (token, expiration, inactive expiration) short-circuits to SIGNED_OUT
    // before any time comparison is made.
    val refreshToken = (prefs.getRefreshTokenFlow__0SEwrY(churchAccountId).first() as RefreshToken?)?.value
    if (refreshToken == null) {
        return SignInState.SIGNED_OUT
    }
    val keys = prefs.getChurchAccountIdKeys__0SEwrY(churchAccountId)
    val data = ((prefs.getDataStore(prefs.application) as AtomicInt).delegate as DataStore<*>).data
    val expirationFlow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(data, prefs, keys.refreshTokenExpiration, 2).distinctUntilChanged()
    val refreshTokenExpiration = (`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`(expirationFlow, 3).first() as RefreshTokenExpiration?)?.value
    if (refreshTokenExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    val inactiveKeys = prefs.getChurchAccountIdKeys__0SEwrY(churchAccountId)
    val inactiveData = ((prefs.getDataStore(prefs.application) as AtomicInt).delegate as DataStore<*>).data
    val inactiveExpirationFlow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(inactiveData, prefs, inactiveKeys.refreshTokenInactiveExpiration, 2).distinctUntilChanged()
    val inactiveExpiration = (`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`(inactiveExpirationFlow, 5).first() as RefreshTokenInactiveExpiration?)?.value
    if (inactiveExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    // The clock is read once, so both expirations are checked against the same instant. isBefore
    // is strict, so an expiration exactly equal to now already counts as EXPIRED.
    val offsetDateTime = OffsetDateTime.now()
    // A stored but blank token counts as signed out even when both expirations are present and
    // still in the future.
    if (refreshToken.isBlank()) {
        return SignInState.SIGNED_OUT
    }
    // SIGNED_IN needs both the inactivity expiration and the absolute refresh-token expiration to
    // be in the future. If either has passed, the account is EXPIRED, not SIGNED_OUT.
    if (offsetDateTime.isBefore(inactiveExpiration) && offsetDateTime.isBefore(refreshTokenExpiration)) {
        return SignInState.SIGNED_IN
    }
    return SignInState.EXPIRED
}
public suspend fun OauthPrefs.isSignedIn_NkAwJvE(churchAccountId: String): Boolean {
    // Only SIGNED_IN counts. EXPIRED and SIGNED_OUT both give false.
    return (this as OauthPrefsImpl).getSignInState_NkAwJvE(churchAccountId) == SignInState.SIGNED_IN
}
public fun orImageRenditions_JUc2Wso(assetId: String?, renditions: ImageRenditions?): Any? {
    // An asset id takes precedence over renditions. If both are null, the image request gets no
    // data.
    if (assetId != null) {
        return ImageAsset(ImageAssetId(assetId))
    }
    return renditions
}
public fun `popBackStack$default`(navigation: ViewModelNavigation, route: NavigationRoute?, mask: Int) {
    // Bit 1 of the mask means the caller omitted the route, so the pop uses null instead.
    navigation.popBackStack(if ((mask and 1) != 0) null else route)
}
public fun IntRange.step(step: Int): IntProgression {
    // Only positive steps are accepted. The progression keeps this range's first and last
    // elements.
    if (step > 0) {
        return IntProgression(first, last, if (this.step <= 0) -step else step)
    }
    throw IllegalArgumentException("Step must be positive, was: $step.")
}
/**
 * A `to` of Int.MIN_VALUE has nothing below it, so the range is empty. Computing `to - 1` there
 * would wrap to Int.MAX_VALUE and yield nearly the whole Int range instead.
 */
public infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
