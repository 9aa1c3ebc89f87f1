/*
 * Carries the About screen's toast message flow and its click and reset callbacks.
 */
package org.valnoria.ldsmusic.ux.settings.about

import kotlinx.coroutines.flow.StateFlow

data class AboutUiState(
    val toastMessageFlow: StateFlow<String?>,
    val onLogoImageClicked: (Int) -> Unit,
    val resetToastMessage: (String) -> Unit,
)
