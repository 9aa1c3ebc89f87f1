/*
 * Captures every argument of one CoverArtImage_DaaIsQE call so Compose can run that call again by
 * invoking this Function2 with a composer. The constructor only stores the values. invoke casts
 * its first argument to the composer, ignores the second, and passes the stored fields in their
 * original order along with a freshly computed changed-flags value. The constructor's changed
 * parameter is not kept.
 */
package org.valnoria.media.ui;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.layout.ContentScale$Companion$Fit$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.valnoria.media.ui.CoverArtImageKt;

import org.valnoria.media.ux.mediaplayer.PlayerSizeDefaults;
import org.valnoria.mobile.image.ImageRenditions;

public final class CoverArtImageLambda implements Function2 {
    public final String $contentDescription;
    public final ImageRenditions $this_CoverArtImage;
    public final Modifier $modifier;
    public final float $size;
    public final RoundedCornerShape $shape;
    public final VectorPainter $painter;
    public final BiasAlignment $alignment;
    public final ContentScale$Companion$Fit$1 $contentScale;
    public final float $alpha;

    public CoverArtImageLambda(String contentDescription, ImageRenditions renditions, Modifier modifier, float size, RoundedCornerShape shape, VectorPainter painter, BiasAlignment alignment, ContentScale$Companion$Fit$1 contentScale, float alpha, int changed) {
        float miniArtworkSize = PlayerSizeDefaults.miniArtworkSize;
        this.$contentDescription = contentDescription;
        this.$this_CoverArtImage = renditions;
        this.$modifier = modifier;
        this.$size = size;
        this.$shape = shape;
        this.$painter = painter;
        this.$alignment = alignment;
        this.$contentScale = contentScale;
        this.$alpha = alpha;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a ComposerImpl; any other type throws ClassCastException.
        ComposerImpl composer = (ComposerImpl) p1;
        // The flags passed on come from a fixed constant run through
        // AnchoredGroupPath.updateChangedFlags, not from p2, so every replay passes the same
        // value.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(939724161);
        float f = PlayerSizeDefaults.miniArtworkSize;
        CoverArtImageKt.CoverArtImage_DaaIsQE(this.$contentDescription, this.$this_CoverArtImage, this.$modifier, this.$size, this.$shape, this.$painter, this.$alignment, this.$contentScale, this.$alpha, composer, updateChangedFlags);
        // Kotlin's Function2 must return an object, and Unit.INSTANCE marks that the call has no
        // result.
        return Unit.INSTANCE;
    }
}
