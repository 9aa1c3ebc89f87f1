/*
 * Keeps composable lambdas as shared fields of a nested object so that callers can pass the same
 * instances instead of building new ones. Most fields have empty bodies. Others show fixed text or
 * an empty navigation bar, and one passes two text lambdas to MainAppScaffoldWithNavBar.
 */
package org.valnoria.ldsmusic.ux

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {
    // Shared lambda instances used by MainAppScaffoldWithNavBar
    object MainAppScaffoldWithNavBarKt {
        /**
         * An empty body emits nothing, so passing it fills a composable slot without adding any
         * UI.
         */
        internal val `lambda$440384547`: @Composable () -> Unit = { }

        /**
         * The RowScope receiver lets this empty lambda be used where row content is expected, as
         * NavigationBar's content is below.
         */
        internal val `lambda$_901431323`: @Composable RowScope.() -> Unit = { }

        internal val `lambda$_856981324`: @Composable () -> Unit = { }

        internal val `lambda$_1517935797`: @Composable () -> Unit = { }

        internal val `lambda$1133082730`: @Composable () -> Unit = { }

        internal val `lambda$_1833474590`: @Composable () -> Unit = { }

        internal val `lambda$1126367992`: @Composable RowScope.() -> Unit = { }

        // Empty navigation bar without window insets
        internal val `lambda$1785211135`: @Composable () -> Unit = {
            NavigationBar(windowInsets = WindowInsets(0, 0, 0, 0), content = `lambda$1126367992`)
        }

        /**
         * Shows a fixed placeholder string rather than a value passed in.
         */
        internal val `lambda$_209450019`: @Composable () -> Unit = { Text("App Bar Title") }

        internal val `lambda$_1210011003`: @Composable () -> Unit = { Text("Content goes here") }

        // Sample scaffold with a title and placeholder content
        private val `lambda$_828494828`: @Composable () -> Unit = {
            MainAppScaffoldWithNavBar(`lambda$_209450019`, content = `lambda$_1210011003`)
        }
    }
}
