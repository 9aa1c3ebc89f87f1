/*
 * Registers an autofill node for the given types in the composition's autofill tree, so an
 * autofill service can fill the wrapped field through onFill.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofillTree

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
    content: @Composable (AutofillNode) -> Unit
) {
    val autofillNode = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )

    LocalAutofillTree.current += autofillNode

    // Each layout pass refreshes the node's window bounds, so they follow the field when it moves.
    Box(modifier = Modifier.onGloballyPositioned {
        autofillNode.boundingBox = it.boundsInWindow()
    }) {
        content(autofillNode)
    }
}
