/*
 * Maps the download items to their document ids, in order, and returns what the model's topics
 * filter chips use case yields for those ids and the locale code.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

@Suppress("RedundantSuspendModifier")
internal class DownloadsViewModelTopicsFilterOptionsFlow(private val model: DownloadsViewModel) {
	suspend operator fun invoke(localeCode: LegacyLocaleCode, items: List<DownloadItem>) =
		items.map { it.documentId }
			.let { model.topicsFilterChipsUseCase.invoke(localeCode, it) }
}
