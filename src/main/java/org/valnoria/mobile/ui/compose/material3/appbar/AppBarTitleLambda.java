/*
 * Holds the arguments of one AppBarTitle call so it can be replayed: invoke hands the captured
 * title, subtitle, flag and two ints back to PdfPageKt.AppBarTitle_b6BnsTs with the composer it
 * receives. All fields are final, so every replay passes the same values.
 */
package org.valnoria.mobile.ui.compose.material3.appbar;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.valnoria.pdf.PdfPageKt;

public final class AppBarTitleLambda implements Function2 {
    public final int $changed;
    public final int $privateFlags;
    public final String $subtitle;
    public final String $title;
    public final int $value;
    public final boolean $flag;
    public final int $otherValue;

    public AppBarTitleLambda(String title, String subtitle, boolean flag, int value, int otherValue, int changed, int privateFlags) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$flag = flag;
        this.$value = value;
        this.$otherValue = otherValue;
        this.$changed = changed;
        this.$privateFlags = privateFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        ((Number) changed).intValue();
        // The stored $changed is ORed with 1 and passed through updateChangedFlags, while
        // $privateFlags goes through unchanged as the last argument.
        PdfPageKt.AppBarTitle_b6BnsTs(this.$title, this.$subtitle, this.$flag, this.$value, this.$otherValue, $composer, AnchoredGroupPath.updateChangedFlags(this.$changed | 1), this.$privateFlags);
        return Unit.INSTANCE;
    }
}
