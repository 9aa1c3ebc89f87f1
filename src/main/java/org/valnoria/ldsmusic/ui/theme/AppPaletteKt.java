/*
 * Supplies a green, built from a single literal on every call.
 */
package org.valnoria.ldsmusic.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class AppPaletteKt {
    public static final long getGreen20() {
        return ColorKt.Color(4285379396L);
    }
}
