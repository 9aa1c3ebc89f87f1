/*
 * Asks the requester to scroll its attached content into view at once, with no delay, inside the
 * caller's coroutine.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun feedbackDescriptionTextFieldOnValueChangeBringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
