package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Clears the dialog first, then runs the locale check in viewModelScope, so that check is
 * cancelled with the view model.
 */
class VerifyContentForLocaleCallback(
    private val model: SongListViewModel,
    private val flow: MutableStateFlow<*>,
    private val localeCode: String,
) : (Boolean) -> Unit {
    override fun invoke(verified: Boolean) {
        model.dialogUiStateFlow.dismissDialog()
        model.viewModelScope.launch {
            model.verifyContentForLocaleFlow(flow, localeCode)
        }
    }
}
