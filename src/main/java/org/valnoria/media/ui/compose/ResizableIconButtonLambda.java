/*
 * Stores the arguments of one ResizableIconButton_AFY4PWA call so the button can be composed again
 * by invoking this Function2 with a composer. invoke casts the first argument to ComposerImpl and
 * ignores the second. It then forwards the click handler, modifier, size, enabled state, colors,
 * interaction source and icon lambda in that order. The changed argument given to the constructor
 * is dropped.
 */
package org.valnoria.media.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

public final class ResizableIconButtonLambda implements Function2 {
    public final IconButtonColors $colors;
    public final boolean $enabled;
    public final ComposableLambdaImpl $icon;
    public final MutableInteractionSource $interactionSource;
    public final Function0 $onClick;
    public final Modifier $this_ResizableIconButton;
    public final float $size;

    public ResizableIconButtonLambda(Function0 onClick, Modifier modifier, float size, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, ComposableLambdaImpl icon, int changed) {
        this.$onClick = onClick;
        this.$this_ResizableIconButton = modifier;
        this.$size = size;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$interactionSource = interactionSource;
        this.$icon = icon;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerImpl composer = (ComposerImpl) p1;
        // Each replay forwards the same flags, derived from a fixed constant through
        // AnchoredGroupPath.updateChangedFlags rather than from p2.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1573249);
        CharsKt.ResizableIconButton_AFY4PWA(this.$onClick, this.$this_ResizableIconButton, this.$size, this.$enabled, this.$colors, this.$interactionSource, this.$icon, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
