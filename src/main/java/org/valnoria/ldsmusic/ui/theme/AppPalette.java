/*
 * Holds the fixed colors of the app's light and dark themes as static long fields, each made by
 * Compose's Color factory from an ARGB literal or taken from AppPaletteKt.getGreen20. Every field
 * is final and is set once by the static block at the end, which runs when the class is first
 * used. The static getters therefore only return stored values and give the same result on each
 * call. The dark set mirrors the light set slot for slot, and each theme adds three app-specific
 * colors beyond the Material scheme slots.
 */
package org.valnoria.ldsmusic.ui.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class AppPalette {
    public static final int $stable = 0;

    /**
     * Shared instance; every getter is static, so callers can reach the colors without it.
     */
    public static final AppPalette INSTANCE = new AppPalette();

    /**
     * Light scheme slots, grouped by family in the Material 3 style, where each on slot names the
     * color drawn over its partner.
     */
    private static final long md_theme_light_primary;
    private static final long md_theme_light_onPrimary;
    private static final long md_theme_light_primaryContainer;
    private static final long md_theme_light_onPrimaryContainer;

    private static final long md_theme_light_secondary;
    private static final long md_theme_light_onSecondary;
    private static final long md_theme_light_secondaryContainer;
    private static final long md_theme_light_onSecondaryContainer;

    private static final long md_theme_light_tertiary;
    private static final long md_theme_light_onTertiary;
    private static final long md_theme_light_tertiaryContainer;
    private static final long md_theme_light_onTertiaryContainer;

    /**
     * Error slots are declared in a different order from the other families; this has no effect
     * because each field is set by name.
     */
    private static final long md_theme_light_error;
    private static final long md_theme_light_errorContainer;
    private static final long md_theme_light_onError;
    private static final long md_theme_light_onErrorContainer;

    private static final long md_theme_light_background;
    private static final long md_theme_light_onBackground;

    private static final long md_theme_light_surface;
    private static final long md_theme_light_onSurface;
    private static final long md_theme_light_surfaceVariant;
    private static final long md_theme_light_onSurfaceVariant;

    /**
     * A single outline slot per theme, paired with outlineVariant further down.
     */
    private static final long md_theme_light_outline;

    private static final long md_theme_light_inverseOnSurface;
    private static final long md_theme_light_inverseSurface;
    private static final long md_theme_light_inversePrimary;

    private static final long md_theme_light_shadow;
    private static final long md_theme_light_surfaceTint;
    private static final long md_theme_light_outlineVariant;
    private static final long md_theme_light_scrim;

    /**
     * Each getter below is a plain field read; nothing is computed per call, so repeated reads
     * return the identical long.
     */
    public static long getMd_theme_light_primary_0d7_KjU() {
        return md_theme_light_primary;
    }

    public static long getMd_theme_light_onPrimary_0d7_KjU() {
        return md_theme_light_onPrimary;
    }

    public static long getMd_theme_light_primaryContainer_0d7_KjU() {
        return md_theme_light_primaryContainer;
    }

    public static long getMd_theme_light_onPrimaryContainer_0d7_KjU() {
        return md_theme_light_onPrimaryContainer;
    }

    public static long getMd_theme_light_secondary_0d7_KjU() {
        return md_theme_light_secondary;
    }

    public static long getMd_theme_light_onSecondary_0d7_KjU() {
        return md_theme_light_onSecondary;
    }

    public static long getMd_theme_light_secondaryContainer_0d7_KjU() {
        return md_theme_light_secondaryContainer;
    }

    public static long getMd_theme_light_onSecondaryContainer_0d7_KjU() {
        return md_theme_light_onSecondaryContainer;
    }

    public static long getMd_theme_light_tertiary_0d7_KjU() {
        return md_theme_light_tertiary;
    }

    public static long getMd_theme_light_onTertiary_0d7_KjU() {
        return md_theme_light_onTertiary;
    }

    public static long getMd_theme_light_tertiaryContainer_0d7_KjU() {
        return md_theme_light_tertiaryContainer;
    }

    public static long getMd_theme_light_onTertiaryContainer_0d7_KjU() {
        return md_theme_light_onTertiaryContainer;
    }

    public static long getMd_theme_light_error_0d7_KjU() {
        return md_theme_light_error;
    }

    public static long getMd_theme_light_errorContainer_0d7_KjU() {
        return md_theme_light_errorContainer;
    }

    public static long getMd_theme_light_onError_0d7_KjU() {
        return md_theme_light_onError;
    }

    public static long getMd_theme_light_onErrorContainer_0d7_KjU() {
        return md_theme_light_onErrorContainer;
    }

    public static long getMd_theme_light_background_0d7_KjU() {
        return md_theme_light_background;
    }

    public static long getMd_theme_light_onBackground_0d7_KjU() {
        return md_theme_light_onBackground;
    }

    public static long getMd_theme_light_surface_0d7_KjU() {
        return md_theme_light_surface;
    }

    public static long getMd_theme_light_onSurface_0d7_KjU() {
        return md_theme_light_onSurface;
    }

    public static long getMd_theme_light_surfaceVariant_0d7_KjU() {
        return md_theme_light_surfaceVariant;
    }

    public static long getMd_theme_light_onSurfaceVariant_0d7_KjU() {
        return md_theme_light_onSurfaceVariant;
    }

    public static long getMd_theme_light_outline_0d7_KjU() {
        return md_theme_light_outline;
    }

    public static long getMd_theme_light_inverseOnSurface_0d7_KjU() {
        return md_theme_light_inverseOnSurface;
    }

    public static long getMd_theme_light_inverseSurface_0d7_KjU() {
        return md_theme_light_inverseSurface;
    }

    public static long getMd_theme_light_inversePrimary_0d7_KjU() {
        return md_theme_light_inversePrimary;
    }

    public static long getMd_theme_light_surfaceTint_0d7_KjU() {
        return md_theme_light_surfaceTint;
    }

    public static long getMd_theme_light_outlineVariant_0d7_KjU() {
        return md_theme_light_outlineVariant;
    }

    public static long getMd_theme_light_scrim_0d7_KjU() {
        return md_theme_light_scrim;
    }

    /**
     * App-specific light slots sit beside their getters instead of with the Material slots, yet
     * the static block sets them last, after the light scheme.
     */
    private static final long app_theme_light_player_progress;

    /**
     * Like every getter here, this returns the packed long that the Color factory produced, not a
     * wrapped object.
     */
    public static long getApp_theme_light_player_progress_0d7_KjU() {
        return app_theme_light_player_progress;
    }

    private static final long app_theme_light_chip_background;

    public static long getApp_theme_light_chip_background_0d7_KjU() {
        return app_theme_light_chip_background;
    }

    /**
     * Its literal differs from the one in AppPaletteKt.getGreen20, so the two greens are set
     * independently.
     */
    private static final long app_theme_light_green_30;

    public static long getApp_theme_light_green_30_0d7_KjU() {
        return app_theme_light_green_30;
    }

    /**
     * Dark scheme slots, one per light slot; five of them take AppPaletteKt.getGreen20 instead of
     * a literal, so changing that method recolors all five at once.
     */
    private static final long md_theme_dark_primary;
    private static final long md_theme_dark_onPrimary;
    private static final long md_theme_dark_primaryContainer;
    private static final long md_theme_dark_onPrimaryContainer;

    private static final long md_theme_dark_secondary;
    private static final long md_theme_dark_onSecondary;
    private static final long md_theme_dark_secondaryContainer;
    private static final long md_theme_dark_onSecondaryContainer;

    private static final long md_theme_dark_tertiary;
    private static final long md_theme_dark_onTertiary;
    private static final long md_theme_dark_tertiaryContainer;
    private static final long md_theme_dark_onTertiaryContainer;

    private static final long md_theme_dark_error;
    private static final long md_theme_dark_errorContainer;
    private static final long md_theme_dark_onError;
    private static final long md_theme_dark_onErrorContainer;

    private static final long md_theme_dark_background;
    private static final long md_theme_dark_onBackground;

    private static final long md_theme_dark_surface;
    private static final long md_theme_dark_onSurface;
    private static final long md_theme_dark_surfaceVariant;
    private static final long md_theme_dark_onSurfaceVariant;

    private static final long md_theme_dark_outline;

    private static final long md_theme_dark_inverseOnSurface;
    private static final long md_theme_dark_inverseSurface;
    private static final long md_theme_dark_inversePrimary;

    private static final long md_theme_dark_shadow;
    private static final long md_theme_dark_surfaceTint;
    private static final long md_theme_dark_outlineVariant;
    private static final long md_theme_dark_scrim;

    /**
     * Dark getters read their fields exactly as the light getters do.
     */
    public static long getMd_theme_dark_primary_0d7_KjU() {
        return md_theme_dark_primary;
    }

    public static long getMd_theme_dark_onPrimary_0d7_KjU() {
        return md_theme_dark_onPrimary;
    }

    public static long getMd_theme_dark_primaryContainer_0d7_KjU() {
        return md_theme_dark_primaryContainer;
    }

    public static long getMd_theme_dark_onPrimaryContainer_0d7_KjU() {
        return md_theme_dark_onPrimaryContainer;
    }

    public static long getMd_theme_dark_secondary_0d7_KjU() {
        return md_theme_dark_secondary;
    }

    public static long getMd_theme_dark_onSecondary_0d7_KjU() {
        return md_theme_dark_onSecondary;
    }

    public static long getMd_theme_dark_secondaryContainer_0d7_KjU() {
        return md_theme_dark_secondaryContainer;
    }

    public static long getMd_theme_dark_onSecondaryContainer_0d7_KjU() {
        return md_theme_dark_onSecondaryContainer;
    }

    public static long getMd_theme_dark_tertiary_0d7_KjU() {
        return md_theme_dark_tertiary;
    }

    public static long getMd_theme_dark_onTertiary_0d7_KjU() {
        return md_theme_dark_onTertiary;
    }

    public static long getMd_theme_dark_tertiaryContainer_0d7_KjU() {
        return md_theme_dark_tertiaryContainer;
    }

    public static long getMd_theme_dark_onTertiaryContainer_0d7_KjU() {
        return md_theme_dark_onTertiaryContainer;
    }

    public static long getMd_theme_dark_error_0d7_KjU() {
        return md_theme_dark_error;
    }

    public static long getMd_theme_dark_errorContainer_0d7_KjU() {
        return md_theme_dark_errorContainer;
    }

    public static long getMd_theme_dark_onError_0d7_KjU() {
        return md_theme_dark_onError;
    }

    public static long getMd_theme_dark_onErrorContainer_0d7_KjU() {
        return md_theme_dark_onErrorContainer;
    }

    public static long getMd_theme_dark_background_0d7_KjU() {
        return md_theme_dark_background;
    }

    public static long getMd_theme_dark_onBackground_0d7_KjU() {
        return md_theme_dark_onBackground;
    }

    public static long getMd_theme_dark_surface_0d7_KjU() {
        return md_theme_dark_surface;
    }

    public static long getMd_theme_dark_onSurface_0d7_KjU() {
        return md_theme_dark_onSurface;
    }

    public static long getMd_theme_dark_surfaceVariant_0d7_KjU() {
        return md_theme_dark_surfaceVariant;
    }

    public static long getMd_theme_dark_onSurfaceVariant_0d7_KjU() {
        return md_theme_dark_onSurfaceVariant;
    }

    public static long getMd_theme_dark_outline_0d7_KjU() {
        return md_theme_dark_outline;
    }

    public static long getMd_theme_dark_inverseOnSurface_0d7_KjU() {
        return md_theme_dark_inverseOnSurface;
    }

    public static long getMd_theme_dark_inverseSurface_0d7_KjU() {
        return md_theme_dark_inverseSurface;
    }

    public static long getMd_theme_dark_inversePrimary_0d7_KjU() {
        return md_theme_dark_inversePrimary;
    }

    public static long getMd_theme_dark_surfaceTint_0d7_KjU() {
        return md_theme_dark_surfaceTint;
    }

    public static long getMd_theme_dark_outlineVariant_0d7_KjU() {
        return md_theme_dark_outlineVariant;
    }

    public static long getMd_theme_dark_scrim_0d7_KjU() {
        return md_theme_dark_scrim;
    }

    /**
     * Dark app-specific slots mirror the three light ones; only player progress has a different
     * literal between the themes.
     */
    private static final long app_theme_dark_player_progress;
    
    public static long getApp_theme_dark_player_progress_0d7_KjU() {
        return app_theme_dark_player_progress;
    }

    private static final long app_theme_dark_chip_background;

    public static long getApp_theme_dark_chip_background_0d7_KjU() {
        return app_theme_dark_chip_background;
    }

    private static final long app_theme_dark_green_30;

    public static long getApp_theme_dark_green_30_0d7_KjU() {
        return app_theme_dark_green_30;
    }
    
    static {
        // Runs once, when the class is first used. Light values are set first, then dark. The
        // order inside the block does not matter because no field reads another.
        // Primary, primary container, secondary and inverse primary share one literal. Edit all
        // four to move the light primary family together.
        md_theme_light_primary = ColorKt.Color(4280314687L);
        // White and Black are given as ARGB literals too, so every slot is built the same way.
        md_theme_light_onPrimary = ColorKt.Color(0xFFFFFFFFL);
        // onPrimaryContainer in turn repeats onPrimary's literal, so content on the primary
        // container looks the same as content on primary.
        md_theme_light_primaryContainer = ColorKt.Color(4280314687L);
        md_theme_light_onPrimaryContainer = ColorKt.Color(0xFFFFFFFFL);
        md_theme_light_secondary = ColorKt.Color(4280314687L);
        // onSecondary is 0xFF000000L even though secondary shares primary's literal, whose on
        // color is 0xFFFFFFFFL, so text on the two differs over the same background.
        md_theme_light_onSecondary = ColorKt.Color(0xFF000000L);
        // The only secondary-family background with a literal of its own rather than primary's.
        md_theme_light_secondaryContainer = ColorKt.Color(4280507445L);
        md_theme_light_onSecondaryContainer = ColorKt.Color(0xFFFFFFFFL);
        // This literal is reused for onTertiaryContainer here and for the dark tertiaryContainer.
        md_theme_light_tertiary = ColorKt.Color(4284958512L);
        md_theme_light_onTertiary = ColorKt.Color(0xFFFFFFFFL);
        // The dark onTertiaryContainer takes this literal, so the dark theme swaps the two
        // tertiary container colors of the light one.
        md_theme_light_tertiaryContainer = ColorKt.Color(4294956570L);
        md_theme_light_onTertiaryContainer = ColorKt.Color(4284958512L);
        // Both error backgrounds use literals found nowhere else in the light set, while their on
        // colors reuse 0xFFFFFFFFL and 0xFF000000L.
        md_theme_light_error = ColorKt.Color(4287566410L);
        md_theme_light_errorContainer = ColorKt.Color(4294812082L);
        md_theme_light_onError = ColorKt.Color(0xFFFFFFFFL);
        md_theme_light_onErrorContainer = ColorKt.Color(0xFF000000L);
        // Background and surface both take 0xFFFFFFFFL, and onBackground and onSurface share one
        // literal, so the two families look the same in the light theme.
        md_theme_light_background = ColorKt.Color(0xFFFFFFFFL);
        md_theme_light_onBackground = ColorKt.Color(4279045904L);
        md_theme_light_surface = ColorKt.Color(0xFFFFFFFFL);
        md_theme_light_onSurface = ColorKt.Color(4279045904L);
        // Shares its literal with inverseOnSurface further down.
        md_theme_light_surfaceVariant = ColorKt.Color(4293914864L);
        // This literal returns in the dark set as surfaceVariant, inverseOnSurface and player
        // progress.
        md_theme_light_onSurfaceVariant = ColorKt.Color(4282006848L);
        md_theme_light_outline = ColorKt.Color(4284967790L);
        md_theme_light_inverseOnSurface = ColorKt.Color(4293914864L);
        // inverseSurface takes 0xFF000000L, the opposite end from the light surface's 0xFFFFFFFFL.
        md_theme_light_inverseSurface = ColorKt.Color(0xFF000000L);
        md_theme_light_inversePrimary = ColorKt.Color(4280314687L);
        // Shadow, surfaceTint and scrim all take 0xFF000000L in the light theme.
        md_theme_light_shadow = ColorKt.Color(0xFF000000L);
        md_theme_light_surfaceTint = ColorKt.Color(0xFF000000L);
        // outlineVariant has a literal separate from outline's, so the two can be tuned apart.
        md_theme_light_outlineVariant = ColorKt.Color(4291875795L);
        md_theme_light_scrim = ColorKt.Color(0xFF000000L);
        // Same literal as md_theme_dark_outline, so light progress matches the dark outline color.
        app_theme_light_player_progress = ColorKt.Color(4289310125L);
        // Chip background and green_30 use the same literals as their dark counterparts, so these
        // two colors do not change with the theme; edit both sets to keep them alike.
        app_theme_light_chip_background = ColorKt.Color(4288926343L);
        app_theme_light_green_30 = ColorKt.Color(4281437507L);

        // getGreen20 builds the same value on every call, so all five dark slots that use it end
        // up equal. Editing its literal recolors them together, while the light primary family
        // keeps its own literals.
        md_theme_dark_primary = AppPaletteKt.getGreen20();
        // In dark, the on colors of primary and secondary are 0xFF000000L, while the container on
        // colors stay 0xFFFFFFFFL.
        md_theme_dark_onPrimary = ColorKt.Color(0xFF000000L);
        md_theme_dark_primaryContainer = AppPaletteKt.getGreen20();
        md_theme_dark_onPrimaryContainer = ColorKt.Color(0xFFFFFFFFL);
        md_theme_dark_secondary = AppPaletteKt.getGreen20();
        md_theme_dark_onSecondary = ColorKt.Color(0xFF000000L);
        // Unlike light, the dark secondaryContainer shares the green instead of having its own
        // literal.
        md_theme_dark_secondaryContainer = AppPaletteKt.getGreen20();
        md_theme_dark_onSecondaryContainer = ColorKt.Color(0xFFFFFFFFL);
        // Dark tertiary is the one tertiary slot here whose literal does not come from the light
        // tertiary family.
        md_theme_dark_tertiary = ColorKt.Color(4294948892L);
        md_theme_dark_onTertiary = ColorKt.Color(0xFF000000L);
        md_theme_dark_tertiaryContainer = ColorKt.Color(4284958512L);
        md_theme_dark_onTertiaryContainer = ColorKt.Color(4294956570L);
        // Error, errorContainer and onErrorContainer each have literals used nowhere else in the
        // palette.
        md_theme_dark_error = ColorKt.Color(4292939610L);
        md_theme_dark_errorContainer = ColorKt.Color(4285402419L);
        md_theme_dark_onError = ColorKt.Color(0xFF000000L);
        md_theme_dark_onErrorContainer = ColorKt.Color(4293912807L);
        // Background is 0xFF000000L while surface gets its own literal, so, unlike light, the dark
        // background and surface differ.
        md_theme_dark_background = ColorKt.Color(0xFF000000L);
        // One literal covers onBackground, onSurface, onSurfaceVariant and inverseSurface in the
        // dark set.
        md_theme_dark_onBackground = ColorKt.Color(4292928226L);
        md_theme_dark_surface = ColorKt.Color(4279901724L);
        md_theme_dark_onSurface = ColorKt.Color(4292928226L);
        // Takes the light onSurfaceVariant literal, which inverseOnSurface and player progress
        // below also use.
        md_theme_dark_surfaceVariant = ColorKt.Color(4282006848L);
        md_theme_dark_onSurfaceVariant = ColorKt.Color(4292928226L);
        // Matches the light player progress literal.
        md_theme_dark_outline = ColorKt.Color(4289310125L);
        md_theme_dark_inverseOnSurface = ColorKt.Color(4282006848L);
        md_theme_dark_inverseSurface = ColorKt.Color(4292928226L);
        md_theme_dark_inversePrimary = AppPaletteKt.getGreen20();
        md_theme_dark_shadow = ColorKt.Color(0xFF000000L);
        // surfaceTint and scrim are 0xFFFFFFFFL here, the reverse of light where both are
        // 0xFF000000L; shadow stays 0xFF000000L in both themes.
        md_theme_dark_surfaceTint = ColorKt.Color(0xFFFFFFFFL);
        // outlineVariant uses a literal found nowhere else in the palette.
        md_theme_dark_outlineVariant = ColorKt.Color(4283651931L);
        md_theme_dark_scrim = ColorKt.Color(0xFFFFFFFFL);
        // Unlike the light progress literal, this one matches the dark surfaceVariant.
        app_theme_dark_player_progress = ColorKt.Color(4282006848L);
        app_theme_dark_chip_background = ColorKt.Color(4288926343L);
        // Same literal as light green_30, as with the chip background above.
        app_theme_dark_green_30 = ColorKt.Color(4281437507L);
    }
}
