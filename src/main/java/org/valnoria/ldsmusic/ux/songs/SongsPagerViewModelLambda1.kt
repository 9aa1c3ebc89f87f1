/*
 * Builds a callback that closes the current dialog and then re-verifies content for localeCode and
 * selectedDocument inside the view model's coroutine scope. The argument it is invoked with is
 * ignored.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

class SongsPagerViewModelLambda1 : Function1<Any?, Any?> {
    val viewModel: SongsPagerViewModel

    val localeCode: String

    val selectedDocument: MutableStateFlow<DocumentIdAndLang?>

    constructor(viewModel: SongsPagerViewModel, localeCode: String, selectedDocument: MutableStateFlow<DocumentIdAndLang?>) {
        this.viewModel = viewModel
        this.localeCode = localeCode
        this.selectedDocument = selectedDocument
    }

    override fun invoke(p1: Any?): Any? {
        // The dialog is dismissed synchronously before the coroutine starts, so it closes even
        // while verification is still running. The check is cancelled together with
        // viewModelScope.
        dismissDialog(viewModel.dialogUiStateFlow)
        viewModel.viewModelScope.launch {
            verifyContentForLocaleFlow(
                viewModel,
                localeCode,
                selectedDocument,
            )
        }
        return Unit
    }
}
