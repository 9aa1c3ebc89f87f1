/*
 * Fills every EmptyState argument with placeholder Latin text, a hidden-visibility icon, a "Show
 * Words" action label and showMusicFontLogo set to true, so the title, subtitle, message, action
 * and logo appear together.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable

val lambdaMinus639204517: @Composable () -> Unit = {
    EmptyState(
        title = "Curabitur dolor sit amet adipiscing aliquet",
        icon = MusicFont.VisibilityOff,
        message = "Donec sollicitudin molestie malesuada. Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        actionLabel = "Show Words",
        subTitle = "Fusce Pellentesque habitant morbi tristique senectus",
        showMusicFontLogo = true
    )
}
