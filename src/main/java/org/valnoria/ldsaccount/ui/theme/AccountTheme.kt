/*
 * Maps the system dark-mode flag and contrast setting to one of six Material 3 color schemes and
 * provides it to a Compose content tree. The six schemes are built once as top-level values, each
 * filling every role from the AccountColors object with the variant matching its light/dark and
 * contrast pair. AccountTheme picks a scheme from the darkTheme argument and, on API 34 and later
 * outside preview, from UiModeManager.contrast split into three bands. Otherwise it uses the
 * standard light or dark scheme, then wraps the content in MaterialTheme with that choice.
 */
package org.valnoria.ldsaccount.ui.theme

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Refers to the same AccountColors object that every scheme below reads, under a second top-level
 * name.
 */
val themeColors = AccountColors

/**
 * The standard-contrast light scheme, used when darkTheme is false and contrast falls in the
 * lowest band or outside every band, or when contrast cannot be read. Every role is assigned
 * explicitly, so none of the listed roles keeps a lightColorScheme default.
 */
val lightScheme = lightColorScheme(
    primary = AccountColors.primaryLight,
    onPrimary = AccountColors.onPrimaryLight,
    primaryContainer = AccountColors.primaryContainerLight,
    onPrimaryContainer = AccountColors.onPrimaryContainerLight,
    inversePrimary = AccountColors.inversePrimaryLight,
    secondary = AccountColors.secondaryLight,
    onSecondary = AccountColors.onSecondaryLight,
    secondaryContainer = AccountColors.secondaryContainerLight,
    onSecondaryContainer = AccountColors.onSecondaryContainerLight,
    tertiary = AccountColors.tertiaryLight,
    onTertiary = AccountColors.onTertiaryLight,
    tertiaryContainer = AccountColors.tertiaryContainerLight,
    onTertiaryContainer = AccountColors.onTertiaryContainerLight,
    background = AccountColors.backgroundLight,
    onBackground = AccountColors.onBackgroundLight,
    surface = AccountColors.surfaceLight,
    onSurface = AccountColors.onSurfaceLight,
    surfaceVariant = AccountColors.surfaceVariantLight,
    onSurfaceVariant = AccountColors.onSurfaceVariantLight,
    error = AccountColors.errorLight,
    onError = AccountColors.onErrorLight,
    errorContainer = AccountColors.errorContainerLight,
    onErrorContainer = AccountColors.onErrorContainerLight,
    outline = AccountColors.outlineLight,
    outlineVariant = AccountColors.outlineVariantLight,
    scrim = AccountColors.scrimLight,
    inverseSurface = AccountColors.inverseSurfaceLight,
    inverseOnSurface = AccountColors.inverseOnSurfaceLight,
    surfaceDim = AccountColors.surfaceDimLight,
    surfaceBright = AccountColors.surfaceBrightLight,
    surfaceContainer = AccountColors.surfaceContainerLight,
    surfaceContainerHigh = AccountColors.surfaceContainerHighLight,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestLight,
    surfaceContainerLow = AccountColors.surfaceContainerLowLight,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestLight,
)

/**
 * The standard-contrast dark counterpart of lightScheme, chosen in the same cases when darkTheme
 * is true. darkColorScheme supplies the dark baseline, but every listed role is overridden here,
 * so only roles not named keep that baseline.
 */
val darkScheme = darkColorScheme(
    primary = AccountColors.primaryDark,
    onPrimary = AccountColors.onPrimaryDark,
    primaryContainer = AccountColors.primaryContainerDark,
    onPrimaryContainer = AccountColors.onPrimaryContainerDark,
    inversePrimary = AccountColors.inversePrimaryDark,
    secondary = AccountColors.secondaryDark,
    onSecondary = AccountColors.onSecondaryDark,
    secondaryContainer = AccountColors.secondaryContainerDark,
    onSecondaryContainer = AccountColors.onSecondaryContainerDark,
    tertiary = AccountColors.tertiaryDark,
    onTertiary = AccountColors.onTertiaryDark,
    tertiaryContainer = AccountColors.tertiaryContainerDark,
    onTertiaryContainer = AccountColors.onTertiaryContainerDark,
    background = AccountColors.backgroundDark,
    onBackground = AccountColors.onBackgroundDark,
    surface = AccountColors.surfaceDark,
    onSurface = AccountColors.onSurfaceDark,
    surfaceVariant = AccountColors.surfaceVariantDark,
    onSurfaceVariant = AccountColors.onSurfaceVariantDark,
    error = AccountColors.errorDark,
    onError = AccountColors.onErrorDark,
    errorContainer = AccountColors.errorContainerDark,
    onErrorContainer = AccountColors.onErrorContainerDark,
    outline = AccountColors.outlineDark,
    outlineVariant = AccountColors.outlineVariantDark,
    scrim = AccountColors.scrimDark,
    inverseSurface = AccountColors.inverseSurfaceDark,
    inverseOnSurface = AccountColors.inverseOnSurfaceDark,
    surfaceDim = AccountColors.surfaceDimDark,
    surfaceBright = AccountColors.surfaceBrightDark,
    surfaceContainer = AccountColors.surfaceContainerDark,
    surfaceContainerHigh = AccountColors.surfaceContainerHighDark,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestDark,
    surfaceContainerLow = AccountColors.surfaceContainerLowDark,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestDark,
)

/**
 * Chosen only on API 34 and later outside preview, when darkTheme is false and the contrast value
 * is between 0.34 and 0.66 inclusive. For example, a contrast of 0.5 selects this scheme.
 */
val mediumContrastLightColorScheme = lightColorScheme(
    primary = AccountColors.primaryLightMediumContrast,
    onPrimary = AccountColors.onPrimaryLightMediumContrast,
    primaryContainer = AccountColors.primaryContainerLightMediumContrast,
    onPrimaryContainer = AccountColors.onPrimaryContainerLightMediumContrast,
    inversePrimary = AccountColors.inversePrimaryLightMediumContrast,
    secondary = AccountColors.secondaryLightMediumContrast,
    onSecondary = AccountColors.onSecondaryLightMediumContrast,
    secondaryContainer = AccountColors.secondaryContainerLightMediumContrast,
    onSecondaryContainer = AccountColors.onSecondaryContainerLightMediumContrast,
    tertiary = AccountColors.tertiaryLightMediumContrast,
    onTertiary = AccountColors.onTertiaryLightMediumContrast,
    tertiaryContainer = AccountColors.tertiaryContainerLightMediumContrast,
    onTertiaryContainer = AccountColors.onTertiaryContainerLightMediumContrast,
    background = AccountColors.backgroundLightMediumContrast,
    onBackground = AccountColors.onBackgroundLightMediumContrast,
    surface = AccountColors.surfaceLightMediumContrast,
    onSurface = AccountColors.onSurfaceLightMediumContrast,
    surfaceVariant = AccountColors.surfaceVariantLightMediumContrast,
    onSurfaceVariant = AccountColors.onSurfaceVariantLightMediumContrast,
    error = AccountColors.errorLightMediumContrast,
    onError = AccountColors.onErrorLightMediumContrast,
    errorContainer = AccountColors.errorContainerLightMediumContrast,
    onErrorContainer = AccountColors.onErrorContainerLightMediumContrast,
    outline = AccountColors.outlineLightMediumContrast,
    outlineVariant = AccountColors.outlineVariantLightMediumContrast,
    scrim = AccountColors.scrimLightMediumContrast,
    inverseSurface = AccountColors.inverseSurfaceLightMediumContrast,
    inverseOnSurface = AccountColors.inverseOnSurfaceLightMediumContrast,
    surfaceDim = AccountColors.surfaceDimLightMediumContrast,
    surfaceBright = AccountColors.surfaceBrightLightMediumContrast,
    surfaceContainer = AccountColors.surfaceContainerLightMediumContrast,
    surfaceContainerHigh = AccountColors.surfaceContainerHighLightMediumContrast,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestLightMediumContrast,
    surfaceContainerLow = AccountColors.surfaceContainerLowLightMediumContrast,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestLightMediumContrast,
)


/**
 * Chosen only on API 34 and later outside preview, when darkTheme is false and contrast is between
 * 0.67 and 1 inclusive. Adding or renaming a role here must be matched in the other five schemes
 * to keep the variants consistent.
 */
val highContrastLightColorScheme = lightColorScheme(
    primary = AccountColors.primaryLightHighContrast,
    onPrimary = AccountColors.onPrimaryLightHighContrast,
    primaryContainer = AccountColors.primaryContainerLightHighContrast,
    onPrimaryContainer = AccountColors.onPrimaryContainerLightHighContrast,
    inversePrimary = AccountColors.inversePrimaryLightHighContrast,
    secondary = AccountColors.secondaryLightHighContrast,
    onSecondary = AccountColors.onSecondaryLightHighContrast,
    secondaryContainer = AccountColors.secondaryContainerLightHighContrast,
    onSecondaryContainer = AccountColors.onSecondaryContainerLightHighContrast,
    tertiary = AccountColors.tertiaryLightHighContrast,
    onTertiary = AccountColors.onTertiaryLightHighContrast,
    tertiaryContainer = AccountColors.tertiaryContainerLightHighContrast,
    onTertiaryContainer = AccountColors.onTertiaryContainerLightHighContrast,
    background = AccountColors.backgroundLightHighContrast,
    onBackground = AccountColors.onBackgroundLightHighContrast,
    surface = AccountColors.surfaceLightHighContrast,
    onSurface = AccountColors.onSurfaceLightHighContrast,
    surfaceVariant = AccountColors.surfaceVariantLightHighContrast,
    onSurfaceVariant = AccountColors.onSurfaceVariantLightHighContrast,
    error = AccountColors.errorLightHighContrast,
    onError = AccountColors.onErrorLightHighContrast,
    errorContainer = AccountColors.errorContainerLightHighContrast,
    onErrorContainer = AccountColors.onErrorContainerLightHighContrast,
    outline = AccountColors.outlineLightHighContrast,
    outlineVariant = AccountColors.outlineVariantLightHighContrast,
    scrim = AccountColors.scrimLightHighContrast,
    inverseSurface = AccountColors.inverseSurfaceLightHighContrast,
    inverseOnSurface = AccountColors.inverseOnSurfaceLightHighContrast,
    surfaceDim = AccountColors.surfaceDimLightHighContrast,
    surfaceBright = AccountColors.surfaceBrightLightHighContrast,
    surfaceContainer = AccountColors.surfaceContainerLightHighContrast,
    surfaceContainerHigh = AccountColors.surfaceContainerHighLightHighContrast,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestLightHighContrast,
    surfaceContainerLow = AccountColors.surfaceContainerLowLightHighContrast,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestLightHighContrast,
)

/**
 * The dark partner of mediumContrastLightColorScheme, picked for the same 0.34 to 0.66 contrast
 * band when darkTheme is true.
 */
val mediumContrastDarkColorScheme = darkColorScheme(
    primary = AccountColors.primaryDarkMediumContrast,
    onPrimary = AccountColors.onPrimaryDarkMediumContrast,
    primaryContainer = AccountColors.primaryContainerDarkMediumContrast,
    onPrimaryContainer = AccountColors.onPrimaryContainerDarkMediumContrast,
    inversePrimary = AccountColors.inversePrimaryDarkMediumContrast,
    secondary = AccountColors.secondaryDarkMediumContrast,
    onSecondary = AccountColors.onSecondaryDarkMediumContrast,
    secondaryContainer = AccountColors.secondaryContainerDarkMediumContrast,
    onSecondaryContainer = AccountColors.onSecondaryContainerDarkMediumContrast,
    tertiary = AccountColors.tertiaryDarkMediumContrast,
    onTertiary = AccountColors.onTertiaryDarkMediumContrast,
    tertiaryContainer = AccountColors.tertiaryContainerDarkMediumContrast,
    onTertiaryContainer = AccountColors.onTertiaryContainerDarkMediumContrast,
    background = AccountColors.backgroundDarkMediumContrast,
    onBackground = AccountColors.onBackgroundDarkMediumContrast,
    surface = AccountColors.surfaceDarkMediumContrast,
    onSurface = AccountColors.onSurfaceDarkMediumContrast,
    surfaceVariant = AccountColors.surfaceVariantDarkMediumContrast,
    onSurfaceVariant = AccountColors.onSurfaceVariantDarkMediumContrast,
    error = AccountColors.errorDarkMediumContrast,
    onError = AccountColors.onErrorDarkMediumContrast,
    errorContainer = AccountColors.errorContainerDarkMediumContrast,
    onErrorContainer = AccountColors.onErrorContainerDarkMediumContrast,
    outline = AccountColors.outlineDarkMediumContrast,
    outlineVariant = AccountColors.outlineVariantDarkMediumContrast,
    scrim = AccountColors.scrimDarkMediumContrast,
    inverseSurface = AccountColors.inverseSurfaceDarkMediumContrast,
    inverseOnSurface = AccountColors.inverseOnSurfaceDarkMediumContrast,
    surfaceDim = AccountColors.surfaceDimDarkMediumContrast,
    surfaceBright = AccountColors.surfaceBrightDarkMediumContrast,
    surfaceContainer = AccountColors.surfaceContainerDarkMediumContrast,
    surfaceContainerHigh = AccountColors.surfaceContainerHighDarkMediumContrast,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestDarkMediumContrast,
    surfaceContainerLow = AccountColors.surfaceContainerLowDarkMediumContrast,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestDarkMediumContrast,
)

/**
 * The dark partner of highContrastLightColorScheme, picked for the 0.67 to 1 contrast band when
 * darkTheme is true; a contrast of exactly 1 lands here because the upper bound is inclusive.
 */
val highContrastDarkColorScheme = darkColorScheme(
    primary = AccountColors.primaryDarkHighContrast,
    onPrimary = AccountColors.onPrimaryDarkHighContrast,
    primaryContainer = AccountColors.primaryContainerDarkHighContrast,
    onPrimaryContainer = AccountColors.onPrimaryContainerDarkHighContrast,
    inversePrimary = AccountColors.inversePrimaryDarkHighContrast,
    secondary = AccountColors.secondaryDarkHighContrast,
    onSecondary = AccountColors.onSecondaryDarkHighContrast,
    secondaryContainer = AccountColors.secondaryContainerDarkHighContrast,
    onSecondaryContainer = AccountColors.onSecondaryContainerDarkHighContrast,
    tertiary = AccountColors.tertiaryDarkHighContrast,
    onTertiary = AccountColors.onTertiaryDarkHighContrast,
    tertiaryContainer = AccountColors.tertiaryContainerDarkHighContrast,
    onTertiaryContainer = AccountColors.onTertiaryContainerDarkHighContrast,
    background = AccountColors.backgroundDarkHighContrast,
    onBackground = AccountColors.onBackgroundDarkHighContrast,
    surface = AccountColors.surfaceDarkHighContrast,
    onSurface = AccountColors.onSurfaceDarkHighContrast,
    surfaceVariant = AccountColors.surfaceVariantDarkHighContrast,
    onSurfaceVariant = AccountColors.onSurfaceVariantDarkHighContrast,
    error = AccountColors.errorDarkHighContrast,
    onError = AccountColors.onErrorDarkHighContrast,
    errorContainer = AccountColors.errorContainerDarkHighContrast,
    onErrorContainer = AccountColors.onErrorContainerDarkHighContrast,
    outline = AccountColors.outlineDarkHighContrast,
    outlineVariant = AccountColors.outlineVariantDarkHighContrast,
    scrim = AccountColors.scrimDarkHighContrast,
    inverseSurface = AccountColors.inverseSurfaceDarkHighContrast,
    inverseOnSurface = AccountColors.inverseOnSurfaceDarkHighContrast,
    surfaceDim = AccountColors.surfaceDimDarkHighContrast,
    surfaceBright = AccountColors.surfaceBrightDarkHighContrast,
    surfaceContainer = AccountColors.surfaceContainerDarkHighContrast,
    surfaceContainerHigh = AccountColors.surfaceContainerHighDarkHighContrast,
    surfaceContainerHighest = AccountColors.surfaceContainerHighestDarkHighContrast,
    surfaceContainerLow = AccountColors.surfaceContainerLowDarkHighContrast,
    surfaceContainerLowest = AccountColors.surfaceContainerLowestDarkHighContrast,
)


/**
 * Selects a color scheme and applies it to content. darkTheme is taken as given rather than read
 * from the system, so the caller decides light or dark and this function only refines that choice
 * by contrast level.
 */
@Composable
fun AccountTheme(
    darkTheme: Boolean,
    content: @Composable() () -> Unit
) {
    // Read here because composition locals are only reachable inside a composable; the context is
    // used only to fetch the UiModeManager on the API 34 path.
    val context = LocalContext.current
    // This starting value is replaced by the assignment below on every path, so it never reaches
    // MaterialTheme.
    var colorScheme = lightScheme

    // Plain light/dark choice that ignores contrast, used as the result when running in preview or
    // on an API level below 34.
    val scheme = if (darkTheme) darkScheme else lightScheme
    // Pick the scheme that matches the system contrast level
    colorScheme = if (!LocalInspectionMode.current && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // The guard above keeps this call to API 34 and later, where UiModeManager.contrast
        // exists, and out of inspection mode, so previews use the plain scheme instead of the
        // system service.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // A one-off read, not Compose state, so a later change to the system contrast does not by
        // itself trigger recomposition; the new value is seen only when this function runs again.
        val contrastLevel = uiModeManager.contrast
        when {
            // The three bands are closed ranges with small gaps between them. A value of 0.2 gives
            // the standard scheme, but a value such as 0.335 matches none of the bands and reaches
            // the else branch, which also gives the standard scheme.
            contrastLevel >= 0f && contrastLevel <= 0.33f -> {
                if (darkTheme) darkScheme else lightScheme
            }
            // Middle band. For example, contrast 0.5 with darkTheme true yields
            // mediumContrastDarkColorScheme, and with darkTheme false
            // mediumContrastLightColorScheme. A value of 0.665 falls in the gap above this band
            // and gets the standard scheme rather than the medium one.
            contrastLevel >= 0.34f && contrastLevel <= 0.66f -> {
                if (darkTheme) mediumContrastDarkColorScheme else mediumContrastLightColorScheme
            }
            // Top band, including exactly 1. A contrast of 0.8 with darkTheme false yields
            // highContrastLightColorScheme.
            contrastLevel >= 0.67f && contrastLevel <= 1f -> {
                if (darkTheme) highContrastDarkColorScheme else highContrastLightColorScheme
            }
            else -> {
                // Catches everything no band matched: negative contrast values, the gaps just
                // after 0.33 and 0.66, and NaN, since every comparison with NaN is false. All of
                // these fall back to the standard light or dark scheme.
                if (darkTheme) darkScheme else lightScheme
            }
        }
    } else {
        // Here the system contrast is never consulted, so every device below API 34 and every
        // preview gets only lightScheme or darkScheme.
        scheme
    }

    // Only the color scheme is supplied; typography and shapes are not passed, so MaterialTheme
    // falls back to its own defaults for them. The content lambda runs inside this theme and reads
    // the chosen colors through MaterialTheme.colorScheme.
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}
