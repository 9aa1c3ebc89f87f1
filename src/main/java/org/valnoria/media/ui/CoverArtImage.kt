package org.valnoria.media.ui

import android.content.Context
import androidx.collection.`IntListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.ShapesKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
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
import coil.compose.AsyncImageKt
import coil.compose.LocalImageLoaderKt
import coil.request.`ImageRequest$Builder`
import org.valnoria.media.ui.`CoverArtImageKt$$ExternalSyntheticLambda0`
import org.valnoria.media.ux.mediaplayer.PlayerSizeDefaults
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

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

public fun orImageRenditions_JUc2Wso(assetId: String?, renditions: ImageRenditions?): Any? {
    // An asset id takes precedence over renditions. If both are null, the image request gets no
    // data.
    if (assetId != null) {
        return ImageAsset(ImageAssetId(assetId))
    }
    return renditions
}
