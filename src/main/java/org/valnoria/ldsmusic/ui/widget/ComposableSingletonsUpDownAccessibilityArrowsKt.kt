/*
 * Holds three shared composable lambdas, each kept in an object val so it is built once. Two of
 * them draw outlined expand arrows, one pointing down and one up. Both arrows are tinted with the
 * theme's onSurface color and take their accessibility labels from string resources. The third
 * renders UpDownAccessibilityArrows with no arguments.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$UpDownAccessibilityArrowsKt` {
    /**
     * The content description is read from resources at composition time, so it follows the
     * current configuration's language.
     */
    internal val `lambda$1139926843`: @Composable () -> Unit =
        {
            Icon(
                imageVector =
                    Icons.Outlined.ExpandMore,
                contentDescription =
                    stringResource(
                        R.string.playlist_down_arrow_accessibility,
                    ),
                tint =
                    AppTheme.colorScheme.onSurface,
            )
        }

    /**
     * This is the up-arrow counterpart, using the same tint and lookup but the ExpandLess icon and
     * the up-arrow string.
     */
    internal val `lambda$-1008982158`: @Composable () -> Unit =
        {
            Icon(
                imageVector =
                    Icons.Outlined.ExpandLess,
                contentDescription =
                    stringResource(
                        R.string.playlist_up_arrow_accessibility,
                    ),
                tint =
                    AppTheme.colorScheme.onSurface,
            )
        }

    /**
     * Being private, this lambda can be reached only from inside this object.
     */
    private val `lambda$-429225360`: @Composable () -> Unit =
        {
            UpDownAccessibilityArrows()
        }
}
