/*
 * Draws the menu options dialog's container, a full-width Surface that uses the theme's extraLarge
 * shape and the given background color and tonal elevation. Its content is a remembered
 * AboutScaffoldLambda built from the title, supporting text and options.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import org.valnoria.mobile.about.ui.compose.AboutScaffoldLambda

class MenuOptionsDialogSurfaceLambda(
    @JvmField val `$backgroundColor`: Long,
    @JvmField val `$tonalElevation`: Float,
    @JvmField val `$title`: String,
    @JvmField val `$supportingText`: String?,
    @JvmField val `$options`: List<MenuOptionsDialogItem>,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed = 2 while skipping goes to skipToGroupEnd.
        if (changed and 3 != 2 || !composer.skipping) {
            // Reading LocalShapes through the composer makes the shape follow the current theme.
            val shape: CornerBasedShape =
                composer.consume(ShapesKt.LocalShapes)
                    .extraLarge
            val m1 = SizeKt.fillMaxWidth(
                Modifier,
                1f,
            )
            // The fixed key lets Compose reuse the same lambda for this call site across
            // recompositions.
            val composable =
                ThreadMap_jvmKt.rememberComposableLambda(
                    -2124374680,
                    AboutScaffoldLambda(`$title`, `$supportingText`, `$options`, 5),
                    composer,
                )
            SurfaceKt.Surface_T9BRK9s(
                m1,
                shape,
                `$backgroundColor`,
                0L,
                `$tonalElevation`,
                0f,
                composable,
                composer,
                12582912,
                104,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
