/*
 * Looks up the selected song in the new locale's catalog and reports the result on the shared
 * content result flow. If the song is found, it selects it in that locale, raises the clear flag
 * only when the locale differs, then posts ContentExists. Otherwise it posts ContentMissing with
 * the locale's native language name, or an empty string when none is known.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.BaseViewModel

internal class VerifyContentLocaleLambda(
    private val model: SongsPagerViewModel,
    private val newLocale: LegacyLocaleCode,
    private val contentResultFlow: MutableStateFlow<BaseViewModel.ContentResult>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedDocument = model.selectedDocumentFlow.value

        val localDocument =
            model.catalogRepository.getDocument(newLocale.value, selectedDocument.documentId)
        if (localDocument != null) {
            val type = localDocument.id
            model.onSelectSong(type, newLocale)
            if (newLocale != selectedDocument.locale) model.clearFlow.value = true
            // Reset the clear flag after a short delay
            model.viewModelScope.launch {
                delay(500)
                model.clearFlow.value = false
            }
            contentResultFlow.value = BaseViewModel.ContentExists
        } else {
            val toast =
                model.languageRepository.getLanguageNativeNameByLocale(newLocale)?.value.orEmpty()
            // The song is not in newLocale's catalog: the person goes back
            contentResultFlow.value = BaseViewModel.ContentMissing(toast) { model.popBackStack() }
        }
    }
}
