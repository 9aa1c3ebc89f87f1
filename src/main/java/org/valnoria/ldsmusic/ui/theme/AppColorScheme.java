package org.valnoria.ldsmusic.ui.theme;

import androidx.compose.ui.graphics.Color;

/**
 * Holds three app-specific colors, each a Compose Color value stored as a long.
 */
public final class AppColorScheme {
    public static final int $stable = 0;
    
    private final long appProgressBarColor;
    private final long appChipBackgroundColor;
    private final long appGreen30Color;

    public AppColorScheme(long progressBarColor, long chipBackgroundColor, long green30Color) {
        this.appProgressBarColor = progressBarColor;
        this.appChipBackgroundColor = chipBackgroundColor;
        this.appGreen30Color = green30Color;
    }

    public final long getAppChipBackgroundColor_0d7_KjU() {
        return this.appChipBackgroundColor;
    }
    
    public final long getAppGreen30Color_0d7_KjU() {
        return this.appGreen30Color;
    }
    
    /**
     * Formats each color with Color's own string form, not as a raw long.
     */
    @Override
    public String toString() {
        String progressBarColorText = Color.toString_impl(this.appProgressBarColor);
        String chipBackgroundColorText = Color.toString_impl(this.appChipBackgroundColor);
        String green30ColorText = Color.toString_impl(this.appGreen30Color);
        return "AppColorScheme(appProgressBarColor=" + progressBarColorText + ", appChipBackgroundColor=" + chipBackgroundColorText + ", appGreen30Color=" + green30ColorText + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppColorScheme)) return false;
        AppColorScheme scheme = (AppColorScheme) other;
        if (!Color.equals_impl0(this.appProgressBarColor, scheme.appProgressBarColor)) return false;
        if (!Color.equals_impl0(this.appChipBackgroundColor, scheme.appChipBackgroundColor)) return false;
        return Color.equals_impl0(this.appGreen30Color, scheme.appGreen30Color);
    }

    /**
     * Hashes the raw longs in field order: (h(progress)*31 + h(chip))*31 + h(green). If all three
     * hashes were 1, the result is (31+1)*31+1 = 993. Any field added to equals must be added here
     * too.
     */
    @Override
    public int hashCode() {
        long c1 = this.appProgressBarColor;
        int r8Clinit = Color.$r8$clinit;
        int h1 = Long.hashCode(c1) * 31;
        int result = h1 + Long.hashCode(this.appChipBackgroundColor);
        return (result * 31) + Long.hashCode(this.appGreen30Color);
    }
}
