/*
 * Checks whether the view model's topic has any documents in a given locale and publishes the
 * outcome to the supplied state flow as ContentExists or ContentMissing.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.BaseViewModel

class SongsByTopicViewModelVerifyContentForLocaleFlow(private val model: SongsByTopicViewModel,
                                                      private val locale: LegacyLocaleCode,
                                                      private val contentResultFlow: MutableStateFlow<BaseViewModel.ContentResult>) {
    suspend operator fun invoke() {
        // Only whether this list is empty matters; the documents themselves are not kept.
        val documents = model.catalogRepository.getAllDocuments(locale.value, model.topicId)
        if (documents.isNotEmpty()) {
            contentResultFlow.value = BaseViewModel.ContentExists
        } else {
            val language = model.languageRepository.getLanguageNativeNameByLocale(locale)
            // With no native language name found, an empty string is passed; the ContentMissing
            // callback pops the back stack through the view model.
            contentResultFlow.value = BaseViewModel.ContentMissing(language?.value ?: "") { model.popBackStack() }
        }
    }
}
