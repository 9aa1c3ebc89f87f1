package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.ui.unit.dp

/**
 * Layout measures shared by the sign-in screens.
 */
object SignInBox {
    val horizontalPadding = 24.dp
}
