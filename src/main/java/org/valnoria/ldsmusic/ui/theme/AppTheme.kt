/*
 * Builds the app's light and dark themes from AppPalette values and gives composables a way to
 * read them. The AppTheme composable picks one side from darkTheme (the system setting by
 * default), hands that flag to HandleSystemBarColors, provides the matching AppColorScheme through
 * LocalAppColorScheme and the matching Material ColorScheme through MaterialTheme. The getters on
 * the AppTheme object read those values back during composition, so they give theme colors only
 * below an AppTheme call. Outside one, they fall back to the light AppColorScheme and to
 * Material's own defaults. Every palette value goes through color(), which turns a packed Long
 * into a Compose Color.
 */
package org.valnoria.ldsmusic.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import org.valnoria.mobile.ui.compose.HandleSystemBarColors

/**
 * Theme values for composables. Every getter reads whatever the nearest AppTheme or MaterialTheme
 * has provided, so the same call gives light or dark colors depending on where it sits in the
 * tree.
 */
object AppTheme {
    /**
     * Reads the nearest provided value. It must be called during composition.
     */
    val appColorScheme: AppColorScheme
        /**
         * ReadOnlyComposable marks this getter as one that only reads composition locals. Compose
         * can then skip emitting a group for it, but it can still be called only from composable
         * code.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColorScheme.current

    /**
     * Same as MaterialTheme.colorScheme. Inside AppTheme this is the light or dark scheme built
     * below.
     */
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    /**
     * No typography is passed to MaterialTheme in AppTheme, so this is whatever typography is
     * inherited, which is the library default when no outer theme sets one.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    /**
     * A shorthand for the Material background role. It follows the light/dark choice made in
     * AppTheme.
     */
    val backgroundColor: Color
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.background

    /**
     * Behind an item being swiped away for removal.
     */
    val warningBackgroundColor: Color
        /**
         * The Material error role, so this warning color changes with light and dark like the rest
         * of the scheme.
         */
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.error

    /**
     * A single shared instance that is not composable. It is the same in both themes, and its
     * disabled value is 0.38.
     */
    val alpha = AppAlpha()

    /**
     * Portrait, square or undefined orientations give false.
     */
    @Composable
    fun isLandscape(): Boolean =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * disabled is Material's opacity for disabled content.
 */
data class AppAlpha(val disabled: Float = 0.38f)

/**
 * Static local whose default is the light app scheme, so a read without an enclosing AppTheme gets
 * light colors instead of failing. Because it is static, a change to the provided value recomposes
 * the whole provided subtree rather than only the readers.
 */
val LocalAppColorScheme = staticCompositionLocalOf { lightAppColorScheme() }

/**
 * Wrap screen content in this. The one darkTheme flag picks the system-bar handling, the app color
 * scheme and the Material color scheme together, so the three always stay on the same side.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Receives the same flag as the color schemes below, and runs before the providers on every
    // composition of AppTheme.
    HandleSystemBarColors(darkTheme)
    // The app scheme is provided outside MaterialTheme, so content sees both it and the Material
    // scheme.
    CompositionLocalProvider(
        LocalAppColorScheme provides if (darkTheme) darkAppColorScheme() else lightAppColorScheme(),
    ) {
        // Only the color scheme is set here. Shapes and typography are inherited unchanged.
        MaterialTheme(
            colorScheme = if (darkTheme) darkMaterialColorScheme() else lightMaterialColorScheme(),
            content = content,
        )
    }
}

/**
 * Reinterprets the Long bit for bit as the ULong wrapped by Compose's Color value class, so a
 * negative Long keeps its bits instead of being rejected.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * Fills each Material role from the light AppPalette getter that carries the same role name. Any
 * role not named here keeps lightColorScheme's own default.
 */
private fun lightMaterialColorScheme(): ColorScheme =
    lightColorScheme(
        primary = color(AppPalette.getMd_theme_light_primary_0d7_KjU()),
        onPrimary = color(AppPalette.getMd_theme_light_onPrimary_0d7_KjU()),
        primaryContainer = color(AppPalette.getMd_theme_light_primaryContainer_0d7_KjU()),
        onPrimaryContainer = color(AppPalette.getMd_theme_light_onPrimaryContainer_0d7_KjU()),
        inversePrimary = color(AppPalette.getMd_theme_light_inversePrimary_0d7_KjU()),
        secondary = color(AppPalette.getMd_theme_light_secondary_0d7_KjU()),
        onSecondary = color(AppPalette.getMd_theme_light_onSecondary_0d7_KjU()),
        secondaryContainer = color(AppPalette.getMd_theme_light_secondaryContainer_0d7_KjU()),
        onSecondaryContainer = color(AppPalette.getMd_theme_light_onSecondaryContainer_0d7_KjU()),
        tertiary = color(AppPalette.getMd_theme_light_tertiary_0d7_KjU()),
        onTertiary = color(AppPalette.getMd_theme_light_onTertiary_0d7_KjU()),
        tertiaryContainer = color(AppPalette.getMd_theme_light_tertiaryContainer_0d7_KjU()),
        onTertiaryContainer = color(AppPalette.getMd_theme_light_onTertiaryContainer_0d7_KjU()),
        background = color(AppPalette.getMd_theme_light_background_0d7_KjU()),
        onBackground = color(AppPalette.getMd_theme_light_onBackground_0d7_KjU()),
        surface = color(AppPalette.getMd_theme_light_surface_0d7_KjU()),
        onSurface = color(AppPalette.getMd_theme_light_onSurface_0d7_KjU()),
        surfaceVariant = color(AppPalette.getMd_theme_light_surfaceVariant_0d7_KjU()),
        onSurfaceVariant = color(AppPalette.getMd_theme_light_onSurfaceVariant_0d7_KjU()),
        surfaceTint = color(AppPalette.getMd_theme_light_surfaceTint_0d7_KjU()),
        inverseSurface = color(AppPalette.getMd_theme_light_inverseSurface_0d7_KjU()),
        inverseOnSurface = color(AppPalette.getMd_theme_light_inverseOnSurface_0d7_KjU()),
        error = color(AppPalette.getMd_theme_light_error_0d7_KjU()),
        onError = color(AppPalette.getMd_theme_light_onError_0d7_KjU()),
        errorContainer = color(AppPalette.getMd_theme_light_errorContainer_0d7_KjU()),
        onErrorContainer = color(AppPalette.getMd_theme_light_onErrorContainer_0d7_KjU()),
        outline = color(AppPalette.getMd_theme_light_outline_0d7_KjU()),
        outlineVariant = color(AppPalette.getMd_theme_light_outlineVariant_0d7_KjU()),
        scrim = color(AppPalette.getMd_theme_light_scrim_0d7_KjU()),
    )

/**
 * The dark counterpart of lightMaterialColorScheme, filled role by role from the dark AppPalette
 * getters. It is chosen when darkTheme is true.
 */
private fun darkMaterialColorScheme(): ColorScheme =
    darkColorScheme(
        primary = color(AppPalette.getMd_theme_dark_primary_0d7_KjU()),
        onPrimary = color(AppPalette.getMd_theme_dark_onPrimary_0d7_KjU()),
        primaryContainer = color(AppPalette.getMd_theme_dark_primaryContainer_0d7_KjU()),
        onPrimaryContainer = color(AppPalette.getMd_theme_dark_onPrimaryContainer_0d7_KjU()),
        inversePrimary = color(AppPalette.getMd_theme_dark_inversePrimary_0d7_KjU()),
        secondary = color(AppPalette.getMd_theme_dark_secondary_0d7_KjU()),
        onSecondary = color(AppPalette.getMd_theme_dark_onSecondary_0d7_KjU()),
        secondaryContainer = color(AppPalette.getMd_theme_dark_secondaryContainer_0d7_KjU()),
        onSecondaryContainer = color(AppPalette.getMd_theme_dark_onSecondaryContainer_0d7_KjU()),
        tertiary = color(AppPalette.getMd_theme_dark_tertiary_0d7_KjU()),
        onTertiary = color(AppPalette.getMd_theme_dark_onTertiary_0d7_KjU()),
        tertiaryContainer = color(AppPalette.getMd_theme_dark_tertiaryContainer_0d7_KjU()),
        onTertiaryContainer = color(AppPalette.getMd_theme_dark_onTertiaryContainer_0d7_KjU()),
        background = color(AppPalette.getMd_theme_dark_background_0d7_KjU()),
        onBackground = color(AppPalette.getMd_theme_dark_onBackground_0d7_KjU()),
        surface = color(AppPalette.getMd_theme_dark_surface_0d7_KjU()),
        onSurface = color(AppPalette.getMd_theme_dark_onSurface_0d7_KjU()),
        surfaceVariant = color(AppPalette.getMd_theme_dark_surfaceVariant_0d7_KjU()),
        onSurfaceVariant = color(AppPalette.getMd_theme_dark_onSurfaceVariant_0d7_KjU()),
        surfaceTint = color(AppPalette.getMd_theme_dark_surfaceTint_0d7_KjU()),
        inverseSurface = color(AppPalette.getMd_theme_dark_inverseSurface_0d7_KjU()),
        inverseOnSurface = color(AppPalette.getMd_theme_dark_inverseOnSurface_0d7_KjU()),
        error = color(AppPalette.getMd_theme_dark_error_0d7_KjU()),
        onError = color(AppPalette.getMd_theme_dark_onError_0d7_KjU()),
        errorContainer = color(AppPalette.getMd_theme_dark_errorContainer_0d7_KjU()),
        onErrorContainer = color(AppPalette.getMd_theme_dark_onErrorContainer_0d7_KjU()),
        outline = color(AppPalette.getMd_theme_dark_outline_0d7_KjU()),
        outlineVariant = color(AppPalette.getMd_theme_dark_outlineVariant_0d7_KjU()),
        scrim = color(AppPalette.getMd_theme_dark_scrim_0d7_KjU()),
    )

/**
 * Builds the light app colors. It also serves as the default value of LocalAppColorScheme.
 */
private fun lightAppColorScheme() = AppColorScheme(
    appProgressBarColor = color(AppPalette.getApp_theme_light_player_progress_0d7_KjU()),
    appChipBackgroundColor = color(AppPalette.getApp_theme_light_chip_background_0d7_KjU()),
    appGreen30Color = color(AppPalette.getApp_theme_light_green_30_0d7_KjU()),
)

/**
 * Builds the dark app colors. AppTheme provides this scheme when darkTheme is true.
 */
private fun darkAppColorScheme() = AppColorScheme(
    appProgressBarColor = color(AppPalette.getApp_theme_dark_player_progress_0d7_KjU()),
    appChipBackgroundColor = color(AppPalette.getApp_theme_dark_chip_background_0d7_KjU()),
    appGreen30Color = color(AppPalette.getApp_theme_dark_green_30_0d7_KjU()),
)
