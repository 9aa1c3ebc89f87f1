/*
 * Closes the current dialog, then launches a new content check for the stored locale code in the
 * view model's coroutine scope, reporting its result into the given flow.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

class VerifyContentForLocaleCallback(
    private val model: SongListViewModel,
    private val flow: MutableStateFlow<BaseViewModel.ContentResult>,
    private val localeCode: String,
) : (Boolean) -> Unit {
    override fun invoke(verified: Boolean) {
        model.dialogUiStateFlow.dismissDialog()
        model.viewModelScope.launch {
            model.verifyContentForLocale(flow, localeCode)
        }
    }
}
