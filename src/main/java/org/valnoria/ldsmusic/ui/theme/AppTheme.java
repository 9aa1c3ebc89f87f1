package org.valnoria.ldsmusic.ui.theme;

import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class AppTheme {
    public static final int $stable = 0;

    public static final AppTheme INSTANCE = new AppTheme();

    /**
     * Reads the nearest provided value. It must be called during composition with the active
     * composer.
     */
    public static AppColorScheme getAppColorScheme(ComposerImpl $this$appColorScheme_u24get) {
        return (AppColorScheme)$this$appColorScheme_u24get.consume(AppThemeKt.LocalAppColorScheme);
    }

    public static ColorScheme getColorScheme(ComposerImpl $this$colorScheme_u24get) {
        return (ColorScheme)$this$colorScheme_u24get.consume(ColorSchemeKt.LocalColorScheme);
    }

    public static Typography getTypography(ComposerImpl $this$typography_u24get) {
        return (Typography)$this$typography_u24get.consume(TypographyKt.LocalTypography);
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Portrait, square or undefined
     * orientations give false.
     */
    public static boolean isLandscape(ComposerImpl $composer) {
        $composer.startReplaceGroup(-1641321057);
        boolean z = ((Configuration) $composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).orientation == 2;
        // Closes the group opened above. The start and end calls must stay paired.
        $composer.end(false);
        return z;
    }
}
