/*
 * Supplies fixed composable slot contents for the about screen: one outlined info icon and four
 * text labels. Each resolves its wording from string resources when composed, so callers can pass
 * them as icon or label parameters without building new lambdas.
 */
package org.valnoria.mobile.about.ux.about

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

object AboutScreenLambda1 {
    /**
     * The same resource string also serves as the icon's accessibility description.
     */
    val `information`: @Composable () -> Unit = {
        Icon(
          imageVector = Icons.Outlined.Info,
          contentDescription = stringResource(id = R.string.information)
        )
    }
    val `termsOfUse`: @Composable () -> Unit = {
        Text(
          text = stringResource(id = R.string.about_terms_of_use)
        )
    }
    val `privacyPolicy`: @Composable () -> Unit = {
        Text(
          text = stringResource(id = R.string.about_privacy_policy)
        )
    }
    val `acknowledgements`: @Composable () -> Unit = {
        Text(
          text = stringResource(id = R.string.about_acknowledgements)
        )
    }
    val `appId`: @Composable () -> Unit = {
        Text(
          text = stringResource(id = R.string.app_id)
        )
    }
}
