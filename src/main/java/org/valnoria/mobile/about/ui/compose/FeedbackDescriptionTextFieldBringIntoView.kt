/*
 * Suspends for 400 ms and then asks the requester to scroll its attached content into view. If the
 * coroutine is cancelled during the delay, the scroll never happens.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun feedbackDescriptionTextFieldBringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    delay(400)
    bringIntoViewRequester.bringIntoView()
}
