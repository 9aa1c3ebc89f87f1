package org.valnoria.ldsmusic.ux.settings.about

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.about.ux.about.AboutScreen

/**
 * The app's About: the About library's screen with the app's logo.
 */
@Composable
fun AboutContent(
    onNavBack: () -> Unit,
    onLogoImageClicked: (Int) -> Unit,
) {
    AboutScreen(
        logoResId = R.drawable.church_name,
        onNavigateBack = onNavBack,
        onLogoImageClicked = onLogoImageClicked,
    )
}
